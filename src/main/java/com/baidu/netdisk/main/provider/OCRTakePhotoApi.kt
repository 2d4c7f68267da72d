package com.baidu.netdisk.main.provider

import android.app.Activity
import com.baidu.netdisk.router.ActivityRouterCallback
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.router.RouterPaths
import com.baidu.netdisk.router.RouterPaths2

/** OCR provider of the modules' OCRTakePhotoApiGen callers: opens the scan camera on its Word tab for a result. */
class OCRTakePhotoApi {

    fun startOcrToWordTakePhotoActivity(activity: Activity, requestCode: Int) {
        Router.navigate(RouterPaths.routerScheme + RouterPaths2.OCR_TAKE_PHOTO_PATH + "?initTab=word", ActivityRouterCallback(activity, requestCode, null))
    }
}
