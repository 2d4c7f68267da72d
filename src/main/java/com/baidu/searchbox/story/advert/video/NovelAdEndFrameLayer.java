/*
 * Shows an end-of-video ad card over the player, built from the SuffixAdInfo of the bound player.
 * initLayer inflates the hidden card; playerEventOnComplete fills it, logs a show event and
 * attaches click handlers, and playerEventOnInfo hides it again. Clicks on the image, title or
 * container run the ad's cmd, falling back to its button command, report the click and notify an
 * OnAdEndFrameClickListener, while the left button on download-type videos asks the listener to
 * start a download instead. Download state pushed in through onDownloadStateChanged is kept in a
 * field and shown as the left button's text, and night mode recolours the card while it is
 * visible.
 */
package com.baidu.searchbox.story.advert.video;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.SchemeInvoker;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.AdTypeMapper;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.common.download.listener.NovelAdDownloadStateChangeListener;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.NovelBaseVideoPlayerWrapper;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.SuffixAdInfo;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.ad.AdDataHelper;
import com.baidu.searchbox.story.advert.NovelAdUbcReporter;
import com.baidu.searchbox.story.reader.ReaderDataRepository;

/**
 * Description：广告视频播放结束时的封面图层
 */
public class NovelAdEndFrameLayer extends BasePlayerLayer {

    private static final String TAG = "NovelAdEndFrameLayer";

    /**
     * Values passed as clickView to the listener: 1 for the image, 2 for the title, 3 for the left
     * button, 4 for the container; the right button never reports one.
     */
    public static final int CLICK_IMAGE = 1;
    public static final int CLICK_TITLE = 2;
    public static final int CLICK_BUTTON = 3;
    public static final int CLICK_CONTAINER = 4;

    private ViewGroup mContainer;

    private BaseNovelImageView imageView;

    private TextView titleView;

    private TextView leftButton;

    private TextView rightButton;

    /**
     * Single listener, replaced by setOnAdEndFrameClickListener and checked for null before every
     * call.
     */
    private OnAdEndFrameClickListener clickListener;

    /**
     * Last state passed to onDownloadStateChanged; it starts as STATE_NONE, so a download card
     * shown before any update labels the left button with the go-download text.
     */
    private NovelAdDownloadStateChangeListener.StateEnum downloadState = NovelAdDownloadStateChangeListener.StateEnum.STATE_NONE;


    public NovelAdEndFrameLayer(Context context) {
        super(context);
    }

    @Override
    protected void initLayer() {
        // Inflated without a parent and left INVISIBLE, so nothing shows until initView makes it
        // VISIBLE.
        mContainer = (ViewGroup) View.inflate(getContext(), R.layout.novel_layout_ad_video_end_frame_layer, null);
        mContainer.setVisibility(View.INVISIBLE);

        imageView = (BaseNovelImageView) mContainer.findViewById(R.id.img);
        titleView = (TextView) mContainer.findViewById(R.id.tv_name);
        leftButton = (TextView) mContainer.findViewById(R.id.tv_left);
        rightButton = (TextView) mContainer.findViewById(R.id.tv_right);

        Resources resources = getResources();
        // Starts with day colours; onNightModeChanged swaps them only while the card is visible.
        titleView.setTextColor(resources.getColor(R.color.novel_video_ad_btn_text_white));
        leftButton.setTextColor(resources.getColor(R.color.novel_video_ad_btn_text_white));
        rightButton.setTextColor(resources.getColor(R.color.novel_video_ad_btn_text_white));
        leftButton.setBackground(resources.getDrawable(R.drawable.novel_button_radius_red_bg_shape));
    }

    @Override
    public View getContentView() {
        return mContainer;
    }

    @Override
    public int[] getSubscribeEvent() {
        return new int[] {
                PlayerEventCodes.STATE_ERROR
        };
    }

    @Override
    public void playerEventOnComplete() {
        // Each completion rebuilds the card from the current ad info and attaches new click
        // listeners that replace the earlier ones.
        initView();
    }

    @Override
    public void playerEventOnInfo(int extra) {
        // Any info event, whatever its extra code, hides the card with GONE, so it no longer takes
        // layout space.
        mContainer.setVisibility(View.GONE);
    }

    private void initView() {
        // Returns without showing anything when the bound player, its inner wrapper or the suffix
        // ad info is missing.
        NovelBaseVideoPlayerWrapper playerWrapper = getBindPlayer();
        if (playerWrapper == null) {
            return;
        }
        VideoPlayerWrapper videoPlayerWrapper = playerWrapper.getVideoPlayerWrapper();
        if (videoPlayerWrapper == null) {
            return;
        }
        final SuffixAdInfo suffixAdInfo = videoPlayerWrapper.getSuffixAdInfo();
        if (suffixAdInfo == null) {
            return;
        }

        mContainer.setVisibility(View.VISIBLE);

        // Each field is applied only when non-empty, so an empty value leaves whatever the view
        // showed from a previous ad.
        if (!TextUtils.isEmpty(suffixAdInfo.getImage())) {
            imageView.setImageURI(Uri.parse(suffixAdInfo.getImage()));
        }
        if (!TextUtils.isEmpty(suffixAdInfo.getTitle())) {
            titleView.setText(suffixAdInfo.getTitle());
        }
        // The button text is set only when a button command exists; the check is on getButtonCmd,
        // not on the text itself.
        if (!TextUtils.isEmpty(suffixAdInfo.getButtonCmd())) {
            leftButton.setText(suffixAdInfo.getButtonText());
        }

        // 下载类型广告，左边按钮显示下载状态
        if ("largeVideoDownload".equals(getVideoType())) {
            // Overrides the text set above with the label for the stored downloadState, e.g.
            // STATE_PAUSE gives novel_download_continue.
            leftButton.setText(getDownloadStateText(downloadState));
        }

        // Logs a show event for the lastpage area with the video type and its category from
        // AdTypeMapper, once each time the card is shown.
        NovelStatLogger.reportAdEvent("novel",
                "show",
                "afd",
                "1498",
                "lastpage",
                getVideoType(),
                AdTypeMapper.getCategoryOfInnerType(getVideoType()));

        // Also sends a card-show event for the feed tail page with the first ad id from
        // AdDataHelper.
        AlsEventHelper.sendCardShow(NovelCustomAls.DaPage.FEEDPAGE_TAIL, AdDataHelper.getFirstAdId());

        // Image, title and container share one rule: cmd wins over the button command, nothing
        // happens when both are empty, and the listener gets startDownload false.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(suffixAdInfo.getCmd())) {
                    reportClick("addetailurl");
                    SchemeInvoker.invoke(getContext(), suffixAdInfo.getCmd());
                    if (clickListener != null) {
                        clickListener.onAdEndFrameClick(CLICK_IMAGE, false);
                    }
                } else if (!TextUtils.isEmpty(suffixAdInfo.getButtonCmd())) {
                    reportClick("addetailurl");
                    SchemeInvoker.invoke(getContext(), suffixAdInfo.getButtonCmd());
                    if (clickListener != null) {
                        clickListener.onAdEndFrameClick(CLICK_IMAGE, false);
                    }
                }
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(suffixAdInfo.getCmd())) {
                    reportClick("addetailurl");
                    SchemeInvoker.invoke(getContext(), suffixAdInfo.getCmd());
                    if (clickListener != null) {
                        clickListener.onAdEndFrameClick(CLICK_TITLE, false);
                    }
                } else if (!TextUtils.isEmpty(suffixAdInfo.getButtonCmd())) {
                    reportClick("addetailurl");
                    SchemeInvoker.invoke(getContext(), suffixAdInfo.getButtonCmd());
                    if (clickListener != null) {
                        clickListener.onAdEndFrameClick(CLICK_TITLE, false);
                    }
                }
            }
        });

        // Download-type videos only report the click and pass startDownload true, leaving the
        // download to the listener; other types run cmd or the button command through
        // NovelAppContext and pass false.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("largeVideoDownload".equals(getVideoType())) {
                    reportClick("addetailurl");
                    if (clickListener != null) {
                        clickListener.onAdEndFrameClick(CLICK_BUTTON, true);
                    }
                } else {
                    reportClick("addetailurl");
                    if (!TextUtils.isEmpty(suffixAdInfo.getCmd())) {
                        NovelAppContext.getInstance().invokeCommand(mContext,
                                suffixAdInfo.getCmd(), true);
                    } else if (!TextUtils.isEmpty(suffixAdInfo.getButtonCmd())) {
                        NovelAppContext.getInstance().invokeCommand(mContext,
                                suffixAdInfo.getButtonCmd(), true);
                    }
                    // Unlike the image, title and container, the listener is notified here even
                    // when both commands are empty.
                    if (clickListener != null) {
                        clickListener.onAdEndFrameClick(CLICK_BUTTON, false);
                    }
                }
            }
        });

        // Hidden while the reader repository holds current data; this method never sets it back to
        // VISIBLE.
        if (ReaderDataRepository.getInstance().getCurrentData() != null) {
            rightButton.setVisibility(View.GONE);
        }

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the reader to turn to the next page and logs a nextpage click; there is no
                // reportClick and no listener call for this button.
                ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("turn_to_next_page", "");

                NovelStatLogger.reportAdEvent("novel",
                        "click",
                        "afd",
                        "1498",
                        "nextpage",
                        getVideoType(),
                        AdTypeMapper.getCategoryOfInnerType(getVideoType()));
            }
        });

        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(suffixAdInfo.getCmd())) {
                    reportClick("addetailurl");
                    SchemeInvoker.invoke(getContext(), suffixAdInfo.getCmd());
                    if (clickListener != null) {
                        clickListener.onAdEndFrameClick(CLICK_CONTAINER, false);
                    }
                } else if (!TextUtils.isEmpty(suffixAdInfo.getButtonCmd())) {
                    reportClick("addetailurl");
                    SchemeInvoker.invoke(getContext(), suffixAdInfo.getButtonCmd());
                    if (clickListener != null) {
                        clickListener.onAdEndFrameClick(CLICK_CONTAINER, false);
                    }
                }
            }
        });
    }

    /**
     * 上报点击数据
     */
    private void reportClick(String value) {
        // Large-video ads go through reportAfdEvent and others through reportAfdWithAdInfo; both
        // receive the action, the given value and the video type.
        if (AdDataHelper.isCurrentLargeVideo()) {
            NovelAdUbcReporter.reportAfdEvent("click", value, getVideoType());
        } else {
            NovelAdUbcReporter.reportAfdWithAdInfo("click", value, getVideoType());
        }
    }

    /**
     * Falls back to "largeVideo" when there is no player, no wrapper or an empty type, so the
     * download-only branches are skipped in that case.
     */
    private String getVideoType() {
        NovelBaseVideoPlayerWrapper playerWrapper = getBindPlayer();
        if (playerWrapper != null) {
            VideoPlayerWrapper videoPlayerWrapper = playerWrapper.getVideoPlayerWrapper();
            if (videoPlayerWrapper != null && !TextUtils.isEmpty(videoPlayerWrapper.getVideoType())) {
                return videoPlayerWrapper.getVideoType();
            }
        }

        return "largeVideo";
    }

    public void setOnAdEndFrameClickListener(OnAdEndFrameClickListener clickListener) {
        // The null assignment is overwritten at once; passing null clears the listener.
        if (this.clickListener != null) {
            this.clickListener = null;
        }
        this.clickListener = clickListener;
    }

    /**
     * 通知日夜间模式改变
     */
    public void onNightModeChanged(boolean isNightMode) {
        // Does nothing before initLayer has built the card.
        if (mContainer == null) {
            return;
        }

        if (isNightMode) {
            // Colours change only while the card is visible, and initView does not reapply them,
            // so a hidden card keeps its earlier colours until a mode change arrives while it is
            // shown.
            if (mContainer.getVisibility() == View.VISIBLE) {

                Resources resources = getResources();

                if (titleView != null) {
                    titleView.setTextColor(resources.getColor(R.color.novel_video_ad_btn_text_white_night));
                }
                if (leftButton != null) {
                    leftButton.setTextColor(resources.getColor(R.color.novel_video_ad_btn_text_white_night));
                    leftButton.setBackground(resources.getDrawable(R.drawable.novel_button_radius_red_bg_shape_night));
                }
                if (rightButton != null) {
                    rightButton.setTextColor(resources.getColor(R.color.novel_video_ad_btn_text_white_night));
                    // The right button gets the same black background in both modes; only its text
                    // colour differs.
                    rightButton.setBackground(resources.getDrawable(R.drawable.novel_button_radius_black_bg_shape));
                }
            }
        } else {
            if (mContainer.getVisibility() == View.VISIBLE) {

                Resources resources = getResources();

                if (titleView != null) {
                    titleView.setTextColor(resources.getColor(R.color.novel_video_ad_btn_text_white));
                }
                if (leftButton != null) {
                    leftButton.setTextColor(resources.getColor(R.color.novel_video_ad_btn_text_white));
                    leftButton.setBackground(resources.getDrawable(R.drawable.novel_button_radius_red_bg_shape));
                }
                if (rightButton != null) {
                    rightButton.setTextColor(resources.getColor(R.color.novel_video_ad_btn_text_white));
                    rightButton.setBackground(resources.getDrawable(R.drawable.novel_button_radius_black_bg_shape));
                }
            }
        }
    }

    /**
     * 广告下载监听回调
     */
    public void onDownloadStateChanged(final NovelAdDownloadStateChangeListener.StateEnum newState) {
        // Stored for every video type, so a later initView on a download video shows it, but the
        // label is refreshed right away only for download videos.
        downloadState = newState;
        if ("largeVideoDownload".equals(getVideoType())) {
            if (leftButton != null) {
                // The text is set through UiThreadUtil.runOnUiThread, so this method may be called
                // from any thread.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        leftButton.setText(getDownloadStateText(newState));
                    }
                });
            }
        }
    }

    /**
     * Start, resume, retry and downloading map to downloading; pause to continue; completed and
     * install to install; failed to try again; install finished and open apk to open; anything
     * else, including STATE_NONE and null, to go download. Returns an empty string when resources
     * are unavailable.
     */
    private String getDownloadStateText(NovelAdDownloadStateChangeListener.StateEnum state) {
        Resources resources = getResources();
        if (resources == null) {
            return "";
        }
        if (state == NovelAdDownloadStateChangeListener.StateEnum.STATE_START ||
                state == NovelAdDownloadStateChangeListener.StateEnum.STATE_RESUME ||
                state == NovelAdDownloadStateChangeListener.StateEnum.STATE_RETRY ||
                state == NovelAdDownloadStateChangeListener.StateEnum.STATE_DOWNLOADING) {
            return resources.getString(R.string.novel_download_downloading);
        } else if (state == NovelAdDownloadStateChangeListener.StateEnum.STATE_PAUSE) {
            return resources.getString(R.string.novel_download_continue);
        } else if (state == NovelAdDownloadStateChangeListener.StateEnum.STATE_COMPLETED ||
                state == NovelAdDownloadStateChangeListener.StateEnum.STATE_INSTALL) {
            return resources.getString(R.string.novel_download_install);
        } else if (state == NovelAdDownloadStateChangeListener.StateEnum.STATE_FAILED) {
            return resources.getString(R.string.novel_download_try_again);
        } else if (state == NovelAdDownloadStateChangeListener.StateEnum.STATE_INSTALL_FINISH ||
                state == NovelAdDownloadStateChangeListener.StateEnum.STATE_OPEN_APK) {
            return resources.getString(R.string.novel_download_open);
        } else {
            return resources.getString(R.string.novel_ad_go_download);
        }
    }

    public boolean isEndFrameLayerVisible() {
        // True only after initLayer and while the card is VISIBLE; INVISIBLE and GONE both count
        // as hidden.
        return mContainer != null && mContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Callback for clicks on the card; clickView is one of the CLICK_ constants, and startDownload
     * is true only for the left button on download-type videos.
     */
    public interface OnAdEndFrameClickListener {
        /**
         * @param clickView 点击的控件
         * @param startDownload 是否触发下载
         */
        void onAdEndFrameClick(int clickView, boolean startDownload);
    }
}
