/*
 * Builds the reader's read-time reward banner: one image view whose picture depends on this week's
 * read time, the activity tiers and the reader theme. A click on it starts an upload and runs the
 * configured command. The constructor inflates the layout and fills the banner once from
 * ReadFlowManager's stored config and latest sync result, so later changes there are not shown
 * until a new instance is made. getView logs a show event on each call and returns the same
 * inflated root.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.discovery.novel.NovelRuntime;
import com.baidu.searchbox.discovery.novel.NovelUbcUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.ubc.provider.UbcHolder;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.NovelAccountManager;

import org.json.JSONObject;

public class ReadFlowCouponView {

    private static final String KEY_FROM = "from";
    private static final String KEY_PAGE = "page";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_TYPE = "type";
    private static final String VALUE_FROM_NOVEL = "novel";
    private static final String UBC_EVENT_ID = "14";
    private static final String VALUE_SHOW = "show";
    private static final String VALUE_CLICK = "click";

    private static final String PAGE_DURATION_OPERATING = "duration_operating";
    private static final String SOURCE_DURATION_BUTTON = "duration_button";
    public static final String UBC_PAGE_READER_SETTING = "reader_setting";
    private static final String VALUE_OPERATION = "operation";

    private View mMainView;
    private Context mContext;
    private View mRootView;
    private BaseNovelImageView backgroundImageView;

    public static final String READER_THEME_NIGHT = "defaultDark";

    public ReadFlowCouponView(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.novel_read_flow_coupon, null);
        initViews();
    }

    private void initViews() {
        mMainView = mRootView.findViewById(R.id.read_flow_for_coupon_root);
        backgroundImageView = (BaseNovelImageView) mMainView.findViewById(R.id.read_flow_coupon_bg);
        updateCouponView();
    }

    /**
     * Leaves the banner as inflated, with no image set and no click listener, when no config is
     * stored or when isAllAdopted reports true. Any exception in the body is logged and stops the
     * update at that point.
     */
    private void updateCouponView() {
        ReadFlowManager readFlowManager = ReadFlowManager.getInstance();
        final ReadFlowConfig readflowHistory = readFlowManager.getReadFlowHistory();
        ReadTimeSyncResult syncResult = readFlowManager.getReadTimeSyncResult();
        if (readflowHistory == null) {
            return;
        }
        try {

            int readThis = 0;
            int weekReadTime = readflowHistory.weekReadTime;
            // A nonzero week read time from the latest sync wins over the one in the stored
            // config; zero is treated as absent.
            if (syncResult != null) {
                if (syncResult.weekReadTime != 0) {
                    weekReadTime = syncResult.weekReadTime;
                }
            }
            Log.d("ReadFlow", "maxExchangedReadTime: " + readflowHistory.maxExchangedReadTime);

            String imgUrl = readflowHistory.defaultImg;
            String imgUrlNight = readflowHistory.defaultImgNight;
            org.json.JSONArray act = readflowHistory.acts;
            final JSONObject command = readflowHistory.mCommand;
            // optString never returns null, so for configs made by parseFromJson this check always
            // runs, even when the key is missing.
            if (readflowHistory.exchangedReadTime != null) {
                try {
                    boolean isAdopted = readFlowManager.isAllAdopted();
                    if (isAdopted) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            int index = -1;
            // Scans tiers from last to first and keeps the first one whose readtime the week total
            // reaches, i.e. the reached tier latest in array order. Example: readtimes 60, 120,
            // 300 and weekReadTime 150 skip 300 and stop at 120, giving index 1 and that tier's
            // img and img_night. When no tier is reached, index stays -1 and readThis ends as the
            // first tier's readtime.
            for (int i = act.length() - 1; i >= 0; i--) {
                JSONObject jsonObject = act.getJSONObject(i);
                readThis = jsonObject.getInt("readtime");
                if (weekReadTime >= readThis) {
                    index = i;
                    imgUrl = jsonObject.optString("img");
                    imgUrlNight = jsonObject.optString("img_night");
                    break;
                }
            }
            backgroundImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ReaderManager.getInstance(mContext).isMenuShow()) {
                        ReaderManager.getInstance(mContext).hideMenu();
                    }
                    // Passing false means syncThreshold is not used as a lower bound, so any
                    // positive pending total is uploaded.
                    ReadFlowDbHelper.getInstance().uploadNewReadDuration(false,
                            readflowHistory.syncThreshold);
                    if (command != null) {
                        NovelRuntime.getActionHandler().handleAction(mContext, command);
                    }
                    // Same payload as the show event in getView, with type click and the account's
                    // membership type in ext.
                    JSONObject content = new JSONObject();
                    try {
                        content.put(KEY_FROM, VALUE_FROM_NOVEL);
                        content.put(KEY_PAGE, PAGE_DURATION_OPERATING);
                        content.put(KEY_SOURCE, SOURCE_DURATION_BUTTON);
                        content.put(KEY_TYPE, VALUE_CLICK);
                        JSONObject ext = new JSONObject();
                        ext.put("membership", NovelAccountManager.getInstance().getMembershipType());
                        content.put("ext", ext);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    UbcHolder.getUbc().onEvent(UBC_EVENT_ID,
                            content.toString());

                    NovelUbcUtils.statReaderEvent(
                            UBC_PAGE_READER_SETTING,
                            VALUE_OPERATION);
                }
            });
            String manager = (String) ReaderManager.getInstance
                    (mContext).invoke("getReaderTheme");

            // The tier image is used only while that tier's readtime is not yet adopted.
            // Otherwise, or with no reached tier, the default images are shown, and only this path
            // applies or clears the night color filter from the app-wide night mode. The reader
            // theme picks the day or night image, matched against READER_THEME_NIGHT
            // case-insensitively.
            if (index != -1 && !readFlowManager.isAdopted(readThis)) {
                if (manager.equalsIgnoreCase(READER_THEME_NIGHT)) {
                    backgroundImageView.setImage(imgUrlNight);
                } else {
                    backgroundImageView.setImage(imgUrl);
                }
            } else {
                if (manager.equalsIgnoreCase(READER_THEME_NIGHT)) {
                    backgroundImageView.setImage(readflowHistory.defaultImgNight);
                } else {
                    backgroundImageView.setImage(readflowHistory.defaultImg);
                }
                if (SkinManager.isNightModeEnabled()
                        ) {
                    backgroundImageView.setColorFilter(NightColorFilters.createNightColorFilter());
                } else {
                    backgroundImageView.clearColorFilter();
                }
            }
        } catch (Exception e) {
            Log.e("parse error", e.getMessage());
        }

    }


    /**
     * Each call reports one show event, so calling it repeatedly for the same banner counts
     * several impressions.
     */
    public View getView() {
        JSONObject content = new JSONObject();
        try {
            content.put(KEY_FROM, VALUE_FROM_NOVEL);
            content.put(KEY_PAGE, PAGE_DURATION_OPERATING);
            content.put(KEY_SOURCE, SOURCE_DURATION_BUTTON);
            content.put(KEY_TYPE, VALUE_SHOW);
            JSONObject ext = new JSONObject();
            ext.put("membership", NovelAccountManager.getInstance().getMembershipType());
            content.put("ext", ext);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent(UBC_EVENT_ID,
                content.toString());
        return mRootView;
    }
}
