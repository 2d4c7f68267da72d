package com.baidu.swan.apps.runtime;

/**
 * Events for swan app
 */
public interface SwanEvents extends SwanEventParams {
    // events

    /** 用于标识事件不需要进行入队操作的tag */
    String FLAG_FORCE_POST = "event_flag_force_post";

    /**
     * Notify recall callback now
     */
    String EVENT_ON_STILL_MAINTAINING = "event_on_still_maintaining";

    /**
     * Notify someone else has the ownership of this app
     */
    String EVENT_ON_APP_OCCUPIED = "event_on_app_occupied";

    /**
     * Notify the app has been cleaned
     */
    String EVENT_ON_APP_RESETED = "event_on_app_reseted";

    /**
     * Notify the app has been updated
     */
    String EVENT_ON_APP_UPDATED = "event_on_app_updated";

    /**
     * Notify the package for {@link #EVENT_PARAMS_PKG_UPDATE} has maintained
     */
    String EVENT_ON_PKG_MAINTAIN_FINISH = "event_on_pkg_maintain_finish";

    /**
     * Event values are matched as exact strings, for example as EventDispatcher keys, so each one
     * must stay distinct.
     */
    String EVENT_ON_APP_PURGED = "event_on_app_purged";

    /**
     * Notify the app icon may be updated
     */
    String EVENT_ON_APP_ICON_UPDATE = "event_on_app_icon_update";

    String INSTALLER_ON_PROGRESS = "installer_on_progress";

    String INSTALLER_ON_PUMP_FINISH = "installer_on_pump_finish";

    String INSTALLER_ON_FINISH = "installer_on_finish";

    String INSTALLER_ON_START = "installer_on_start";

    String EVENT_FIRST_ACTION_LAUNCHED = "event_first_action_launched";

    /**
     * The plain, _IN and _OUT messenger events are separate ids, so a callback registered for one
     * does not receive the others.
     */
    String EVENT_MESSENGER_CALL = "event_messenger_call";

    String EVENT_MESSENGER_CALL_IN = "event_messenger_call_in";

    String EVENT_MESSENGER_CALL_OUT = "event_messenger_call_out";

    /**
     * Each start/finish pair is two ids; listening for both means registering both.
     */
    String EVENT_PMS_CHECK_START = "event_pms_check_start";

    String EVENT_PMS_CHECK_FINISH = "event_pms_check_finish";

    String EVENT_PKG_DOWNLOAD_START = "event_pkg_download_start";

    String EVENT_PKG_DOWNLOAD_FINISH = "event_pkg_download_finish";

    String EVENT_PRELOAD_START = "event_preload_start";

    String EVENT_PRELOAD_FINISH = "event_preload_finish";

    String EVENT_PRELOAD_ERROR = "event_preload_error";
}
