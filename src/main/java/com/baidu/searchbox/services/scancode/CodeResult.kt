/*
 * Holds one scan result and maps raw decoder output to code type names. The two fromValue helpers
 * turn either a numeric code or a symbology name string into a CodeType name string, falling back
 * to "NONE" for anything they do not list. The public fields carry the decoded text, the type
 * name, zoom and the scan rectangle. The internal fields keep raw decoder output and are visible
 * only within the module.
 */
package com.baidu.searchbox.services.scancode

import android.graphics.Rect

class CodeResult {
    companion object {

        /**
         * The constant names are the strings handed out, so renaming one changes what fromValue
         * returns; BAR_NONE is returned by neither fromValue.
         */
        enum class CodeType {
            BAR_NONE(),
            EAN_8(),
            UPC_E(),
            ISBN10(),
            UPC_A(),
            EAN_13(),
            ISBN13(),
            I25(),
            CODE_39(),
            CODE_128(),
            QR_CODE(),
            MATRIXCODE(),
            AZTECCODE(),
            NONE(),
            CODABAR(),
            CODE_93(),
            ITF(),
            MAXICODE(),
            PDF_417(),
            RSS_14(),
            RSS_EXPANDED(),
            UPC_EAN_EXTENSION()
        }

        /**
         * 1 to 12 each give a name, for example 10 gives "QR_CODE"; 0, negatives and anything
         * above 12 give "NONE".
         */
        internal fun fromValue(value: Int): String {
            return when (value) {
                1 -> CodeType.EAN_8.name
                2 -> CodeType.UPC_E.name
                3 -> CodeType.ISBN10.name
                4 -> CodeType.UPC_A.name
                5 -> CodeType.EAN_13.name
                6 -> CodeType.ISBN13.name
                7 -> CodeType.I25.name
                8 -> CodeType.CODE_39.name
                9 -> CodeType.CODE_128.name
                10 -> CodeType.QR_CODE.name
                11 -> CodeType.MATRIXCODE.name
                12 -> CodeType.AZTECCODE.name
                else -> {
                    CodeType.NONE.name
                }
            }
        }

        /**
         * Matching is exact and case sensitive, so "qr_code" gives "NONE"; "DATA_MATRIX" and
         * "AZTEC" map to MATRIXCODE and AZTECCODE, while "ISBN13", "I25" and unknown strings give
         * "NONE".
         */
        internal fun fromValue(value: String): String {
            return when (value) {
                "EAN_8" -> CodeType.EAN_8.name
                "UPC_E" -> CodeType.UPC_E.name
                "ISBN10" -> CodeType.ISBN10.name
                "UPC_A" -> CodeType.UPC_A.name
                "EAN_13" -> CodeType.EAN_13.name
                "CODE_39" -> CodeType.CODE_39.name
                "CODE_128" -> CodeType.CODE_128.name
                "CODE_93" -> CodeType.CODE_93.name
                "QR_CODE" -> CodeType.QR_CODE.name
                "DATA_MATRIX" -> CodeType.MATRIXCODE.name
                "AZTEC" -> CodeType.AZTECCODE.name
                "CODABAR" -> CodeType.CODABAR.name
                "MAXICODE" -> CodeType.MAXICODE.name
                "PDF_417" -> CodeType.PDF_417.name
                "RSS_14" -> CodeType.RSS_14.name
                "RSS_EXPANDED" -> CodeType.RSS_EXPANDED.name
                "ITF" -> CodeType.ITF.name
                "UPC_EAN_EXTENSION" -> CodeType.UPC_EAN_EXTENSION.name
                else -> {
                    CodeType.NONE.name
                }
            }
        }

    }

    var text: String? = null
    /**
     * Defaults to "NONE", the same fallback both fromValue helpers use.
     */
    var type: String = CodeType.NONE.name

    /**
     *取code[]  设置的缩放比例
     */
    var zoom = 100

    /**
     * 扫描位置
     */
    var rect: Rect = Rect()

    internal var code: ByteArray? = null
    internal var originRect: IntArray? = null
    internal var codeType: Int = 0
    internal var quality: Int = 0
    internal var encoding: String? = null
}
