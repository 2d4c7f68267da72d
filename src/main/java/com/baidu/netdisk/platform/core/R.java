package com.baidu.netdisk.platform.core;

/**
 * Wrapper class for resources under com.baidu.netdisk.platform.core package.
 */
public final class R {

    private R() { }

    public static final class anim {

        private anim() { }

        public static final int business_incentive_scale_in   = 2130772057;
        public static final int business_incentive_scale_out  = 2130772058;
    }

    public static final class attr {

        private attr() { }

        public static final int button_background  = 2130968803;
        public static final int button_text        = 2130968804;
        public static final int icon_src           = 2130969287;
        public static final int info_text          = 2130969320;
        public static final int loading_icon       = 2130969545;
        public static final int loading_info_text  = 2130969546;
        public static final int title_text         = 2130970241;
    }

    public static final class color {

        private color() { }

        public static final int business_black          = 2131100235;
        public static final int business_black_33       = 2131100236;
        public static final int business_black_99       = 2131100237;
        public static final int business_blue           = 2131100238;
        public static final int business_button_text_color = 2131100239;
        public static final int business_transparent    = 2131100252;
        public static final int business_white          = 2131100253;
    }

    public static final class dimen {

        private dimen() { }

        public static final int business_common_margin              = 2131165584;
        public static final int business_status_bar_height          = 2131165586;
        public static final int business_text_size_10               = 2131165587;
        public static final int business_text_size_11               = 2131165588;
        public static final int business_text_size_12               = 2131165589;
        public static final int business_text_size_13               = 2131165590;
        public static final int business_text_size_14               = 2131165591;
        public static final int business_text_size_15               = 2131165592;
        public static final int business_text_size_16               = 2131165593;
        public static final int business_text_size_17               = 2131165594;
        public static final int business_text_size_18               = 2131165595;
        public static final int business_text_size_20               = 2131165596;
        public static final int business_text_size_25               = 2131165597;
        public static final int business_text_size_8                = 2131165598;
        public static final int business_text_size_9                = 2131165599;
        public static final int business_title_bar_height           = 2131165600;
        public static final int business_title_bar_margin_interval  = 2131165601;
        public static final int business_title_bar_margin_left      = 2131165602;
        public static final int business_title_bar_margin_right     = 2131165603;
    }

    public static final class drawable {

        private drawable() { }

        public static final int business_icon_button_close          = 2131231968;
        public static final int business_icon_loading_fail          = 2131231969;
        public static final int business_list_header_background     = 2131231970;
        public static final int business_title_button_back          = 2131231984;
        public static final int business_title_button_back_pressed  = 2131231985;
        public static final int business_title_button_back_selector = 2131231986;
        public static final int platform_ad_icon_close              = 2131234513;
        public static final int platform_background_radian_12       = 2131234514;
    }

    public static final class id {

        private id() { }

        public static final int animation_loading             = 2131296626;
        public static final int bottom_one_button_layout      = 2131296930;
        public static final int bottom_title                  = 2131296940;
        public static final int bottom_two_button_layout      = 2131296941;
        public static final int cancel                        = 2131297117;
        public static final int confirm                       = 2131297368;
        public static final int content_text                  = 2131297398;
        public static final int customContent                 = 2131297469;
        public static final int divider_cancel_ok_line        = 2131297624;
        public static final int empty_center                  = 2131297796;
        public static final int empty_info                    = 2131297801;
        public static final int empty_res                     = 2131297805;
        public static final int empty_retry_button            = 2131297806;
        public static final int empty_title                   = 2131297809;
        public static final int img_close                     = 2131298374;
        public static final int loading_info_text             = 2131298906;
        public static final int single_confirm_button         = 2131300540;
        public static final int sub_title                     = 2131300685;
        public static final int title                         = 2131300951;
        public static final int title_content                 = 2131300968;
        public static final int web_error_view                = 2131301763;
        public static final int web_loading_view              = 2131301764;
        public static final int web_view                      = 2131301767;
    }

    public static final class layout {

        private layout() { }

        public static final int business_view_empty     = 2131493226;
        public static final int business_view_loading   = 2131493227;
        public static final int business_view_web       = 2131493228;
        public static final int platform_custom_dialog_ = 2131493987;
    }

    public static final class string {

        private string() { }

        public static final int app_name                        = 2131755662;
        public static final int business_loading                = 2131756367;
        public static final int business_main_loading_error      = 2131756368;
        public static final int business_reload                 = 2131756377;
        public static final int business_toast_no_network_message = 2131756379;
    }

    public static final class style {

        private style() { }

        public static final int PlatformDialogAnimation = 2131821277;
        public static final int PlatformDialogTheme     = 2131821278;
    }

    public static final class styleable {

        private styleable() { }

        public static final int EmptyView_button_background   = 0;
        public static final int EmptyView_button_text         = 1;
        public static final int EmptyView_button_text_color   = 2;
        public static final int EmptyView_empty_image         = 3;
        public static final int EmptyView_empty_text          = 4;
        public static final int EmptyView_icon_src            = 5;
        public static final int EmptyView_info_text           = 6;
        public static final int EmptyView_title_text          = 7;
        public static final int LoadingView_loading_icon      = 0;
        public static final int LoadingView_loading_info_text = 1;
        public static final int[] EmptyView;
        public static final int[] LoadingView;

        static {
            EmptyView = new int[] { 0x7f0400e3, 0x7f0400e4, 0x7f0400e5, 0x7f04021e, 0x7f04021f, 0x7f0402c7, 0x7f0402e8,
                0x7f040681 };
            LoadingView = new int[] { 0x7f0403c9, 0x7f0403ca };
        }
    }
}
