/*
 * Declares two start actions and a handler for an Android activity result.
 */
package com.baidu.netdisk.ui.share

import android.content.Intent

interface ISetAvatarPresenter {

    fun startCamera()
    fun startGallery()
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
}
