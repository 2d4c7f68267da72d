/*
 * Mutable wrapper around one public text string, null until set.
 */
package app.tts.model;

public class TextHolder {
    /**
     * 文字内容
     */
    public String text;
}
