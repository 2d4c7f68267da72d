/*
 * Static helpers for typesetting: counting trailing non-printing characters, looking up character
 * widths, and testing whether two blocks overlap.
 */
package com.baidu.bdreader.bdnetdisk.txt.model.typesetting;

import com.baidu.bdreader.bdnetdisk.epub.model.encoding.EncodeUtils;

public class BdBlockUtil {
    /**
     * Counts characters moving backward from index n while each belongs to the listed blank,
     * control, byte-order-mark and private-use set. It stops at the first other character or after
     * index 0. n must be below chs.length; a negative n returns 0.
     */
    public static final int getUnprintableCharCountReverse(char[] chs, int n) {
        int count = 0;

        while (n >= 0
                && (EncodeUtils.isNewLine(chs[n]) || chs[n] <= ' '
                || chs[n] == '\u3000' || chs[n] == '\t'
                || chs[n] == '\uFEFF'  // 零宽度无中断空格
                || chs[n] == '\uFFFE'
                || chs[n] == '\uE5E4' || chs[n] == '\uE5E5'
                || chs[n] == '\uE5E6' || chs[n] == '\u00A0'
                || (chs[n] >= '\uF003' && chs[n] <= '\uF900' && chs[n] != '\uF70F') // 部分私有区域
                || (chs[n] == '\uFA00' || chs[n] == '\uFA2E' || chs[n] == '\uFA2F')
                || (chs[n] >= '\uFB07' && chs[n] <= '\uFB12'))) {
            --n;
            ++count;
        }

        return count;
    }

    /**
     * widthes must hold at least 129 entries. ASCII characters index it directly and every other
     * character shares entry 128. Example: 'A' reads widthes[65].
     */
    public static final float getCharWidth(float[] widthes, char ch) {
        if (ch < 128) {
            return widthes[ch];
        } else {
            return widthes[128];
        }
    }

    /**
     * 两个区域是否重叠
     * @param block1 block
     * @param block2 block
     */
    public static final boolean isCollision(BdBlock block1, BdBlock block2) {
        if (block1 == null || block2 == null) {
            return false;
        }
        // Compares the distance between centres with half the summed sizes on each axis, using
        // strict inequality, so blocks that only share an edge do not collide. Example: x 0 width
        // 10 against x 10 width 10 gives a distance of 10, which is not below 10.
        boolean overlapX = Math.abs(block1.mX + block1.mWidth/2 - (block2.mX + block2.mWidth/2)) < (block1.mWidth + block2.mWidth)/2;
        boolean overlapY = Math.abs(block1.mY + block1.mHeight/2 - (block2.mY + block2.mHeight/2)) < (block1.mHeight + block2.mHeight)/2;
        return overlapX && overlapY;
    }
}
