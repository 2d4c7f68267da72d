/*
 * Lets a control resize the camera view; CertificatesTakePhotoControl passes the MATCH_PARENT or
 * WRAP_CONTENT layout constants.
 */
package com.baidu.netdisk.doc_scan.ocr

interface IOCRTakePhotoView {
    /**
     * 设置相机尺寸
     */
    fun setCarmeSize(layoutWHParams: Int)
}
