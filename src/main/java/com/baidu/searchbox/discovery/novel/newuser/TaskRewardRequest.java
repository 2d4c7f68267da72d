/*
 * Asks the server for the reward of a task, identified by a hook and a task id, and acts on the
 * reply. The constructor logs its arguments and attaches TaskRewardCallback. getParams sends a
 * plain JSON body under "data", and parseResponse unwraps the nested "novel" and action strings.
 * The callback branches on the hook: afterComplete refreshes the shelf's free-book data on both
 * success and failure, while other hooks read an interact code to open a URL or show a popup
 * dialog.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.io.ActionJsonData;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.base.BaseActionRequest;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.net.base.NetParam;
import com.baidu.searchbox.story.net.base.NetResponse;
import com.baidu.searchbox.story.net.base.NovelActionDataParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskRewardRequest extends BaseActionRequest<JSONObject> implements NovelActionDataParser {
    public static final String ACTION = "taskrewardget";
    private static final String KEY_URL = "url";

    /**
     * Hook value for a reward requested after a task completes; the reply body is ignored and
     * free-book data is refreshed.
     */
    public static final String AFTER_COMPLETE = "afterComplete";
    /**
     * Hook value for a reward requested by a click; failure shows a toast only for this hook.
     */
    public static final String ON_CLICK = "onClick";

    private static final String KEY_HOOK = "hook";
    private static final String KEY_TASK_ID = "taskId";

    private static final String KEY_INTERACT = "interact";
    private static final String KEY_POPUP = "popup";

    /**
     * Interact codes in the reply; any other value, including a missing one (0), triggers nothing.
     */
    private static final int INTERACT_URL = 1;
    private static final int INTERACT_POPUP = 2;

    private String hook;
    private String mTaskId;

    public TaskRewardRequest(String hook, String taskId) {
        super(ACTION);
        this.hook = hook;
        mTaskId = taskId;
        NovelLog.d("NovelNewActUtils", "taskrewardget, hook = " + hook + "taskId = " + taskId);
        setCallback(new TaskRewardCallback());
    }

    @Override
    protected List<NetParam<?>> getParams() {
        List<NetParam<?>> params = new ArrayList<>(1);
        params.add(new NetParam<String>("data", buildParams()));
        return params;
    }

    @Override
    public JSONObject parseResponse(NetResponse result, ActionJsonData data) {
        if (result == null) {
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
            NovelLog.d("NovelNewActUtils", "taskRewardGet, response =  " + jsonObjectTemp.toString());
            JSONObject data1;
            data1 = new JSONObject(jsonObjectTemp.optString(ACTION));
            return data1;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Plain JSON with the hook and task id; org.json drops a key whose value is null, so a null
     * hook or id is left out of the body.
     */
    private String buildParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_HOOK, hook);
            jsonObject.put(KEY_TASK_ID, mTaskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /*onClick 的任务：
                    * interact = 1：打开 url
                    * interact = 2：popup 为弹框内容
    afterComplete 的任务：
                    * 重新请求书架免费书数据*/
    private class TaskRewardCallback implements IResponseCallback {

        @Override
        public void onSuccess(Object response) {
            onResponse((JSONObject) response);
        }

        /**
         * A null reply returns before the hook is checked, so afterComplete does not refresh in
         * that case, unlike in onFail.
         */
        public void onResponse(JSONObject response) {
            if (response == null) {
                return;
            }
            // For afterComplete the reply content is not read at all; the free-book request runs
            // for the current novel id.
            if (AFTER_COMPLETE.equals(hook)) {
                NovelLog.d("NovelNewActUtils", "taskrewarget return request bookfree");
                NovelShelfDataManager.getInstance().requestBookFree(NovelAppContext.getAppContext(), NovelUtility.getCurrentNovelGid(), false);
                return;
            }
            // Example: interact 1 with a url opens that page; interact 2 passes the popup string
            // to the dialog.
            int interact = response.optInt(KEY_INTERACT);
            String url;
            switch (interact) {
                case INTERACT_URL:
                    url = response.optString(KEY_URL);
                    openUrl(url);
                    break;
                case INTERACT_POPUP:
                    String content = response.optString(KEY_POPUP);
                    showAdoptDialog(content);
                    break;
            }
        }

        @Override
        public void onFail() {
            // A failed onClick request shows the adopt-fail toast; afterComplete still refreshes
            // the free-book data; any other hook does nothing.
            if (ON_CLICK.equals(hook)) {
                UniversalToast.makeText(mContext,
                        mContext.getResources().getString(R.string.novel_read_task_adopt_fail)).showToast();
            } else if (AFTER_COMPLETE.equals(hook)) {
                NovelLog.d("NovelNewActUtils", "taskrewarget return request bookfree");
                NovelShelfDataManager.getInstance().requestBookFree(NovelAppContext.getAppContext(), NovelUtility.getCurrentNovelGid(), false);
            }
        }
    }

    private void showAdoptDialog(String content) {
        // Zero transitions for the next activity, and NEW_TASK below because the start comes from
        // the application context.
        NovelBaseActivity.setNextPendingTransition(0, 0, 0, 0);
        Intent intent = new Intent(NovelAppContext.getAppContext(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "new_act_task_adopt_dlg");
        intent.putExtra("is_fullscreen", false);
        // The raw popup string from the reply is passed as the guide's extra.
        intent.putExtra("extra", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NovelAppContext.getAppContext().startActivity(intent);
    }

    private void openUrl(String url) {
        // An empty URL opens nothing; otherwise the URL goes through UrlProcessor before the light
        // browser opens it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String processUrl = UrlProcessor.getInstance(NovelAppContext.getAppContext()).processUrl(url);
        NovelUtility.openLightBrowser(NovelAppContext.getAppContext(), processUrl);
    }

    @Override
    protected NovelActionDataParser<JSONObject> getDataParser() {
        return this;
    }
}
