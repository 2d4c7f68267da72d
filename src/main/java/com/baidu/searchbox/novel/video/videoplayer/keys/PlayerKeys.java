/*
 * Collects fixed strings, plus six small int codes, as public static final constants with no
 * methods or state. The values follow no single spelling scheme and mix camelCase names with
 * lowercase snake_case keys, so a value must be read, not derived from its constant's name. Five
 * string values appear under two names each, and String.equals cannot tell the two names of such a
 * pair apart.
 */
package com.baidu.searchbox.novel.video.videoplayer.keys;

public class PlayerKeys {

    /**
     * Each of these is a compile-time constant, so javac copies its value into every class that
     * reads it; after changing a value, those classes must be recompiled or they keep using the
     * old string.
     */
    public static final String ACTION = "action";

    public static final String CONTENT = "content";

    public static final String DATA = "data";

    public static final String DURATION = "duration";

    public static final String ERROR = "error";

    public static final String EXT = "ext";

    public static final String EXTRA = "extra";

    public static final String FORMAT = "format";

    public static final String METHOD = "method";

    public static final String PACKAGE_NAME = "package_name";

    public static final String PARAM = "param";

    public static final String RESULT = "result";

    public static final String SOURCE = "source";

    public static final String START_TYPE = "start_type";

    /**
     * The value is is_feed_video, without the STR_ prefix; IS_FROM_FEED further down is a
     * different string, is_from_feed.
     */
    public static final String STR_IS_FEED_VIDEO = "is_feed_video";

    public static final String TITLE = "title";

    public static final String TYPE = "type";

    public static final String LOCAL_PATH = "local_path";

    public static final String SOURCE_URL = "source_url";

    public static final String POSTER = "poster";

    /**
     * Spelling shifts from here on without a pattern, as notifyPlayer sits next to
     * switch_player_mode, so copy the exact value when matching.
     */
    public static final String NOTIFY_PLAYER = "notifyPlayer";

    public static final String SWITCH_PLAYER_MODE = "switch_player_mode";

    /**
     * getPlayMode and videoPlayMode differ from PLAYER_MODE (player_mode) and VIDEO_MODE
     * (video_mode) further down; all four are distinct strings, so swapping one constant for
     * another changes what is matched.
     */
    public static final String GET_PLAY_MODE = "getPlayMode";

    public static final String VIDEO_PLAY_MODE = "videoPlayMode";

    public static final String VIDEO_PLAYER_STATUS = "videoPlayerStatus";

    public static final String VIDEO_PLAYER_VISIBLE_CHANGE = "videoPlayerVisiableChange";

    public static final String END_PLAYER = "endPlayer";

    /**
     * The set and get values in this group differ only in that prefix, as setPlayingSeries and
     * getPlayingSeries do.
     */
    public static final String SET_PLAYING_SERIES = "setPlayingSeries";

    public static final String GET_PLAYING_SERIES = "getPlayingSeries";

    public static final String SET_VIDEO_LOG = "setVideoLog";

    public static final String SET_FRONT_SERIES = "setFrontSeries";

    public static final String GET_FRONT_SERIES = "getFrontSeries";

    /**
     * LIBS, GET_LIBS_PATH and LIBS_DIR further down hold libs, getLibsPath and libs_dir, none of
     * them equal to setNativeLibsPath or the install values here.
     */
    public static final String SET_NATIVE_LIBS_PATH = "setNativeLibsPath";

    public static final String LIBS_INSTALL_COMPLETE = "libsInstallComplete";

    public static final String LIBS_INSTALL_ERROR = "libsInstallError";

    public static final String ZEUS_INIT = "zeusInit";

    public static final String CREATE_PLAYER = "createPlayer";

    public static final String END = "end";

    public static final String GET_CURRENT_POSITION = "getCurrentPosition";

    public static final String GET_DURATION = "getDuration";

    public static final String GET_VIDEO_HEIGHT = "getVideoHeight";

    public static final String GET_VIDEO_WIDTH = "getVideoWidth";

    public static final String GO_BACK_OR_FOREGROUND = "goBackOrForground";

    public static final String IS_PLAYING = "isPlaying";

    public static final String PAUSE = "pause";

    public static final String PLAY = "play";

    /**
     * recommend_list through qiyi_download_enable are snake_case or single words, except
     * clarityUrl, longVideo and clarityTitle, which are camelCase.
     */
    public static final String RECOMMEND_LIST = "recommend_list";

    public static final String CLARITY_URL = "clarityUrl";

    public static final String TITLE_SIZE_LEVEL = "title_size_level";

    public static final String NET_TOAST = "net_toast";

    public static final String SHOW_TITLE = "show_title";

    public static final String SHOW_SHARE = "show_share";

    public static final String BARRAGE = "barrage";

    public static final String EXT_LOG = "ext_log";

    public static final String VID = "vid";

    public static final String LONG_VIDEO = "longVideo";

    public static final String CLARITY_TITLE = "clarityTitle";

    public static final String QIYI_DOWNLOAD_ENABLE = "qiyi_download_enable";

    /**
     * Same cookies string as COOKIES_ALT, so either constant gives the identical key;
     * GET_COOKIES_FIELD is a separate value.
     */
    public static final String COOKIES = "cookies";

    public static final String PLAYER = "player";

    public static final String LIBS = "libs";

    public static final String ZEUS_PLAYER = "zeus_player";

    public static final String STATICS = "statics";

    public static final String ACTIVITY = "activity";

    public static final String TUCAO = "tucao";

    public static final String INIT = "init";

    public static final String START_PLAY = "startPlay";

    public static final String START_PLAY_EPISODE = "startPlayEpisode";

    public static final String PRELOAD = "proload";

    public static final String SET_EP_INFO = "setEpInfo";

    public static final String PLAYER_SETTINGS = "playerSettings";

    public static final String SYNC_SETTINGS = "syncSettings";

    public static final String ON_EXIT_PLUGIN_PLAYER = "onExitPluginPlayer";

    /**
     * Equal to ON_SWITCH_MODE_ALT, so an equals check on onSwitchMode matches both names.
     */
    public static final String ON_SWITCH_MODE = "onSwitchMode";

    public static final String GET_COOKIES_FIELD = "getCookiesField";

    public static final String ON_SHARE = "onShare";

    public static final String ON_FULL_SCREEN = "onFullScreen";

    /**
     * MODE_0 and MODE_1 equal STATE_0 and STATE_1 below, so an int alone does not show which of
     * the two sets it came from.
     */
    public static final int MODE_0 = 0;

    public static final int MODE_1 = 1;

    public static final String ON_HALF_SCREEN = "onHalfScreen";

    /**
     * STATE_0 through STATE_3 are the consecutive ints 0 to 3.
     */
    public static final int STATE_0 = 0;

    public static final int STATE_1 = 1;

    public static final int STATE_2 = 2;

    public static final int STATE_3 = 3;

    public static final String ON_VIDEO_DOWNLOAD = "onVideoDownload";

    public static final String ON_REPLAY = "onReplay";

    public static final String ON_RELOAD = "onReload";

    public static final String IS_NATIVE_LIBS_READY = "isNativeLibsReady";

    public static final String ON_LIBS_INSTALL_LISTENER_CREATED = "onLibsInstallListenerCreated";

    public static final String ON_LIBS_INSTALL_LISTENER_DESTROYED = "onLibsInstallListenerDestroyed";

    public static final String GET_LIBS_PATH = "getLibsPath";

    public static final String ON_PLAYED = "onPlayed";

    public static final String ON_PAUSED = "onPaused";

    public static final String ON_ENDED = "onEnded";

    public static final String ON_INFO = "onInfo";

    public static final String ON_SEEK = "onSeek";

    public static final String ON_START = "onStart";

    /**
     * Equal to ON_ERROR_ALT; both hold onError.
     */
    public static final String ON_ERROR = "onError";

    /**
     * RESUME (resume) and ON_RESUME (onResume) are different strings, as are PAUSE and ON_PAUSE;
     * matching with equals is case-sensitive and whole-string.
     */
    public static final String RESUME = "resume";

    public static final String SEEK_TO = "seekTo";

    public static final String SET_DATA_SOURCE = "setDataSource";

    public static final String SET_ZEUS_SERIES = "setZeusSeries";

    public static final String SET_BARRAGE = "setBarrage";

    public static final String SET_VIDEO_VIEW_HOLDER = "setVideoViewHolder";

    public static final String TRANS_VIEW = "transView";

    public static final String DISMISS = "dismiss";

    public static final String KEY_BACK = "keyBack";

    /**
     * These get-prefixed values keep the capitals of their names, including the upper-case UA in
     * one of them; equals is case-sensitive, so a lower-case ua would not match.
     */
    public static final String GET_USER_AGENT = "getUserAgent";

    public static final String GET_BAIDU_CLOUD_UA = "getBaiduCloudUA";

    public static final String GET_BAIDU_CLOUD_REFERER = "getBaiduCloudReferer";

    public static final String GET_BAIDU_CLOUD_HTTP_HEADER = "getBaiduCloudHttpHeader";

    public static final String GET_VIDEO_DOWNLOAD_PATH = "getVideoDownloadPath";

    public static final String SHOULD_SHOW_ERROR_DIALOG = "shouldShowErrorDialog";

    public static final String SHOULD_SHOW_DOWNLOAD_BUTTON = "shouldShowDownloadButton";

    public static final String ON_SHOW_DIALOG = "onShowDialog";

    public static final String ON_NO_BAYWIN_PERMISSION = "onNoBaywinPermission";

    /**
     * SETTINGS_ALT further down holds the same settings string.
     */
    public static final String SETTINGS = "settings";

    public static final String SAILOR_TIMER_PAUSE = "sailorTimerPause";

    public static final String ON_EXIT_PLAYER = "onExitPlayer";

    public static final String ON_DOWNLOAD_VIDEO = "onDownloadVideo";

    /**
     * Same onError value as ON_ERROR.
     */
    public static final String ON_ERROR_ALT = "onError";

    /**
     * Equal to ON_DESTROY_ALT; both hold onDestroy.
     */
    public static final String ON_DESTROY = "onDestroy";

    public static final String ON_PLAYER_SWITCH_SERIES = "onPlayerSwitchSeries";

    public static final String ON_PLAYER_SWITCH_VIDEO = "onPlayerSwitchVideo";

    public static final String ON_RESUME = "onResume";

    public static final String ON_PAUSE = "onPause";

    public static final String ON_STOP = "onStop";

    /**
     * Same onDestroy value as ON_DESTROY.
     */
    public static final String ON_DESTROY_ALT = "onDestroy";

    public static final String ON_NEW_INTENT = "onNewIntent";

    public static final String ON_START_PLAY_ACTIVITY = "onStartPlayActivity";

    /**
     * onKeyback, KEY_BACK's keyBack and TUCAO_KEYBACK's tucao_keyback are three separate strings
     * that differ in case or prefix.
     */
    public static final String ON_KEYBACK = "onKeyback";

    public static final String ON_SEEK_COMPLETE = "onSeekComplete";

    public static final String ON_VOLUME_COMPLETE = "onVolumeComplete";

    public static final String ON_DRAG_SEEK_BAR_PROGRESS = "onDragSeekBarProgress";

    public static final String ON_CLICK_PLAY_BUTTON = "onClickPlayButton";

    public static final String ON_CLICK_MODE_SWITCH = "onClickModeSwitch";

    public static final String ON_CLICK_BRIGHTNESS = "onClickBrightness";

    public static final String ON_CLICK_LOCK = "onClickLock";

    public static final String ON_CLICK_UNLOCK = "onClickUnLock";

    public static final String ON_CLICK_BACK_BUTTON_EXIT = "onClickBackButtonExit";

    public static final String ON_PLAY_VIDEO = "onPlayVideo";

    public static final String ON_PV_PLAY_VIDEO = "onPVPlayVideo";

    public static final String ON_STOP_VIDEO = "onStopVideo";

    public static final String PLAY_DURATION = "playDuration";

    /**
     * Same onSwitchMode value as ON_SWITCH_MODE.
     */
    public static final String ON_SWITCH_MODE_ALT = "onSwitchMode";

    public static final String ON_ZEUS_START = "onZeusStart";

    public static final String ON_ZEUS_END = "onZeusEnd";

    /**
     * These four tucao_ keys all begin with the TUCAO value tucao, so a startsWith test on tucao
     * would accept all five strings; compare whole strings to tell them apart.
     */
    public static final String TUCAO_GET_URL = "tucao_get_url";

    public static final String TUCAO_DANMU_SWITCH = "tucao_danmu_switch";

    public static final String TUCAO_KEYBACK = "tucao_keyback";

    public static final String TUCAO_EXPAND = "tucao_expand";

    public static final String ON_POSTER_LOAD = "onPosterLoad";

    public static final String EPISODE_DATA_REQUEST = "episodeDataRequest";

    public static final String EPISODE_DATA_RECEIVE = "episodeDataReceive";

    public static final String ON_CREATE = "onCreate";

    public static final String ON_RESTART = "onRestart";

    public static final String CATE = "cate";

    public static final String WHAT = "what";

    /**
     * bdvideoseries begins with bdvideo, so a startsWith test on BDVIDEO also accepts
     * BDVIDEO_SERIES.
     */
    public static final String BDVIDEO = "bdvideo";

    public static final String BDVIDEO_SERIES = "bdvideoseries";

    public static final String PLAYER_ID = "player_id";

    public static final String CURRENT_POS = "current_pos";

    public static final String LIBS_DIR = "libs_dir";

    public static final String AK = "ak";

    public static final String SK = "sk";

    public static final String DOWNLOAD_ENABLE = "download_enable";

    public static final String ACTIVITY_NAME = "activity_name";

    public static final String AD_TIME_LIMIT = "ad_time_limit";

    public static final String FORCE_PORTRAIT = "force_portrait";

    public static final String ENTER_FORCE_LANDSCAPE = "enter_force_landscape";

    public static final String PLAYER_TYPE = "player_type";

    public static final String CYBER_LIBS_READY = "cyber_libs_ready";

    /**
     * The four baywin_ keys are separate snake_case strings, while ON_NO_BAYWIN_PERMISSION above
     * is camelCase, onNoBaywinPermission.
     */
    public static final String BAYWIN_LOC_X = "baywin_loc_x";

    public static final String BAYWIN_LOC_Y = "baywin_loc_y";

    public static final String BAYWIN_MIN_WIDTH = "baywin_min_width";

    public static final String BAYWIN_DEF_WIDTH = "baywin_def_width";

    /**
     * Same settings string as SETTINGS.
     */
    public static final String SETTINGS_ALT = "settings";

    public static final String VIEW_TYPE = "view_type";

    public static final String PLAYER_MODE = "player_mode";

    public static final String IS_FROM_FEED = "is_from_feed";

    public static final String SERIES_KEY = "series_key";

    /**
     * Same cookies string as COOKIES.
     */
    public static final String COOKIES_ALT = "cookies";

    /**
     * The value is videotype with no underscore; it differs from TYPE (type) and from
     * VideoTypes.V_TYPE_KEY (vType).
     */
    public static final String VIDEO_TYPE_KEY = "videotype";

    public static final String NORMAL = "normal";

    public static final String LETV = "letv";

    public static final String DETAIL_ID = "detail_id";

    public static final String PLAY_URL = "play_url";

    /**
     * pageUrl is camelCase among the snake_case detail_id and play_url around it.
     */
    public static final String PAGE_URL = "pageUrl";

    public static final String DOWNLOAD_KEY = "download_key";

    public static final String VIDEO_FROM = "video_from";

    public static final String BAIDUYUN = "baiduyun";

    public static final String VIDEO_MODE = "video_mode";

    public static final String VIDEO_LIST = "video_list";

    public static final String LISTENERS = "listeners";

}
