/*
 * Shares a ShareInfo through the IShare that ShareAccessor returns, and closes the calling
 * activity when sharing reports success. shareInfo packs the title, content, link and thumbnail
 * into a JSON object with type "1", then posts the share call to the UI thread.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.newuser.ShareInfo;
import com.baidu.searchbox.novel.share.access.ShareAccessor;
import com.baidu.searchbox.novel.share.interfaces.IShare;
import com.baidu.searchbox.novel.share.interfaces.OnSocialListener;

import org.json.JSONException;
import org.json.JSONObject;

public class StoryShareHelper {

    private static final String jsonKeyIconUrl = "iconUrl";
    private static final String jsonKeyLinkUrl = "linkUrl";
    private static final String jsonKeyType = "type";
    private static final String PARAM_SHARE_CONTENT = "content";
    private static final String PARAM_SHARE_TITLE = "title";
    private static final String shareTypeOne = "1";

    /**
     * Returns true once the share is posted, not when it completes, and false if JSON building
     * fails or activity is null; the JSON is built before the null check.
     */
    public static boolean shareInfo(final Activity activity, ShareInfo shareInfo) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(PARAM_SHARE_TITLE, shareInfo.getShareTitle());
            jsonObject.put(jsonKeyType, StoryShareHelper.shareTypeOne);
            jsonObject.put(PARAM_SHARE_CONTENT, shareInfo.getShareContent());
            jsonObject.put(jsonKeyLinkUrl, shareInfo.getShareUrl());
            jsonObject.put(jsonKeyIconUrl, Uri.parse(shareInfo.getShareThumbnail()));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        if (TextUtils.isEmpty(jsonObject.toString())) {
            return false;
        }
        // Only onSuccess acts; failure and cancel leave the activity open.
        final OnSocialListener listener = new OnSocialListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject result) {
                StoryShareHelper.finishActivity(activity);
            }

            @Override
            public void onFail(int erroCode, String result) {
            }

            @Override
            public void onCancel() {
            }
        };
        if (activity != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    IShare iShare = ShareAccessor.getInstance().getShare();
                    // Set before share() so that this share's callbacks reach the listener.
                    iShare.setSocialListener(listener);
                    Activity shareActivity = activity;
                    iShare.share(shareActivity, shareActivity.getWindow().findViewById(16908290), jsonObject.toString(), 1);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Called from onSuccess; a null activity is ignored.
     */
    private static void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.finish();
    }
}
