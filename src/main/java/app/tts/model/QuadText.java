/*
 * Plain holder of four public string fields, each null until assigned.
 */
package app.tts.model;

public class QuadText {
    /**
     * 值1
     */
    public String first;

    /**
     * 值2
     */
    public String second;

    /**
     * 值3
     */
    public String third;

    /**
     * 值4
     */
    public String fourth;
}
