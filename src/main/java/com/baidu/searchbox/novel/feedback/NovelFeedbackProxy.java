/*
 * Singleton facade that passes feedback requests unchanged to the NovelFeedbackLauncher singleton.
 * Both instances are created lazily by holder classes.
 */
package com.baidu.searchbox.novel.feedback;

import android.app.Activity;

import org.json.JSONObject;

public class NovelFeedbackProxy {

    /**
     * Type value for novel feedback; this class forwards type without checking it.
     */
    public static final String FEEDBACK_TYPE_NOVEL = "2";

    private NovelFeedbackProxy(){
    }

    private static class InstanceHolder {
        private static NovelFeedbackProxy sInstance = new NovelFeedbackProxy();
    }

    public static NovelFeedbackProxy getInstance(){
        return InstanceHolder.sInstance;
    }

    public void openFeedback(Activity activity, String type, String gid, String txtid, JSONObject postData){
        NovelFeedbackLauncher.getInstance().openFeedback(activity,type, gid, txtid, postData);
    }
}
