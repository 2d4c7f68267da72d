/*
 * Presenter for a "purchased" entry header shown above the file list. It inflates the header, adds
 * or removes it depending on the view and a stored flag, and decides from the server activity
 * config and a stored show counter whether a guide text is available. Tapping the header opens a
 * one-page guide dialog. Both of its buttons mark the guide as displayed and remove the header,
 * and confirm also opens a main-activity tab. onInitHeaderView must run before the header is added
 * or removed, since both use the inflated view it creates. Its persistent state lives in
 * AppConfig4 keys.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ConfigActivitySettings;
import com.baidu.netdisk.component.filesystem.caller.ActivityStarter;
import com.baidu.netdisk.component.filesystem.caller.OnlineTaskCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.onlineactivity.ActivityParser;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFilePurchasedHeadView;
import com.baidu.netdisk.ui.dialog.CenterPagerGuideDialog;
import com.baidu.netdisk.ui.dialog.GuideItem;
import com.baidu.netdisk.ui.widget.IGuideClickListener;

import java.util.ArrayList;

/**
 * 网盘文件列表头部入口Presenter
 */
public class NetdiskFilePurchasedPresenter implements View.OnClickListener{

    private static final String TAG = "NetdiskFilePurchasedPresenter";

    private INetdiskFilePurchasedHeadView mHeaderView;

    /**
     * 是否有已购页面引导头
     */
    private boolean mHasPurchasedHeader = false;

    /**
     * 已购入口文案
     */
    private String mGuideText = "";

    /**
     * Set to true once updateGuideMsg reaches the guide-description check, or when the guide
     * config is off; nothing here sets it back to false.
     */
    private boolean isUpdatePurchase = false;

    /**
     * 已购入口头部视图
     */
    private View mPurchasedHeadView;

    /**
     * Both buttons set the displayed flag, after which addPurchasedHeadView always returns early,
     * so the header does not come back.
     */
    private IGuideClickListener clickListener = new IGuideClickListener() {
        @Override
        public void onClickConfirm() {
            // 已购动画
            TradeCommonApiFacade.playPurchasedLottie(mHeaderView.getActivity());
            // 打开主页面对应的标签
            ActivityStarter.openMainActivity(mHeaderView.getActivity(), 8);
            setPurchasedGuideDisplayed();
            // 去掉列表上方的入口
            onRefreshHeadViews(false);
            UBCStatistics.onEventStatistics("2222", "file", "clk", "entrance_move",
                    "buying_go", "");

        }

        @Override
        public void onClickClose() {
            setPurchasedGuideDisplayed();
            // 去掉列表上方的入口
            onRefreshHeadViews(false);
        }
    };

    public NetdiskFilePurchasedPresenter(INetdiskFilePurchasedHeadView netdiskFilePurchasedHeadView) {
        this.mHeaderView = netdiskFilePurchasedHeadView;
    }

    /**
     * 初始化已购引导头
     */
    public void onInitHeaderView() {

        // 已购入口的头部视图
        mPurchasedHeadView = LayoutInflater.from(mHeaderView.getActivity()).inflate(
                R.layout.purchased_listview_header, null);
        TextView purchasedText = (TextView)mPurchasedHeadView.findViewById(R.id.purchased_header_text);
        purchasedText.setText(R.string.purchased_header_view_title);
        mPurchasedHeadView.setOnClickListener(this);
    }

    public boolean isUpdated() {
        return isUpdatePurchase;
    }

    /**
     * 获取已购运营活动引导语
     *
     * @return 展示已购引导返回true，否则返回false
     */
    public boolean updateGuideMsg() {
        Logger.i(TAG, "update guide msg");
        // Wraps the server activity-settings config; when it disables the purchased guide, the
        // method marks itself updated and returns false without touching the counter.
        final ConfigActivitySettings checker = new ConfigActivitySettings(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType
                        .ACTIVITY_SETTINGS));
        if (checker.isPurchasedGuide()) {
            OnlineActivityInfo onlineActivityInfo = OnlineTaskCaller.getActivityInfo(5);
            if (onlineActivityInfo != null && onlineActivityInfo.getActivityParser() != null) {
                Logger.i(TAG, "activity model is not null ");
                ActivityParser activityParser = onlineActivityInfo.getActivityParser();
                if (activityParser.guideInfo != null && !TextUtils.isEmpty(activityParser.guideInfo.getDesc())) {
                    isUpdatePurchase = true;
                    int nowCount = AppConfig4.getInstance().getInt("key_show_count_purchased_resource_guide", 0);
                    Logger.i(TAG, "now showcount = " + nowCount + ", precount = " +
                            onlineActivityInfo.getShowCount() + ", desc = " + activityParser.guideInfo.getDesc());
                    // The guide is shown only while the stored count is below the activity's show
                    // count. Example: a limit of 3 with a stored count of 2 sets the text, stores
                    // 3 and returns true; the next call finds 3 < 3 false.
                    if (nowCount < onlineActivityInfo.getShowCount()) {
                        mGuideText = activityParser.guideInfo.getDesc();
                        AppConfig4.getInstance().putInt("key_show_count_purchased_resource_guide",
                                ++nowCount);
                        AppConfig4.getInstance().putBoolean(
                                "key_show_purchased_resource_guide", false);
                        AppConfig4.getInstance().commit();
                        return true;
                    }
                }
            }
            // Reached when there is no activity info, no description, or the show count is used
            // up; mGuideText keeps its previous value.
            return false;
        }

        isUpdatePurchase = true;

        return false;
    }

    public View getPurchasedHeadView() {
        return mPurchasedHeadView;
    }


    /**
     * 刷新列表头部视图
     *
     * @param needShowPurchasedView
     */
    public void onRefreshHeadViews(boolean needShowPurchasedView) {
        // 显示已购入口
        if (mHeaderView.isShowPurchased() && needShowPurchasedView) {
            addPurchasedHeadView();
        } else {
            removePurchasedHeadView();
        }
    }

    /**
     * 添加已购列表头部视图
     */
    public void addPurchasedHeadView() {
        // Once the guide has been displayed, the header is never added again and the display
        // statistic is not logged.
        if (AppConfig4.getInstance().getBoolean("key_has_displayed_purchased_guide", false)) {
            return;
        }
        UBCStatistics.onEventStatistics("2223", "file", "display", "file_list",
                "old_buying", "");
        // Prevents adding the same view twice, though the display statistic above is logged on
        // every call that gets past the flag check.
        if (!mHasPurchasedHeader) {
            mHeaderView.addHeaderView(mPurchasedHeadView);
            mHasPurchasedHeader = true;
        }
    }


    /**
     * 移除已购列表头部视图
     */
    public void removePurchasedHeadView() {
        // Removes unconditionally and clears the flag even if the header was never added.
        mHasPurchasedHeader = false;
        mHeaderView.removeHeaderView(mPurchasedHeadView);
    }

    /**
     * 判断已购头部入口是否添加至列表
     */
    public boolean hasPurchasedHeader() {
        return mHasPurchasedHeader;
    }

    public String getGuideText() {
        // Lazily fetches the text, which can also increment the stored show counter; it may still
        // return an empty string when no guide applies.
        if (TextUtils.isEmpty(mGuideText)) {
            updateGuideMsg();
        }
        return mGuideText;
    }

    @Override
    public void onClick(View view) {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("filelist_purchased_click");
        UBCStatistics.onEventStatistics("2215", "file", "display", "entrance_move",
                "buying", "");
        // Builds a one-item guide dialog whose confirm and close buttons are handled by
        // clickListener.
        ArrayList<GuideItem> items = new ArrayList<GuideItem>();
        GuideItem macardItem = new GuideItem(R.drawable.image_purchase_guide,
                mHeaderView.getActivity().getString(R.string.purchase_dialog_title),
                mHeaderView.getActivity().getString(R.string.purchase_dialog_content), null);
        items.add(macardItem);
        CenterPagerGuideDialog macGaurdDialog = new CenterPagerGuideDialog(mHeaderView.getActivity(),
                items, mHeaderView.getActivity().getString(R.string.macard_dialog_commit_text),
                clickListener);
        macGaurdDialog.show();
    }

    /**
     * 点击了引导弹窗才不再展示已购入口
     */
    private void setPurchasedGuideDisplayed() {
        AppConfig4.getInstance().putBoolean("key_has_displayed_purchased_guide", true);
    }
}
