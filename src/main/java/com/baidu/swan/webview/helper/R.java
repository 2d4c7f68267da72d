package com.baidu.swan.webview.helper;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int core_permission_dialog_info_color = 2131100548;
    public static final int core_permission_go_setting_text_color = 2131100549;
    public static final int core_permission_guide_icon_text_color = 2131100550;
    public static final int core_permission_next_step_text_color = 2131100551;
    public static final int core_permission_next_step_top_divider_color = 2131100552;
    public static final int sailor_common_black = 2131101497;
    public static final int sailor_safe_bg = 2131101498;
    public static final int sailor_safe_bg_night = 2131101499;
    public static final int sailor_safe_btn_bordor_color = 2131101500;
    public static final int sailor_safe_btn_bordor_color_night = 2131101501;
    public static final int sailor_safe_download_btn_color = 2131101502;
    public static final int sailor_safe_download_btn_color_night = 2131101503;
    public static final int sailor_safe_download_btn_text_color = 2131101504;
    public static final int sailor_safe_download_btn_text_color_night = 2131101505;
    public static final int sailor_safe_line_color = 2131101506;
    public static final int sailor_safe_line_color_night = 2131101507;
    public static final int sailor_safe_text_color = 2131101508;
    public static final int sailor_safe_text_color_night = 2131101509;
    public static final int sailor_safe_url_color = 2131101510;
    public static final int sailor_safe_url_color_night = 2131101511;
    public static final int sailor_ssl_text_label = 2131101512;
    public static final int sailor_ssl_text_value = 2131101513;
    public static final int sailor_web_loading_point = 2131101514;
    public static final int sailor_web_loading_point_select = 2131101515;
    public static final int sailor_web_loading_point_select_night = 2131101516;
    public static final int sailor_webview_bg = 2131101517;
    public static final int sailor_webview_bg_night = 2131101518;
    public static final int sailor_white = 2131101519;

    private color() {
    }
  }

  public static final class dimen {
    public static final int core_permission_dialog_width = 2131165766;
    public static final int core_permission_go_setting_button_margin_top = 2131165767;
    public static final int core_permission_go_setting_cancel_button_margin_bottom = 2131165768;
    public static final int core_permission_go_setting_cancel_button_margin_left = 2131165769;
    public static final int core_permission_go_setting_padding = 2131165770;
    public static final int core_permission_go_setting_text_size = 2131165771;
    public static final int core_permission_guide_dialog_button_height = 2131165772;
    public static final int core_permission_guide_dialog_button_width = 2131165773;
    public static final int core_permission_guide_dialog_divider_height = 2131165774;
    public static final int core_permission_guide_dialog_height = 2131165775;
    public static final int core_permission_guide_icon_margin = 2131165776;
    public static final int core_permission_guide_icon_margin_top = 2131165777;
    public static final int core_permission_guide_icon_size = 2131165778;
    public static final int core_permission_guide_icon_text_margin_top = 2131165779;
    public static final int core_permission_guide_icon_text_size = 2131165780;
    public static final int core_permission_guide_info_margin_top = 2131165781;
    public static final int core_permission_guide_info_size = 2131165782;
    public static final int core_permission_guide_title_size = 2131165783;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int core_permission_guide_next_step_button_bg = 2131232224;
    public static final int core_permission_location_icon = 2131232225;
    public static final int core_permission_phone_icon = 2131232226;
    public static final int core_permission_storage_icon = 2131232227;
    public static final int permission_guide_dialog_bg = 2131234466;
    public static final int sailor_ssl_ic_dialog_browser_security_bad = 2131234658;
    public static final int drawableResourceId = 2131230726;

    private drawable() {
    }
  }

  public static final class id {
    public static final int progress_bar = 2131299739;
    public static final int progress_text = 2131299745;
    public static final int res_searchbox_background = 2131299886;
    public static final int core_permission_go_setting_button = 2131297417;
    public static final int core_permission_go_setting_cancel_button = 2131297418;
    public static final int core_permission_go_setting_message = 2131297419;
    public static final int title = 2131300951;
    public static final int sailor_address = 2131300035;
    public static final int sailor_address_header = 2131300036;
    public static final int sailor_by_common = 2131300037;
    public static final int sailor_by_common_header = 2131300038;
    public static final int sailor_by_org = 2131300039;
    public static final int sailor_by_org_header = 2131300040;
    public static final int sailor_by_org_unit = 2131300041;
    public static final int sailor_by_org_unit_header = 2131300042;
    public static final int sailor_error_page_tip = 2131300043;
    public static final int sailor_expires_on = 2131300044;
    public static final int sailor_expires_on_header = 2131300045;
    public static final int sailor_issued_by_header = 2131300046;
    public static final int sailor_issued_on = 2131300047;
    public static final int sailor_issued_on_header = 2131300048;
    public static final int sailor_issued_to_header = 2131300049;
    public static final int sailor_noapp_support_warnings_header = 2131300050;
    public static final int sailor_noapp_support_warnings_text = 2131300051;
    public static final int sailor_placeholder = 2131300052;
    public static final int sailor_title = 2131300053;
    public static final int sailor_title_separator = 2131300054;
    public static final int sailor_to_common = 2131300055;
    public static final int sailor_to_common_header = 2131300056;
    public static final int sailor_to_org = 2131300057;
    public static final int sailor_to_org_header = 2131300058;
    public static final int sailor_to_org_unit = 2131300059;
    public static final int sailor_to_org_unit_header = 2131300060;
    public static final int sailor_validity_header = 2131300061;
    public static final int sailor_warning = 2131300062;
    public static final int sailor_warnings_header = 2131300063;
    public static final int appIcon = 2131296643;

    private id() {
    }
  }

  public static final class layout {
    public static final int core_permission_go_setting = 2131493283;
    public static final int sailor_noapp_support_warnings = 2131494074;
    public static final int sailor_ssl_certificate = 2131494075;
    public static final int sailor_ssl_page_info = 2131494076;
    public static final int sailor_ssl_warning = 2131494077;
    public static final int sailor_ssl_warnings = 2131494078;

    private layout() {
    }
  }

  public static final class string {
    public static final int sailor_choose_upload = 2131761220;
    public static final int sailor_common_cancel = 2131761221;
    public static final int sailor_common_name = 2131761222;
    public static final int sailor_common_ok = 2131761223;
    public static final int sailor_error_page_maybe = 2131761224;
    public static final int sailor_error_page_network = 2131761225;
    public static final int sailor_error_page_reason1 = 2131761226;
    public static final int sailor_error_page_reason2 = 2131761227;
    public static final int sailor_error_page_reason3 = 2131761228;
    public static final int sailor_error_page_tip = 2131761229;
    public static final int sailor_errorpage_search_outsea_text = 2131761230;
    public static final int sailor_expires_on = 2131761231;
    public static final int sailor_issued_by = 2131761232;
    public static final int sailor_issued_on = 2131761233;
    public static final int sailor_issued_to = 2131761234;
    public static final int sailor_msg_activity_not_found = 2131761235;
    public static final int sailor_noapp_support_warning = 2131761236;
    public static final int sailor_noapp_support_warnings_header = 2131761237;
    public static final int sailor_org_name = 2131761238;
    public static final int sailor_org_unit = 2131761239;
    public static final int sailor_page_info = 2131761240;
    public static final int sailor_page_info_address = 2131761241;
    public static final int sailor_page_info_view = 2131761242;
    public static final int sailor_popup_copy_link = 2131761243;
    public static final int sailor_popup_open = 2131761244;
    public static final int sailor_popup_open_bg = 2131761245;
    public static final int sailor_popup_open_new = 2131761246;
    public static final int sailor_popup_select_text = 2131761247;
    public static final int sailor_popup_share = 2131761248;
    public static final int sailor_security_warning = 2131761249;
    public static final int sailor_ssl_certificate = 2131761250;
    public static final int sailor_ssl_certificate_is_valid = 2131761251;
    public static final int sailor_ssl_common_name = 2131761252;
    public static final int sailor_ssl_continue = 2131761253;
    public static final int sailor_ssl_expired = 2131761254;
    public static final int sailor_ssl_mismatch = 2131761255;
    public static final int sailor_ssl_not_yet_valid = 2131761256;
    public static final int sailor_ssl_untrusted = 2131761257;
    public static final int sailor_ssl_warnings_header = 2131761258;
    public static final int sailor_validity_period = 2131761259;
    public static final int sailor_view_certificate = 2131761260;
    public static final int app_name = 2131755662;
    public static final int core_permission_go_setting = 2131757051;
    public static final int core_permission_go_setting_cancel = 2131757052;
    public static final int core_permission_go_setting_message = 2131757053;
    public static final int core_permission_go_setting_title = 2131757054;
    public static final int core_permission_guide_info = 2131757055;
    public static final int core_permission_guide_next_step = 2131757056;
    public static final int core_permission_guide_title = 2131757057;
    public static final int core_permission_location_text = 2131757058;
    public static final int core_permission_phone_text = 2131757059;
    public static final int core_permission_show_permission_cycle = 2131757060;
    public static final int core_permission_storage_text = 2131757061;
    public static final int share_popup_toast = 2131761864;
    public static final int swan_launch_failed_default_dialog_msg = 2131762436;
    public static final int swan_launch_failed_default_toast_msg = 2131762437;
    public static final int zeus_popup_not_support_protocol_end = 2131763836;
    public static final int zeus_popup_not_support_protocol_start = 2131763837;

    private string() {
    }
  }

  public static final class style {
    public static final int AppBaseTheme = 2131820559;
    public static final int AppTheme = 2131820561;
    public static final int BdPermissionGotoSettingDialog = 2131820802;
    public static final int BdPermissionGotoSettingTitle = 2131820803;
    public static final int BdPermissionGuideDialog = 2131820804;
    public static final int BdPermissionGuideTitle = 2131820805;
    public static final int BdWaitingDialog = 2131820806;

    private style() {
    }
  }

}
