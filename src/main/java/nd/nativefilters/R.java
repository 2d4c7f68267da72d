package nd.nativefilters;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968682;
        public static final int font = 2130969207;
        public static final int fontProviderAuthority = 2130969210;
        public static final int fontProviderCerts = 2130969211;
        public static final int fontProviderFetchStrategy = 2130969212;
        public static final int fontProviderFetchTimeout = 2130969213;
        public static final int fontProviderPackage = 2130969214;
        public static final int fontProviderQuery = 2130969215;
        public static final int fontStyle = 2130969217;
        public static final int fontVariationSettings = 2130969218;
        public static final int fontWeight = 2130969219;
        public static final int gpuimage_show_loading = 2130969243;
        public static final int gpuimage_surface_type = 2130969244;
        public static final int ttcIndex = 2130970274;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131101108;
        public static final int notification_icon_bg_color = 2131101109;
        public static final int ripple_material_light = 2131101489;
        public static final int secondary_text_default_material_light = 2131101780;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165745;
        public static final int compat_button_inset_vertical_material = 2131165746;
        public static final int compat_button_padding_horizontal_material = 2131165747;
        public static final int compat_button_padding_vertical_material = 2131165748;
        public static final int compat_control_corner_material = 2131165749;
        public static final int compat_notification_large_icon_max_height = 2131165750;
        public static final int compat_notification_large_icon_max_width = 2131165751;
        public static final int notification_action_icon_size = 2131166652;
        public static final int notification_action_text_size = 2131166653;
        public static final int notification_big_circle_margin = 2131166654;
        public static final int notification_content_margin_start = 2131166655;
        public static final int notification_large_icon_height = 2131166656;
        public static final int notification_large_icon_width = 2131166657;
        public static final int notification_main_column_padding_top = 2131166658;
        public static final int notification_media_narrow_margin = 2131166659;
        public static final int notification_right_icon_size = 2131166660;
        public static final int notification_right_side_padding_top = 2131166661;
        public static final int notification_small_icon_background_padding = 2131166662;
        public static final int notification_small_icon_size_as_large = 2131166663;
        public static final int notification_subtext_size = 2131166664;
        public static final int notification_top_pad = 2131166665;
        public static final int notification_top_pad_large_text = 2131166666;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131233989;
        public static final int notification_bg = 2131233992;
        public static final int notification_bg_low = 2131233993;
        public static final int notification_bg_low_normal = 2131233994;
        public static final int notification_bg_low_pressed = 2131233995;
        public static final int notification_bg_normal = 2131233996;
        public static final int notification_bg_normal_pressed = 2131233997;
        public static final int notification_icon_background = 2131233998;
        public static final int notification_template_icon_bg = 2131234004;
        public static final int notification_template_icon_low_bg = 2131234005;
        public static final int notification_tile_bg = 2131234006;
        public static final int notify_panel_notification_icon_bg = 2131234007;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131296329;
        public static final int accessibility_custom_action_0 = 2131296330;
        public static final int accessibility_custom_action_1 = 2131296331;
        public static final int accessibility_custom_action_10 = 2131296332;
        public static final int accessibility_custom_action_11 = 2131296333;
        public static final int accessibility_custom_action_12 = 2131296334;
        public static final int accessibility_custom_action_13 = 2131296335;
        public static final int accessibility_custom_action_14 = 2131296336;
        public static final int accessibility_custom_action_15 = 2131296337;
        public static final int accessibility_custom_action_16 = 2131296338;
        public static final int accessibility_custom_action_17 = 2131296339;
        public static final int accessibility_custom_action_18 = 2131296340;
        public static final int accessibility_custom_action_19 = 2131296341;
        public static final int accessibility_custom_action_2 = 2131296342;
        public static final int accessibility_custom_action_20 = 2131296343;
        public static final int accessibility_custom_action_21 = 2131296344;
        public static final int accessibility_custom_action_22 = 2131296345;
        public static final int accessibility_custom_action_23 = 2131296346;
        public static final int accessibility_custom_action_24 = 2131296347;
        public static final int accessibility_custom_action_25 = 2131296348;
        public static final int accessibility_custom_action_26 = 2131296349;
        public static final int accessibility_custom_action_27 = 2131296350;
        public static final int accessibility_custom_action_28 = 2131296351;
        public static final int accessibility_custom_action_29 = 2131296352;
        public static final int accessibility_custom_action_3 = 2131296353;
        public static final int accessibility_custom_action_30 = 2131296354;
        public static final int accessibility_custom_action_31 = 2131296355;
        public static final int accessibility_custom_action_4 = 2131296356;
        public static final int accessibility_custom_action_5 = 2131296357;
        public static final int accessibility_custom_action_6 = 2131296358;
        public static final int accessibility_custom_action_7 = 2131296359;
        public static final int accessibility_custom_action_8 = 2131296360;
        public static final int accessibility_custom_action_9 = 2131296361;
        public static final int action_container = 2131296384;
        public static final int action_divider = 2131296386;
        public static final int action_image = 2131296387;
        public static final int action_text = 2131296393;
        public static final int actions = 2131296394;
        public static final int async = 2131296667;
        public static final int blocking = 2131296870;
        public static final int chronometer = 2131297233;
        public static final int dialog_button = 2131297549;
        public static final int forever = 2131298061;
        public static final int icon = 2131298266;
        public static final int icon_group = 2131298272;
        public static final int info = 2131298407;
        public static final int italic = 2131298467;
        public static final int line1 = 2131298742;
        public static final int line3 = 2131298743;
        public static final int normal = 2131299294;
        public static final int notification_background = 2131299312;
        public static final int notification_main_column = 2131299313;
        public static final int notification_main_column_container = 2131299314;
        public static final int right_icon = 2131299940;
        public static final int right_side = 2131299952;
        public static final int surface_view = 2131300706;
        public static final int tag_accessibility_actions = 2131300773;
        public static final int tag_accessibility_clickable_spans = 2131300774;
        public static final int tag_accessibility_heading = 2131300775;
        public static final int tag_accessibility_pane_title = 2131300776;
        public static final int tag_screen_reader_focusable = 2131300782;
        public static final int tag_transition_group = 2131300785;
        public static final int tag_unhandled_key_event_manager = 2131300787;
        public static final int tag_unhandled_key_listeners = 2131300788;
        public static final int text = 2131300816;
        public static final int text2 = 2131300818;
        public static final int texture_view = 2131300900;
        public static final int time = 2131300918;
        public static final int title = 2131300951;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361831;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_dialog = 2131493289;
        public static final int notification_action = 2131493808;
        public static final int notification_action_tombstone = 2131493809;
        public static final int notification_template_custom_big = 2131493822;
        public static final int notification_template_icon_group = 2131493823;
        public static final int notification_template_part_chronometer = 2131493827;
        public static final int notification_template_part_time = 2131493828;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131762174;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131821426;
        public static final int TextAppearance_Compat_Notification_Info = 2131821427;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131821429;
        public static final int TextAppearance_Compat_Notification_Time = 2131821432;
        public static final int TextAppearance_Compat_Notification_Title = 2131821434;
        public static final int Widget_Compat_NotificationActionContainer = 2131821722;
        public static final int Widget_Compat_NotificationActionText = 2131821723;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int GPUImageView_gpuimage_show_loading = 0;
        public static final int GPUImageView_gpuimage_surface_type = 1;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130968682};
        public static final int[] FontFamily = {2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969207, 2130969217, 2130969218, 2130969219, 2130970274};
        public static final int[] GPUImageView = {R.attr.gpuimage_show_loading, R.attr.gpuimage_surface_type};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
