package com.baidu.netdisk.mysettings

import android.app.Activity

/**
 * The settings screen that the mobile-data alert notification (NotificationUtil) opens. Written
 * by the start's helper for that one call (the account part owns mysettings): only the screen
 * class the notification names.
 */
class SettingsActivity : Activity()
