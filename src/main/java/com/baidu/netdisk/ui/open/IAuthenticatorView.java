/*
 * View contract for an authorization screen: the presenter pushes the request, its result or
 * failure, and a list adapter, and can reach the hosting Activity.
 */
package com.baidu.netdisk.ui.open;

import android.app.Activity;
import android.widget.ListAdapter;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.kernel.architecture.ui.IView;
import com.baidu.netdisk.open.model.AuthResult;

public interface IAuthenticatorView extends IView
{
    void showAuthorization(QuickSettingExtra extra, AuthResult result);
    void showAuthResult(AuthResult result);
    void setAdapter(ListAdapter adapter);
    
    void showAuthFailure(AuthResult result);
    
    Activity getActivity();
}
