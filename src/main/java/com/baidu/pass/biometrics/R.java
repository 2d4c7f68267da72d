package com.baidu.pass.biometrics;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int pass_liveness_tip_warning = 2130772112;

        private anim() {
        }
    }

    public static final class attr {
        public static final int pass_liveness_border_width = 2130969730;
        public static final int pass_liveness_circle_camera_height = 2130969731;
        public static final int pass_liveness_circle_camera_width = 2130969732;
        public static final int pass_liveness_cpvBlockAngle = 2130969733;
        public static final int pass_liveness_cpvCapRound = 2130969734;
        public static final int pass_liveness_cpvCirclePadding = 2130969735;
        public static final int pass_liveness_cpvDuration = 2130969736;
        public static final int pass_liveness_cpvLabelPaddingBottom = 2130969737;
        public static final int pass_liveness_cpvLabelPaddingLeft = 2130969738;
        public static final int pass_liveness_cpvLabelPaddingRight = 2130969739;
        public static final int pass_liveness_cpvLabelPaddingTop = 2130969740;
        public static final int pass_liveness_cpvMax = 2130969741;
        public static final int pass_liveness_cpvNormalColor = 2130969742;
        public static final int pass_liveness_cpvProgress = 2130969743;
        public static final int pass_liveness_cpvProgressColor = 2130969744;
        public static final int pass_liveness_cpvShowTick = 2130969745;
        public static final int pass_liveness_cpvStartAngle = 2130969746;
        public static final int pass_liveness_cpvStrokeWidth = 2130969747;
        public static final int pass_liveness_cpvSweepAngle = 2130969748;
        public static final int pass_liveness_cpvTickSplitAngle = 2130969749;
        public static final int pass_liveness_cpvTurn = 2130969750;

        private attr() {
        }
    }

    public static final class color {
        public static final int pass_bio_dialog_content_text_color = 2131101364;
        public static final int pass_bio_dialog_content_text_color_night = 2131101365;
        public static final int pass_bio_dialog_negative_btn_bg_color = 2131101366;
        public static final int pass_bio_dialog_negative_btn_bg_color_night = 2131101367;
        public static final int pass_bio_dialog_negative_btn_text_color = 2131101368;
        public static final int pass_bio_dialog_negative_btn_text_color_night = 2131101369;
        public static final int pass_bio_dialog_positive_btn_bg_color = 2131101370;
        public static final int pass_bio_dialog_positive_btn_bg_color_night = 2131101371;
        public static final int pass_bio_dialog_positive_btn_text_color = 2131101372;
        public static final int pass_bio_dialog_positive_btn_text_color_night = 2131101373;
        public static final int pass_bio_dialog_time_out_msg_color = 2131101374;
        public static final int pass_bio_dialog_time_out_msg_color_night = 2131101375;
        public static final int pass_bio_dialog_title_text_color = 2131101376;
        public static final int pass_bio_dialog_title_text_color_night = 2131101377;
        public static final int pass_bio_liveness_dialog_bg_color = 2131101378;
        public static final int pass_bio_liveness_dialog_bg_color_night = 2131101379;
        public static final int pass_bio_liveness_face_loading_mask_layer = 2131101380;
        public static final int pass_bio_liveness_recog_bg = 2131101381;
        public static final int pass_bio_liveness_recog_line = 2131101382;
        public static final int pass_bio_liveness_recog_tip_text = 2131101383;
        public static final int pass_bio_yy_agree_btn_bg_color = 2131101384;
        public static final int pass_bio_yy_tips_btn_tv_center_color = 2131101385;
        public static final int pass_bio_yy_tips_btn_tv_color = 2131101386;

        private color() {
        }
    }

    public static final class dimen {
        public static final int pass_bio_standard_margin = 2131166894;
        public static final int pass_bio_standard_padding = 2131166895;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int icon_face_back_alert = 2131233411;
        public static final int pass_bio_toast_bg = 2131234409;
        public static final int pass_face_timeout_reason1 = 2131234410;
        public static final int pass_face_timeout_reason2 = 2131234411;
        public static final int pass_face_timeout_reason3 = 2131234412;
        public static final int pass_liveness_agree_btn_bg = 2131234414;
        public static final int pass_liveness_bio_dialog_negative_btn_bg = 2131234415;
        public static final int pass_liveness_bio_dialog_negative_btn_bg_night = 2131234416;
        public static final int pass_liveness_bio_dialog_positive_btn_bg = 2131234417;
        public static final int pass_liveness_bio_dialog_positive_btn_bg_night = 2131234418;
        public static final int pass_liveness_bio_face_loading_mask_layer = 2131234419;
        public static final int pass_liveness_bio_loading = 2131234420;
        public static final int pass_liveness_dialog_bg = 2131234421;
        public static final int pass_liveness_dialog_bg_night = 2131234422;
        public static final int pass_liveness_face_icon_loading = 2131234423;
        public static final int pass_liveness_face_recognizing_close = 2131234424;
        public static final int pass_liveness_face_recognizing_waring = 2131234425;
        public static final int pass_liveness_face_yy_default = 2131234426;
        public static final int pass_liveness_toast_bg = 2131234427;

        private drawable() {
        }
    }

    public static final class id {
        public static final int dialog_msg = 2131297575;
        public static final int dialog_title = 2131297583;
        public static final int iv_back = 2131298520;
        public static final int iv_pose_warning_tip = 2131298578;
        public static final int layout_pose_warning = 2131298668;
        public static final int msg_text = 2131299117;
        public static final int negative_btn = 2131299219;
        public static final int neutral_btn = 2131299248;
        public static final int pass_bio_camera_pre_view = 2131299518;
        public static final int pass_bio_circle_hide_view = 2131299519;
        public static final int pass_bio_circle_image_view = 2131299520;
        public static final int pass_bio_circle_image_yy_view = 2131299521;
        public static final int pass_bio_dialog_alert_ll_content = 2131299522;
        public static final int pass_bio_dialog_ll_content = 2131299523;
        public static final int pass_bio_dialog_time_center = 2131299524;
        public static final int pass_bio_dialog_time_left = 2131299525;
        public static final int pass_bio_dialog_time_right = 2131299526;
        public static final int pass_bio_liveness_recog_argee_btn = 2131299527;
        public static final int pass_bio_liveness_recog_close = 2131299528;
        public static final int pass_bio_liveness_recog_cpv = 2131299529;
        public static final int pass_bio_liveness_recog_tip_text = 2131299530;
        public static final int pass_bio_liveness_recog_tv_href = 2131299531;
        public static final int pass_bio_liveness_recog_yy_bottom = 2131299532;
        public static final int pass_bio_loading_view = 2131299533;
        public static final int positive_btn = 2131299701;
        public static final int rim_base_toast_icon = 2131299965;
        public static final int rim_base_toast_message = 2131299966;
        public static final int sapi_sdk_titlebar_title_tv = 2131300268;
        public static final int time_out_dialog_msg = 2131300925;
        public static final int title_text = 2131300984;
        public static final int title_top_img = 2131300987;
        public static final int tv_pose_warning_tip = 2131301291;
        public static final int view_switcher = 2131301713;
        public static final int webView = 2131301760;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_pass_liveness_alert_dialog = 2131493581;
        public static final int layout_pass_liveness_dialog_alert = 2131493582;
        public static final int layout_pass_liveness_protocol = 2131493583;
        public static final int layout_pass_liveness_recognize_new = 2131493584;
        public static final int layout_pass_liveness_recognize_new_land = 2131493585;
        public static final int pass_bio_toast_tips = 2131493976;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755662;
        public static final int detect_face_in = 2131757258;
        public static final int detect_head_down = 2131757259;
        public static final int detect_head_left = 2131757260;
        public static final int detect_head_right = 2131757261;
        public static final int detect_head_up = 2131757262;
        public static final int detect_keep = 2131757263;
        public static final int detect_left_eye_close = 2131757264;
        public static final int detect_low_light = 2131757265;
        public static final int detect_occ_chin = 2131757266;
        public static final int detect_occ_left_check = 2131757267;
        public static final int detect_occ_left_eye = 2131757268;
        public static final int detect_occ_mouth = 2131757269;
        public static final int detect_occ_nose = 2131757270;
        public static final int detect_occ_right_check = 2131757271;
        public static final int detect_occ_right_eye = 2131757272;
        public static final int detect_right_eye_close = 2131757273;
        public static final int detect_timeout = 2131757274;
        public static final int detect_zoom_in = 2131757275;
        public static final int detect_zoom_out = 2131757276;
        public static final int home_face_yy_btn_agree = 2131758532;
        public static final int home_face_yy_tips = 2131758533;
        public static final int home_face_yy_tips_center = 2131758534;
        public static final int home_face_yy_tips_left = 2131758535;
        public static final int home_face_yy_tips_right = 2131758536;
        public static final int home_face_yy_title = 2131758537;
        public static final int liveness_eye = 2131758867;
        public static final int liveness_good = 2131758868;
        public static final int liveness_head_down = 2131758869;
        public static final int liveness_head_left = 2131758870;
        public static final int liveness_head_right = 2131758871;
        public static final int liveness_head_up = 2131758872;
        public static final int liveness_mouth = 2131758873;
        public static final int pass_bio_alert_dialog_btn_again = 2131760229;
        public static final int pass_bio_alert_dialog_btn_back = 2131760230;
        public static final int pass_bio_alert_dialog_btn_cancel = 2131760231;
        public static final int pass_bio_alert_dialog_btn_go_setting = 2131760232;
        public static final int pass_bio_alert_dialog_btn_ok = 2131760233;
        public static final int pass_bio_alert_dialog_default_msg_text = 2131760234;
        public static final int pass_bio_cancel = 2131760235;
        public static final int pass_bio_error_msg_config_error = 2131760236;
        public static final int pass_bio_error_msg_contrast_fail = 2131760237;
        public static final int pass_bio_error_msg_dangerous_protocol_error = 2131760238;
        public static final int pass_bio_error_msg_face_sdk_init_fail = 2131760239;
        public static final int pass_bio_error_msg_image_file_empty = 2131760240;
        public static final int pass_bio_error_msg_lack_so_error = 2131760241;
        public static final int pass_bio_error_msg_liveness_recognize_time_out = 2131760242;
        public static final int pass_bio_error_msg_may_be_no_camera_permission = 2131760243;
        public static final int pass_bio_error_msg_msg_import_vis_sdk = 2131760244;
        public static final int pass_bio_error_msg_network_unavailable = 2131760245;
        public static final int pass_bio_error_msg_no_login = 2131760246;
        public static final int pass_bio_error_msg_open_camera_failure = 2131760247;
        public static final int pass_bio_error_msg_param = 2131760248;
        public static final int pass_bio_error_msg_pass_sdk_not_init = 2131760249;
        public static final int pass_bio_error_msg_server_callback_is_null_error = 2131760250;
        public static final int pass_bio_error_msg_server_error = 2131760251;
        public static final int pass_bio_error_msg_server_json_parse_error = 2131760252;
        public static final int pass_bio_error_msg_so_error = 2131760253;
        public static final int pass_bio_error_msg_ssl_peer_unverified = 2131760254;
        public static final int pass_bio_error_msg_system_version_low_error = 2131760255;
        public static final int pass_bio_error_msg_unknown = 2131760256;
        public static final int pass_bio_error_msg_user_cancel = 2131760257;
        public static final int pass_bio_multi_window_tips = 2131760258;
        public static final int pass_bio_permission_request = 2131760259;
        public static final int pass_bio_pmn_camera = 2131760260;
        public static final int pass_bio_pmn_cancel = 2131760261;
        public static final int pass_bio_pmn_msg_liveness = 2131760262;
        public static final int pass_bio_pmn_ok = 2131760263;
        public static final int pass_bio_pmn_title_liveness = 2131760264;
        public static final int pass_bio_result_msg_success = 2131760265;
        public static final int pass_face_timeout_dialog_fail_reason = 2131760266;
        public static final int pass_face_timeout_dialog_fail_reason2 = 2131760267;
        public static final int pass_face_timeout_dialog_fail_reason3 = 2131760268;
        public static final int pass_face_timeout_dialog_msg = 2131760269;
        public static final int pass_face_timeout_dialog_title = 2131760270;
        public static final int pass_liveness_frist_text = 2131760271;
        public static final int pass_liveness_loading_text = 2131760272;
        public static final int pass_liveness_permission_camera = 2131760273;
        public static final int pass_liveness_put_face_round = 2131760274;
        public static final int pass_liveness_recog_fail_dialog_msg = 2131760275;
        public static final int pass_liveness_recog_fail_dialog_title = 2131760276;

        private string() {
        }
    }

    public static final class style {
        public static final int PassBioBaseTheme = 2131821255;
        public static final int PassBioBeautyDialog = 2131821256;
        public static final int PassBioSDKTheme = 2131821257;
        public static final int PassBio_SDK_Theme = 2131821249;
        public static final int PassBio_SDK_Theme_DayNight = 2131821250;
        public static final int PassBio_SDK_Theme_NoTitleBar = 2131821251;
        public static final int PassBio_SDK_Theme_NoTitleBar_DayNight = 2131821252;
        public static final int PassBio_SDK_Theme_NoTitleBar_Fullscreen = 2131821253;
        public static final int PassBio_SDK_Theme_NoTitleBar_Fullscreen_DayNight = 2131821254;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] pass_liveness_CircleCameraLayout = {R.attr.pass_liveness_border_width, R.attr.pass_liveness_circle_camera_height, R.attr.pass_liveness_circle_camera_width};
        public static final int pass_liveness_CircleCameraLayout_pass_liveness_border_width = 0;
        public static final int pass_liveness_CircleCameraLayout_pass_liveness_circle_camera_height = 1;
        public static final int pass_liveness_CircleCameraLayout_pass_liveness_circle_camera_width = 2;
        public static final int[] pass_liveness_CircleProgressView = {R.attr.pass_liveness_cpvBlockAngle, R.attr.pass_liveness_cpvCapRound, R.attr.pass_liveness_cpvCirclePadding, R.attr.pass_liveness_cpvDuration, R.attr.pass_liveness_cpvLabelPaddingBottom, R.attr.pass_liveness_cpvLabelPaddingLeft, R.attr.pass_liveness_cpvLabelPaddingRight, R.attr.pass_liveness_cpvLabelPaddingTop, R.attr.pass_liveness_cpvMax, R.attr.pass_liveness_cpvNormalColor, R.attr.pass_liveness_cpvProgress, R.attr.pass_liveness_cpvProgressColor, R.attr.pass_liveness_cpvShowTick, R.attr.pass_liveness_cpvStartAngle, R.attr.pass_liveness_cpvStrokeWidth, R.attr.pass_liveness_cpvSweepAngle, R.attr.pass_liveness_cpvTickSplitAngle, R.attr.pass_liveness_cpvTurn};
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvBlockAngle = 0;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvCapRound = 1;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvCirclePadding = 2;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvDuration = 3;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvLabelPaddingBottom = 4;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvLabelPaddingLeft = 5;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvLabelPaddingRight = 6;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvLabelPaddingTop = 7;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvMax = 8;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvNormalColor = 9;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvProgress = 10;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvProgressColor = 11;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvShowTick = 12;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvStartAngle = 13;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvStrokeWidth = 14;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvSweepAngle = 15;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvTickSplitAngle = 16;
        public static final int pass_liveness_CircleProgressView_pass_liveness_cpvTurn = 17;

        private styleable() {
        }
    }
}
