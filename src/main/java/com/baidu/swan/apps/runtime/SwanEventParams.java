package com.baidu.swan.apps.runtime;

/**
 * Parameter keys for swan events
 */
public interface SwanEventParams {
    // general

    String EVENT_PARAMS_RESET_FLAGS = "event_params_reset_flags";

    // installer

    /** 安装进度 */
    String EVENT_PARAMS_INSTALLER_PROGRESS = " event_params_installer_progress";

    // maintainer

    /** 更新到的包 */
    String EVENT_PARAMS_PKG_UPDATE = " event_params_pkg_update";
}
