/*
 * Plain mutable pair of string key and value, both initially null.
 */
package app.tts.model;

public class KeyValue {
    /**
     * 键
     */
    public String key;

    /**
     * 值
     */
    public String value;
}
