/*
 * Constant page names and startup stage names; "app" and "start" would make StartupTimer milestone
 * "app::start".
 */
package com.baidu.netdisk.startup

object PageStage {
    const val APP_PAGE = "app"
    const val NAVI_PAGE = "navi"
    const val MAIN_PAGE = "main"
    const val HOME_PAGE = "home"
    const val HOME_FRAG_PAGE = "homeFrag"
    const val DEFAULT_PAGE = "default"
    const val START_STAGE = "start"
    const val ATTACH_STAGE = "attach"
    const val CREATE_STAGE = "create"
    const val RESUME_STAGE = "resume"
    const val FOCUS_STAGE = "focus"
    const val END_STAGE = "end"
}
