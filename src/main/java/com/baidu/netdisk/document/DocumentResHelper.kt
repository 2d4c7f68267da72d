/*
 * Maps each document conversion or PDF tool action to an icon drawable and a label, in three
 * parallel sets: a drop-down pop window, file list buttons and the viewer. Each enum constant
 * overrides the same two abstract getters, so a caller picks a constant from the set for its
 * screen and reads both values from it. Labels are either fixed literals or string resources
 * looked up at call time. Lookups through AppContext.getContext() fall back to an empty string
 * when no context is returned, while lookups through BaseApplication.mContext have no such
 * fallback.
 */
package com.baidu.netdisk.document

import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.AppContext
import com.baidu.netdisk.kernel.BaseApplication

/**
 * Declared open but has no members of its own; all content lives in the nested enums.
 */
open class DocumentResHelper {

    /**
     * 下拉pop资源
     */
    enum class PopWindowResources {
        /**
         * Pop window set: six constants, the only set with PDF_EXTRACT and without the
         * Office-to-PDF, MULTI and PAND_WORD entries.
         */
        PDF_TO_WORD {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_word_pop
            }

            override fun getConvertText(): String {
                return "转为 Word"
            }
        },
        PDF_TO_EXCEL {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_excel_pop
            }

            override fun getConvertText(): String {
                return "转为 Excel"
            }
        },
        PDF_TO_PPT {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_ppt_pop
            }

            override fun getConvertText(): String {
                return "转为 PPT"
            }
        },
        PDF_TO_IMAGE {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_image_pop
            }

            override fun getConvertText(): String {
                return "导出长图"
            }
        },
        /**
         * Label is read from quick_action_document_merge on each call; a null context yields an
         * empty string, so the item can show with no text.
         */
        PDF_MERGE {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_merge_pdf_pop
            }

            override fun getConvertText(): String {
                return AppContext.getContext()?.getString(R.string.quick_action_document_merge) ?: ""
            }
        },
        PDF_EXTRACT {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_split_pdf
            }

            override fun getConvertText(): String {
                // Goes through BaseApplication.mContext directly, with no empty-string fallback
                // like PDF_MERGE has.
                return BaseApplication.mContext.getString(R.string.pdf_split)
            }
        };

        /**
         * Every constant must supply both getters; this one returns a drawable resource id.
         */
        abstract fun getConvertIconRes(): Int
        abstract fun getConvertText(): String
    }

    /**文件列表资源
     *
     */
    enum class FileListResources {
        /**
         * File list set: the same ten constant names as ViewerResources, but with the _btn
         * drawables and a different MULTI label.
         */
        PDF_TO_WORD {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_word_btn
            }

            override fun getConvertText(): String {
                return "转 Word"
            }
        },
        PDF_TO_EXCEL {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_excel_btn
            }

            override fun getConvertText(): String {
                return "转 Excel"
            }
        },
        PDF_TO_PPT {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_ppt_btn
            }

            override fun getConvertText(): String {
                return "转 PPT"
            }
        },
        PDF_TO_IMAGE {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_image_btn
            }

            override fun getConvertText(): String {
                return "导出长图"
            }
        },
        /**
         * WORD_TO_PDF, EXCEL_TO_PDF and PPT_TO_PDF return the same icon and the same label, so the
         * source format is known only from the constant itself, not from these values.
         */
        WORD_TO_PDF {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_pdf_btn
            }

            override fun getConvertText(): String {
                return "另存为PDF"
            }
        },
        EXCEL_TO_PDF {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_pdf_btn
            }

            override fun getConvertText(): String {
                return "另存为PDF"
            }
        },
        PPT_TO_PDF {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_pdf_btn
            }

            override fun getConvertText(): String {
                return "另存为PDF"
            }
        },
        /**
         * Reads quick_action_pdf_merge, a different string resource from the merge entries in the
         * other two sets, with the same empty-string fallback.
         */
        PDF_MERGE {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_pdf_merge_btn
            }


            override fun getConvertText(): String {
                return AppContext.getContext()?.getString(R.string.quick_action_pdf_merge) ?: ""
            }
        },
        MULTI {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_multi_btn
            }

            override fun getConvertText(): String {
                return "PDF工具"
            }
        },
        /**
         * Shares the Word icon with PDF_TO_WORD, but takes its label from wp_export_to_word
         * through BaseApplication.mContext, with no null fallback.
         */
        PAND_WORD {
            override fun getConvertIconRes(): Int {
                return R.drawable.edit_tools_convert_word_btn
            }

            override fun getConvertText(): String {
                return BaseApplication.mContext.getString(R.string.wp_export_to_word)
            }
        };

        /**
         * Both getters are resolved per constant; adding a constant means overriding both.
         */
        abstract fun getConvertIconRes(): Int
        abstract fun getConvertText(): String
    }

    /**预览器资源
     *
     */
    enum class ViewerResources {
        /**
         * Viewer set: the same constants as FileListResources, using the bg_dn_ic_option drawables
         * instead of the _btn ones.
         */
        PDF_TO_WORD {
            override fun getConvertIconRes(): Int {
                return R.drawable.bg_dn_ic_option_word
            }

            override fun getConvertText(): String {
                return "转 Word"
            }
        },
        PDF_TO_EXCEL {
            override fun getConvertIconRes(): Int {
                return R.drawable.bg_dn_ic_option_excel
            }

            override fun getConvertText(): String {
                return "转 Excel"
            }
        },
        PDF_TO_PPT {
            override fun getConvertIconRes(): Int {
                return R.drawable.bg_dn_ic_option_ppt
            }

            override fun getConvertText(): String {
                return "转 PPT"
            }
        },
        PDF_TO_IMAGE {
            override fun getConvertIconRes(): Int {
                return R.drawable.bg_dn_ic_option_image
            }

            override fun getConvertText(): String {
                return "导出长图"
            }
        },
        WORD_TO_PDF {
            override fun getConvertIconRes(): Int {
                return R.drawable.bg_dn_ic_option_pdf
            }

            override fun getConvertText(): String {
                return "另存为PDF"
            }
        },
        EXCEL_TO_PDF {
            override fun getConvertIconRes(): Int {
                return R.drawable.bg_dn_ic_option_pdf
            }

            override fun getConvertText(): String {
                return "另存为PDF"
            }
        },
        PPT_TO_PDF {
            override fun getConvertIconRes(): Int {
                return R.drawable.bg_dn_ic_option_pdf
            }

            override fun getConvertText(): String {
                return "另存为PDF"
            }
        },
        PDF_MERGE {
            override fun getConvertIconRes(): Int {
                // Reuses the generic PDF icon shared by the three Office-to-PDF entries rather
                // than a merge-specific drawable.
                return R.drawable.bg_dn_ic_option_pdf
            }

            override fun getConvertText(): String {
                return AppContext.getContext()?.getString(R.string.quick_action_document_merge)
                        ?: ""
            }
        },
        MULTI {
            override fun getConvertIconRes(): Int {
                return R.drawable.bg_dn_ic_option_multi
            }

            override fun getConvertText(): String {
                // Differs from the MULTI label in FileListResources, so the same action reads
                // differently in the viewer.
                return "PDF 转换工具"
            }
        },
        PAND_WORD {
            override fun getConvertIconRes(): Int {
                return R.drawable.bg_dn_ic_option_word
            }

            override fun getConvertText(): String {
                return BaseApplication.mContext.getString(R.string.wp_export_to_word)
            }
        };

        abstract fun getConvertIconRes(): Int
        /**
         * Text is built on each call, so resource-based labels follow the context available at
         * that moment.
         */
        abstract fun getConvertText(): String
    }
}
