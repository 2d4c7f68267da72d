/*
 * Holds the same thirteen certificate tag codes that ImageTag.isCertificate compares against, as
 * private string constants inside a companion object.
 */
package com.baidu.netdisk.cloudimage.io.model

class ImageTagCodes {
    /**
     * Being private, these constants can only be read from inside this companion.
     */
    companion object {
        // 证件类 tag 编码
        private const val TAG_22 = "22"
        private const val TAG_600 = "600"
        private const val TAG_601 = "601"
        private const val TAG_602 = "602"
        private const val TAG_603 = "603"
        private const val TAG_604 = "604"
        private const val TAG_605 = "605"
        private const val TAG_606 = "606"
        private const val TAG_607 = "607"
        private const val TAG_700 = "700"
        private const val TAG_701 = "701"
        private const val TAG_702 = "702"
        private const val TAG_703 = "703"
    }
}
