package com.baidu.netdisk.component.preview;

/**
 * 模块UBC统计 key
 */
public interface PreviewStatisticsKey {

    // 默认选中的状态
    String WPS_SAVE_DEFAULT = "aiapps_wps_save_default";

    // 弹出框展现
    String SELECT_DIALOG_SHOW = "aiapps_select_dialog_show";

    // 弹出框点击确认
    String SELECT_DIALOG_CONFIRM = "aiapps_select_dialog_confirm";

    // 弹出框展开
    String SELECT_DIALOG_EXPAND = "aiapps_select_dialog_expand";

    // 调起文件播放预览
    String FILE_PREVIEW_INVOKE = "aiapps_file_preview_invoke";

}
