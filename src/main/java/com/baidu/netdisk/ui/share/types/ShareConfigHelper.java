/*
 * Defines integer type codes 0 to 26 and packs up to four small codes into one int, one byte each.
 * pack2 and pack3 pass zero for the fields they lack and delegate to pack4, so every packed value
 * comes from the same layout.
 */
package com.baidu.netdisk.ui.share.types;

public class ShareConfigHelper {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int SEARCH = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int DOCUMENT = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;
    public static final int OTHER = 17;
    public static final int TYPE_18 = 18;
    public static final int TYPE_19 = 19;
    public static final int TYPE_20 = 20;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;
    public static final int TYPE_23 = 23;
    public static final int TYPE_24 = 24;
    public static final int TYPE_25 = 25;
    public static final int TYPE_26 = 26;

    public static int pack2(final int shareType, final int filCategory){
        return pack3(shareType, filCategory, 0);
    }

    public static int pack3(final int shareType, final int filCategory, final int subCategory){
        return pack4(shareType, filCategory, subCategory, 0);
    }

    /**
     * Combines the values by adding shifted terms, not by OR, so each argument must lie in 0..255
     * or it carries into the next byte. For example, pack4(1, 2, 3, 4) = 1 + 512 + 196608 +
     * 67108864 = 67305985, and pack2(3, 13) = 3331. A value of 128 or more in other sets the sign
     * bit and gives a negative result.
     */
    public static int pack4(final int shareType, final int filCategory, final int subCategory, final int other) {
        return shareType + (filCategory << 8) + (subCategory << 16) + (other << 24);
    }
}
