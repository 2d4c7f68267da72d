/*
 * Holds the process Application in a lateinit field; reading it before assignment throws.
 */
package com.baidu.netdisk

import android.app.Application

object ApplicationHolder {
    lateinit var applicationContext: Application
}
