/*
 * Requests the one-day-free coupon for a guest user and, depending on the reply, either opens a
 * floating bonus guide or shows a toast. The constructor attaches a CouponCallback. getParams
 * sends one "data" parameter built by buildParams. parseResponse, handed to the base request
 * through getDataParser, unwraps the nested reply before the callback reads it. The silent flag
 * given at construction decides whether a reply with no claim flag and no tip still opens the
 * guide, and whether the click statistic is sent.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusData;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.digest4util.MD5Utils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取优惠券
 */
public class AddGuestCouponRequest extends BaseActionRequest<JSONObject> implements NovelActionDataParser {
    private static final String TAG = "addCouponTask";
    public static final String ACTION = "addguestcoupon";
    private static final String KEY_APP_CODE = "app_code";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_BEANS = "beans";
    private static final String KEY_BOOK_ID = "book_id";

    private static final String APP_KEY = "APP_KEY_PLACEHOLDER";
    /**
     * App code sent in the body; it is also the first half of the string hashed for the signature.
     */
    private static final String ONE_DAY_FREE_APP_CODE = "novel_newuser_oneday_free";

    private static final String KEY_GOT_ONE_DAY_FREE = "got_guest_oneday_free";
    private static final String KEY_SUCCESS_IMG_URL = "success_img_url";
    private static final String KEY_TIP = "tip";

    /**
     * isSilent is stored in the callback, not in the request, so it only affects how the reply is
     * handled.
     */
    public AddGuestCouponRequest(boolean isSilent) {
        super(ACTION);
        setCallback(new CouponCallback(isSilent));
    }

    @Override
    protected List<NetParam<?>> getParams() {
        List<NetParam<?>> params = new ArrayList<>(1);
        params.add(new NetParam<String>("data", buildParams()));
        return params;
    }

    @Override
    public JSONObject parseResponse(NetResponse result, ActionJsonData data) {
        if(result == null){
            return null;
        }
        JSONObject jsonObject = result.getData();
        if (jsonObject == null) {
            return null;
        }
        String novelJson = jsonObject.optString("novel");
        if (TextUtils.isEmpty(novelJson)) {
            return null;
        }
        try {
            JSONObject jsonObjectTemp = new JSONObject(novelJson);
            return new JSONObject(jsonObjectTemp.optString(ACTION));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a plain (not encoded) JSON body: the app code, a signature made by MD5 over the app
     * code followed by APP_KEY, and beans fixed to "1". A JSONException is only printed, so the
     * returned string can lack later fields.
     */
    private String buildParams() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_APP_CODE, ONE_DAY_FREE_APP_CODE);
            json.put(KEY_SIGN, MD5Utils.toMd5((ONE_DAY_FREE_APP_CODE + APP_KEY).getBytes(),
                    false));
            json.put(KEY_BEANS, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Handles the parsed JSON object; onFail does nothing, so a failed request leaves no trace on
     * screen.
     */
    private class CouponCallback implements IResponseCallback {

        private boolean silent;

        public CouponCallback(boolean isSilent) {
            silent = isSilent;
        }

        @Override
        public void onSuccess(Object response) {
            // The cast relies on parseResponse returning a JSONObject or null.
            onResponse((JSONObject) response);
        }

        @Override
        public void onFail() {

        }

        public void onResponse(JSONObject response) {
            NovelLog.d(TAG, "response:" + response);
            if (response == null) {
                return;
            }
            // Only a value of exactly 1 counts as claimed; a missing field reads as 0.
            boolean hasGot = response.optInt(KEY_GOT_ONE_DAY_FREE) == 1 ? true : false;
            String tip = response.optString(KEY_TIP);
            String picUrl = response.optString(KEY_SUCCESS_IMG_URL);

            // The guide branch needs any one of the claim flag, a non-empty tip or silent mode,
            // and then also a picture URL, else it returns without marking anything. The else
            // branch is reached only when the flag is not 1, the tip is empty and the request is
            // not silent. Example: flag 0, tip "done", no picture URL → returns with no state
            // change.
            if (hasGot || !TextUtils.isEmpty(tip) || silent) {
                if (TextUtils.isEmpty(picUrl)) {
                    return;
                }

                // The claim is recorded before the guide launches, so it stays recorded even if
                // starting the activity throws.
                BookSyncState.setNovel1DayFreeClaimed();
                // Zero animations for the next transition, so the guide appears without a slide.
                NovelBaseActivity.setNextPendingTransition(0, 0, 0, 0);
                Intent intent = new Intent(NovelAppContext.getAppContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "new_user_bonus");
                intent.putExtra("is_fullscreen", false);
                NovelNewUserBonusData data = new NovelNewUserBonusData();
                data.setPicUrl(picUrl);
                data.setIsOneDayAdopted(true);
                intent.putExtra("extra", data);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelAppContext.getAppContext().startActivity(intent);
                // The click statistic is only sent for a user-triggered request; the show
                // statistic below is sent in both modes.
                if (!silent) {
                    NovelUbcLogger.sendStat("835", "click",
                            "gift_select_popup", "1days_adopted");
                }
                NovelUbcLogger.sendStat("835", "show",
                        "1days_adopted_popup", "");
            } else {
                UniversalToast.makeText(NovelAppContext.getAppContext(), tip);
            }
        }
    }

    @Override
    protected NovelActionDataParser<JSONObject> getDataParser() {
        return this;
    }
}
