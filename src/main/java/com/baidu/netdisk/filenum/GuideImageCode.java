/*
 * Declares three integer constants, 2, 3 and 4, with no behaviour attached.
 */
package com.baidu.netdisk.filenum;

public interface GuideImageCode {
    int GUIDE_IMAGE_CODE_A = 2;
    int GUIDE_IMAGE_CODE_B = 3;
    int GUIDE_IMAGE_CODE_C = 4;
}
