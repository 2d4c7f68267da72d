/*
 * Single-method contract that starts authorization and reports completion to an
 * OnAuthorizeFinishListener.
 */
package com.baidu.netdisk.ui.open;

import android.app.Activity;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;

public interface IAuthorizable
{
    void authorize(Activity activity, OnAuthorizeFinishListener listener, QuickSettingExtra extra);
}
