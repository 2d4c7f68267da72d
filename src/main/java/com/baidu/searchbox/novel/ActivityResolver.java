/*
 * Resolves an Activity by delegating to AbsFragmentActivity.getActivity; any other argument,
 * including null, yields null.
 */
package com.baidu.searchbox.novel;

import android.app.Activity;

import com.baidu.searchbox.novel.base.AbsFragmentActivity;

public class ActivityResolver implements IActivity {

    @Override
    public Activity getActivity(IActivity fragment) {
        if (fragment instanceof AbsFragmentActivity) {
            return ((AbsFragmentActivity)fragment).getActivity();
        }
        return null;
    }

}
