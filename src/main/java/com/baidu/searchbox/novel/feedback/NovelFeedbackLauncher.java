/*
 * Singleton implementation of IFeedback that opens the feedback activity through
 * ContainerAbilityDelegate. The single instance is created lazily by the holder class on the first
 * getInstance call.
 */
package com.baidu.searchbox.novel.feedback;

import android.app.Activity;

import com.baidu.searchbox.novel.api.ContainerAbilityDelegate;

import org.json.JSONObject;

public class NovelFeedbackLauncher implements IFeedback {
    private NovelFeedbackLauncher(){
    }

    private static class InstanceHolder {
        private static NovelFeedbackLauncher sInstance = new NovelFeedbackLauncher();
    }

    public static NovelFeedbackLauncher getInstance(){
        return InstanceHolder.sInstance;
    }

    @Override
    public void openFeedback(Activity activity,String type, String gid, String txtid, JSONObject postData) {
        // Only the activity is forwarded; type, gid, txtid and postData are not used by this call.
        ContainerAbilityDelegate.getInstance().callFeedBackActivity(activity);
    }
}
