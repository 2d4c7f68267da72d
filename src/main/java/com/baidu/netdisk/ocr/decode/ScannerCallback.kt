/*
 * Callback contract for a code scanner: it receives decoded results and supplies the scan
 * rectangle and frame size.
 */
package com.baidu.netdisk.ocr.decode

import android.graphics.Rect
import com.baidu.searchbox.services.scancode.CodeResult

interface ScannerCallback {

    /**
     * 解析结果回调
     */
    fun onCodeScanned(codeResult: CodeResult?)

    /**
     * 返回扫描区域
     */
    fun getScanRect(): Rect?

    /**
     * 获取扫描帧宽度
     */
    fun getScanWidth(): Int

    /**
     * 获取扫描帧高度
     */
    fun getScanHeight(): Int

}
