package org.geometerplus.zlibrary.core.util;

/**
 * A colour: alpha a, red b, green c and blue d, each 0 to 255.
 */
public final class d {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public d(int alpha, int red, int green, int blue) {
        a = alpha;
        b = red;
        c = green;
        d = blue;
    }
}
