package org.geometerplus.zlibrary.text.view;

/**
 * A word of the text: its characters are e[f] to e[f + g - 1].
 */
public final class y {
    public final char[] e;
    public final int f;
    public final int g;

    public y(char[] data, int offset, int length) {
        e = data;
        f = offset;
        g = length;
    }
}
