/*
 * Collects preference key strings for document features. They cover the guides for PDF conversion,
 * merge, split and tools, and the last-shown times of the translation and Office-to-PDF guides.
 * They also cover the installed offline plugin version, the flag for clearing the conversion cache
 * once, and the PPT note guide. Changing a string here makes any value saved under the old key
 * unreachable through this constant.
 */
package com.baidu.netdisk.document.constant;

public class DocumentPrefKeys {

    /**
     * PDF转换引导
     */
    public static final String PDF_TO_WORD_GUIDE_SETTING = "key_pdf_to_word_guide_setting_new";

    /**
     * PDF合并引导
     */
    public static final String PDF_MERGE_GUIDE_SETTING = "key_pdf_merge_guide_setting_new";

    /**
     * PDF拆分引导
     */
    public static final String PDF_SPLIT_GUIDE_SETTING = "key_pdf_split_guide_setting_new";

    /**
     * 文档翻译最近一次引导展示时间
     */
    public static final String DOCUMENT_TRANSLATE_LAST_GUIDE_TIME = "key_document_translate_last_guide_time";

    /** 离线插件安装版本 */
    public static final String PLUGIN_TINY_CONVERTER_INSTALL_VERSION = "key_plugin_tiny_converter_install_version";

    /** PDF工具集引导 */
    public static final String PDF_TOOL_GUIDE_SETTING = "key_pdf_tool_guide_setting_new";

    /** Office转PDF最近一次引导展示时间 */
    public static final String OFFICE_TO_PDF_LAST_GUIDE_TIME = "key_office_to_pdf_last_guide_time";

    /**文档转换缓存目录是否已经清空一次*/
    public static final String DOCUMENT_CACHE_DIR_DELETED = "key_document_cache_dir_deleted";

    /**ppt笔记引导显示*/
    public static final String PPT_NOTE_SHOW = "key_document_ppt_note_show";
}
