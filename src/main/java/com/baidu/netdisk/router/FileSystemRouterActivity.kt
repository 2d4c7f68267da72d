/*
 * Declares an empty Activity subclass with no behavior of its own.
 */
package com.baidu.netdisk.router

import android.app.Activity

class FileSystemRouterActivity : Activity()
