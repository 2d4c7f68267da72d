/*
 * Float square root, computed in double by Math.sqrt then narrowed.
 */
package app.reader.color;

public class FloatMath {

    /**
     * 开根号
     */
    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }

}
