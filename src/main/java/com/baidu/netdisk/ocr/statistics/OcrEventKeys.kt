/*
 * Collects the string keys reported to statistics from the OCR screens: a scanning status and a
 * status code, click and display events, page names, and recognition success and failure.
 */
package com.baidu.netdisk.ocr.statistics

/**
 * Every value is a compile-time constant and is inlined at each use site, so changing a string
 * changes the key that gets reported, not just a local label.
 */
object OcrEventKeys {
    const val STATUS_SCANNING = "scanning"
    const val STATUS_CODE_5008 = "5008"

    const val CLICK_CLOSE = "clk_close"

    const val CLICK_DUI = "clk_dui"
    const val DISPLAY_RECOGNIZE_RESULT = "dis_shibie_result"
    const val CLICK_CALIBRATE = "clk_jiaodui"
    const val CLICK_COPY_ALL = "clk_copyall"
    const val CLICK_EXPORT_TEXT = "clk_daochu_wenzi"
    const val CLICK_RESULT_RETURN = "clk_res_return"
    const val TEXT_RECOGNIZE_CUT_PAGE = "wenzi_shibie_cut_page"
    const val TEXT_RECOGNIZE_EXTRACT_PAGE = "wenzi_shibie_tiqu_page"
    const val TEXT_RECOGNIZE_RESULT_PAGE = "wenzi_shibie_result_page"

    const val DISPLAY_RECOGNIZE_CUT = "dis_shibie_cut"
    const val CLICK_ROTATE = "clk_xuanzhuan"
    const val DISPLAY_RECOGNIZE_EXTRACT = "dis_shibie_tiqu"
    const val CLICK_EXTRACT_RETURN = "clk_tiqu_return"
    const val DISPLAY_CONFIRM = "dis_confirm"
    const val CLICK_CONFIRM = "clk_confirm"
    const val CLICK_CONTINUE_RECOGNIZE = "clk_goon_shibie"
    const val TEXT_RECOGNIZE_SUCCESS = "wenzi_shibie_suc"
    const val TEXT_RECOGNIZE_FAIL = "wenzi_shibie_fail"
    const val CLICK_ADJUST = "clk_adjust"
}
