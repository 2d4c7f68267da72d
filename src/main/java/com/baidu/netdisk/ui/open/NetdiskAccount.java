/*
 * Account whose authorize call reports at once, without touching the activity, a false flag and
 * the extra's config, or null when no extra is given.
 */
package com.baidu.netdisk.ui.open;

import android.app.Activity;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.open.model.Account;

public class NetdiskAccount extends Account implements IAuthorizable
{

    @Override
    public void authorize(Activity activity, OnAuthorizeFinishListener listener, QuickSettingExtra extra)
    {
        listener.onAuthorized(false, extra == null ? null : extra.config);
    }

}
