/*
 * Hosts a rewarded ("encourage") video ad: constructing the view inflates its layout and creates
 * the player with a NovelStatistics listener, and setNovelAdDataInfo then starts playback and
 * fills in the bottom download banner. Player callbacks show and hide a loading dialog, set a
 * blurred backdrop and reveal the banner partway through playback. The host screen must forward
 * onPause, onStop, onResume, onDestroy and onBackPressed, because those calls pause, resume and
 * release the player. The ad data, mUbcValue, mCallback and the public taskComplete flag are
 * shared by every logger call and decide how closing the view ends. Closing either shows a confirm
 * dialog or releases the player, posts reward events on the event bus and finishes the Activity.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.SchemeInvoker;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.video.NovelAdAlsLogger;
import com.baidu.searchbox.discovery.novel.video.NovelAdDataInfo;
import com.baidu.searchbox.discovery.novel.video.NovelAdVideoConverter;
import com.baidu.searchbox.discovery.novel.video.NovelStatistics;
import com.baidu.searchbox.discovery.novel.video.VideoAdInfoPanel;
import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.ng.errorview.view.NovelNetworkErrorView;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.videoplayeradapter.NovelListener;
import com.baidu.searchbox.novel.videoplayeradapter.VideoPlayerConstants;
import com.baidu.searchbox.novel.videoplayeradapter.factory.PlayerFactory;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.NovelBaseVideoPlayerWrapper;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;
import com.baidu.searchbox.novelui.dialog.NovelBdLoadingDialog;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ad.AdLogger;

import java.text.DecimalFormat;
import java.text.ParsePosition;

/**
 * The NovelAdVideoView extended from RelativeLayout is for encourage video ad in novel.
 */
public class NovelAdVideoView extends RelativeLayout {
    private Context mContext;
    /**
     * Built in initViewAndPlayer and set to null after release in onDestroy and on a completed
     * back press; the null checks elsewhere skip the player once that has happened.
     */
    private IVideoPlayer mRealPlayer;
    private FrameLayout mVideoContainer;
    private BaseNovelImageView mAdGaussBlurBg;
    private RelativeLayout mBottomAdDownloadView;
    private NovelBdLoadingDialog mLoadingDialog;
    private NovelDownloadButton mDownLoadButton;
    private NovelNetworkErrorView mNoDataErrorView;
    private TextView mNoDataErrorViewBackTV;
    private LinearLayout mNoDataErrorViewlLL;
    /**
     * Set only through setRemainTimeViewState; while it is false, onBackPressed returns at once
     * and ignores the back press.
     */
    private boolean isShowCloseBtn;
    private Dialog mAdCloseTipsDialog;
    private NovelAdDataInfo mNovelAdDataInfo;
    /**
     * Passed to PlayerFactory as the player's listener, and also given the ad data, callback URL
     * and UBC value as they arrive.
     */
    private NovelStatistics mNovelAdVideoPlayer;
    /**
     * Stops the backdrop from being set twice: it becomes true when the cover URL is blurred, or
     * when the first-frame snapshot is requested.
     */
    private boolean mHasSetBlurBg;
    /**
     * Starts as a string resource and is replaced by any non-empty title from
     * setNovelAdExitDialogTitle; the close dialog shows it for invokeSource 2000 and 3000.
     */
    private String exitDialogTitle;
    /**
     * One-shot guard, so that only the first onResume of this view instance sends the resume
     * statistics.
     */
    private boolean isOnResumeUBCStat;
    private String mUbcValue;
    private String mCallback;

    /**
     * Compared for equality with the current value of onProgress, so the banner appears only when
     * the player reports exactly 2; a tick that skips that value never reveals it.
     */
    private int SHOW_BOTTOM_BANNER_TIME = 2;
    /**
     * Set from outside; onBackPressed reads it to choose between the close dialog (false) and a
     * completed exit (true).
     */
    public boolean taskComplete = false;

    public boolean isSignInJili() {
        // A null data info gives false; the same 3000 value selects the sign-in logging in
        // onResume and the RewardCallbackEvent posts.
        return mNovelAdDataInfo != null && mNovelAdDataInfo.invokeSource == 3000;
    }

    public NovelAdVideoView(Context context) {
        super(context);
        initViewAndPlayer(context);
    }

    public NovelAdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewAndPlayer(context);
    }

    public NovelAdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewAndPlayer(context);
    }

    /**
     * The layout must be inflated before any findViewById call. NovelStatistics is created first
     * because the factory needs it as the player's listener. The error layout starts hidden until
     * showDataErrorView.
     */
    private void initViewAndPlayer(Context context) {
        mContext = context;
        inflate(context, R.layout.novel_ad_video_layout, this);
        mNovelAdVideoPlayer = new NovelStatistics();
        mRealPlayer = PlayerFactory.createPlayer(context, mNovelAdVideoPlayer);
        mAdGaussBlurBg = (BaseNovelImageView) findViewById(R.id.video_bg);
        mVideoContainer = (FrameLayout) findViewById(R.id.video_container);
        mNoDataErrorViewlLL = (LinearLayout) findViewById(R.id.ll_no_data_error_view);
        mNoDataErrorViewBackTV = (TextView) findViewById(R.id.tv_ad_close_no_data_error);
        mNoDataErrorView = (NovelNetworkErrorView) findViewById(R.id.no_data_error_view);
        mNoDataErrorViewlLL.setVisibility(View.GONE);
        exitDialogTitle = mContext.getResources().getString(R.string.novel_no_ad_encourage_video_close_tips);
        isOnResumeUBCStat = false;

    }

    /**
     * 设置网络资源去初始化播放器界面
     * @param adDataInfo Object
     */
    public void setNovelAdDataInfo(NovelAdDataInfo adDataInfo) {
        // The field is assigned first because both init methods read mNovelAdDataInfo rather than
        // their argument. With null data they return early, but the statistics object still
        // receives the null.
        mNovelAdDataInfo = adDataInfo;
        initVideoPlayerView(adDataInfo);
        initBottomAdDownloadView();
        if (mNovelAdVideoPlayer != null) {
            mNovelAdVideoPlayer.setNovelAdDataInfo(mNovelAdDataInfo);
            mNovelAdVideoPlayer.tranNovelAdVideoViewObject(this);
            mNovelAdVideoPlayer.tranNovelAdVideoViewObject(this);
        }
    }

    public void setNovelAdExitDialogTitle(String exitTitle) {
        // An empty or null title is ignored, so the resource default or the last valid title stays
        // in place.
        if (!TextUtils.isEmpty(exitTitle)) {
            exitDialogTitle = exitTitle;
        }
    }

    public void setCallback(String callBackUrl) {
        // An empty URL leaves any earlier callback in place. The stored value travels in
        // RewardCallbackEvent when the view closes, so this must be called before that.
        if (!TextUtils.isEmpty(callBackUrl)) {
            mCallback = callBackUrl;
            if (mNovelAdVideoPlayer != null) {
                mNovelAdVideoPlayer.setCallback(callBackUrl);
            }
        }
    }

    /**
     * 设置中间UBC页面的信息
     * @param ubcValue String
     */
    public void setUbcValue(String ubcValue) {
        // The value is read each time a log is sent, so calling this after setNovelAdDataInfo
        // still affects the later banner, button and resume logs.
        if (!TextUtils.isEmpty(ubcValue)) {
            mUbcValue = ubcValue;
            if (mNovelAdVideoPlayer != null) {
                mNovelAdVideoPlayer.setUbcValue(ubcValue);
            }
        }
    }

    private void initVideoPlayerView(NovelAdDataInfo dataInfo) {
        final NovelAdDataInfo adDataInfo = dataInfo;
        if (mNovelAdDataInfo != null) {
            if (mNovelAdVideoPlayer != null) {
                if (mVideoContainer != null) {
                    // The container gets a mask colour before it is handed to the player, which
                    // plays its video inside it.
                    mVideoContainer.setBackgroundColor(getResources().getColor(R.color.novel_color_transparent_mask));
                    mRealPlayer.setVideoContainer(mVideoContainer);
                }
                // The SHOW event is logged as soon as the data is applied, even when no video is
                // present or the conversion below yields nothing to play.
                NovelAdAlsLogger.logAlsEvent(mContext, Als.LogType.SHOW, NovelCustomAls.DaPage.NAVIDEO, adDataInfo.extraParam);
                // onStart opens a new loading dialog, and onPrepared or onError dismisses
                // whichever dialog was opened last.
                mRealPlayer.setPlayerCallback(new NovelListener.IVideoPlayerCallback() {
                    @Override
                    public void onPrepared() {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(int code, int extra, String msg) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCompletion(int duration) {
                        // Hides the banner when playback finishes and logs the final position
                        // against the duration as the progress record.
                        if (mBottomAdDownloadView != null) {
                            mBottomAdDownloadView.setVisibility(View.GONE);
                        }
                        if (mNovelAdDataInfo != null && mNovelAdVideoPlayer != null) {
                            NovelAdAlsLogger.logProgress(NovelCustomAls.DaPage.NAVIDEO, String.valueOf(mRealPlayer.getPosition()),String.valueOf(mRealPlayer.getDuration()), mNovelAdDataInfo.extraParam);
                        }
                    }

                    @Override
                    public void onProgress(int current, int total, int precent) {
                        // A snapshot of the first frame becomes the backdrop only if no cover URL
                        // was blurred earlier; the flag is set before the request so that later
                        // ticks at 0 don't ask again.
                        if (current == 0 && !mHasSetBlurBg) {
                            mHasSetBlurBg = true;
                            mRealPlayer.takeSnapShot(new NovelBaseVideoPlayerWrapper.OnSnapShotCompleteListener() {
                                @Override
                                public void onSnapShotComplete(final Bitmap bitmap) {
                                    // The snapshot result is posted to the UI thread, so the view
                                    // changes happen there whatever thread delivers the bitmap.
                                    UiThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (bitmap != null) {
                                                // Halves the size and then blurs with radius 8. For
                                                // example, a 720x1280 frame becomes a blurred
                                                // 360x640 bitmap that the background stretches to
                                                // fit.
                                                Bitmap tempBitmap = rsBlur(mContext, bitmap, 8, 0.5f);
                                                BitmapDrawable tempDrawable = new BitmapDrawable(tempBitmap);
                                                if (mAdGaussBlurBg != null) {
                                                    mAdGaussBlurBg.setBackground(tempDrawable);
                                                    // Alpha 128 out of 255 draws the blurred frame at
                                                    // about half opacity.
                                                    mAdGaussBlurBg.getBackground().setAlpha(128);
                                                }
                                            }
                                        }
                                    });
                                }
                            }, 0.5f);

                        }
                        if (current == SHOW_BOTTOM_BANNER_TIME) {
                            // The visibility test makes the reveal and its logShow happen once,
                            // even if progress reports the same value again.
                            if (mBottomAdDownloadView != null && mBottomAdDownloadView.getVisibility() != View.VISIBLE) {
                                mBottomAdDownloadView.setVisibility(View.VISIBLE);
                                if (mNovelAdDataInfo != null) {
                                    VideoAdInfoPanel.logShow(mNovelAdDataInfo.invokeSource,getAdLayout(mNovelAdDataInfo),mNovelAdDataInfo.chapterId, mUbcValue);
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        mLoadingDialog = new NovelBdLoadingDialog(mContext);
                        mLoadingDialog.show();
                    }
                });
                String bgUrl = adDataInfo.cover;
                // A cover URL is blurred at once (radius 5, sampling 5) and marks the backdrop as
                // set, so the snapshot path in onProgress is skipped.
                if (!TextUtils.isEmpty(bgUrl)) {
                    showUrlBlur(mAdGaussBlurBg, bgUrl, 5, 5);
                    mHasSetBlurBg = true;
                }
                // Without video data, the callback stays registered but nothing plays and no start
                // or show URLs are sent.
                if (adDataInfo.video == null || mNovelAdVideoPlayer == null) {
                    return;
                }
                // videoType 2 is the case getAdLayout reports as "vertical"; it is scaled to fit,
                // and other types keep the player's default mode.
                if (adDataInfo.video.videoType == 2) {
                    mRealPlayer.setVideoScalingMode(VideoPlayerConstants.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                }
                VideoPlayerWrapper playerWrapper = NovelAdVideoConverter.toPlayerWrapper(adDataInfo.video);
                // If the conversion yields null, playback never starts and the video-start log and
                // show monitor URLs are skipped.
                if (playerWrapper != null) {
                    mRealPlayer.setDataSource(playerWrapper);
                    mRealPlayer.start();
                    if (mNovelAdDataInfo != null && mNovelAdDataInfo.video != null) {
                        NovelAdAlsLogger.logVideoStart(NovelCustomAls.DaPage.NAVIDEO, mNovelAdDataInfo.video.duration, mNovelAdDataInfo.extraParam);
                    }
                    // Sends every show-monitor URL once per setNovelAdDataInfo call, only after
                    // playback has been started.
                    adMonitorUrlShowAlsDot(); //show url
                }
            }
        }
    }

    private void initBottomAdDownloadView() {
        // Without data the banner views are never looked up, so mBottomAdDownloadView stays null
        // and the progress and completion callbacks skip it.
        if (mNovelAdDataInfo == null) {
            return;
        }
        mBottomAdDownloadView = (RelativeLayout) findViewById(R.id.ad_bottom_dialog_view);
        BaseNovelImageView adIcon = (BaseNovelImageView) findViewById(R.id.ad_icon);
        TextView adTitle = (TextView) findViewById(R.id.ad_title);
        TextView adRateText = (TextView) findViewById(R.id.ad_rating);
        TextView adCommentText = (TextView) findViewById(R.id.ad_comment_num);
        NovelRatingStarView novelRatingStarView = (NovelRatingStarView) findViewById(R.id.ad_rating_star);
        mDownLoadButton = (NovelDownloadButton) findViewById(R.id.ad_go_download);
        mDownLoadButton.setTextColor(mContext.getResources().getColor(R.color.novel_color_FFFFFF_progress));
        adTitle.setTextColor(mContext.getResources().getColor(R.color.novel_color_000000_bookname));
        adRateText.setTextColor(mContext.getResources().getColor(R.color.novel_color_969696));
        novelRatingStarView.setStarColorDrawable(mContext.getResources().getDrawable(R.drawable.novel_video_rate_star_color));
        novelRatingStarView.setStarGrayDrawable(mContext.getResources().getDrawable(R.drawable.novel_video_rate_star_gray));
        adCommentText.setTextColor(mContext.getResources().getColor(R.color.novel_color_969696));
        mBottomAdDownloadView.setBackground(mContext.getResources().getDrawable(R.drawable.novel_ad_download_view));
        String adIconUrl = mNovelAdDataInfo.icon;
        if (!TextUtils.isEmpty(adIconUrl)) {
            adIcon.setImage(adIconUrl);
        }
        float score = mNovelAdDataInfo.score;
        // A score outside (0, 5], or NaN (every comparison is false), hides both the number and
        // the stars. The visible case sets both back to VISIBLE because this method can run again
        // for new data.
        if (!(score > 0 && score <= 5)) {
            adRateText.setVisibility(View.INVISIBLE);
            novelRatingStarView.setVisibility(View.INVISIBLE);
        } else {
            adRateText.setVisibility(View.VISIBLE);
            novelRatingStarView.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            final String scoreContent = decimalFormat.format(score);
            adRateText.setText(scoreContent);
            // The formatted text is parsed back, so the stars match the number shown. For example,
            // 4.26 is shown as "4.3" and the stars are set to 4.3.
            novelRatingStarView.setRate(decimalFormat.parse(scoreContent, new ParsePosition(0)).floatValue());
        }
        int comments = mNovelAdDataInfo.comments;
        // A zero or negative count hides the text, so showCommentNum only receives positive values
        // from here.
        if (comments > 0) {
            adCommentText.setVisibility(View.VISIBLE);
            adCommentText.setText(showCommentNum(comments));
        } else {
            adCommentText.setVisibility(View.INVISIBLE);
        }

        String name = mNovelAdDataInfo.name;
        if (!TextUtils.isEmpty(name)) {
            adTitle.setText(name);
        }
        String downloadUri = mNovelAdDataInfo.jumpUrl;
        // 尝试从info中获取动态btnDesc
        if (!TextUtils.isEmpty(mNovelAdDataInfo.btnDesc)) {
            mDownLoadButton.setText(mNovelAdDataInfo.btnDesc);
        }
        // "check" ads get a plain click handler that pauses playback and opens the deeplink if
        // there is one, otherwise the jumpUrl in the light browser. Then it logs the button click
        // and fires the click monitor URLs.
        if ("check".equals(mNovelAdDataInfo.type)) {
            // 1. 直投按钮渲染
            mDownLoadButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mRealPlayer != null && mRealPlayer.isPlaying()) {
                        mRealPlayer.pause(true);
                    }
                    if (!TextUtils.isEmpty(mNovelAdDataInfo.deeplink)) {
                        SchemeInvoker.invoke(mContext, mNovelAdDataInfo.deeplink);
                    } else if (!TextUtils.isEmpty(mNovelAdDataInfo.jumpUrl)) {
                        NovelUtility.openLightBrowser(mContext, mNovelAdDataInfo.jumpUrl);
                    }
                    if (mNovelAdDataInfo != null) {
                        NovelAdAlsLogger.logAreaClick(mContext, NovelCustomAls.DaPage.NAVIDEO,NovelCustomAls.DaArea.BUTTON, mNovelAdDataInfo.extraParam);
                        VideoAdInfoPanel.logButtonClick(mNovelAdDataInfo.invokeSource,getAdLayout(mNovelAdDataInfo), mNovelAdDataInfo.chapterId, mNovelAdDataInfo.type, mUbcValue);
                    }
                    adMonitorUrlClickAlsDot();
                }
            });
        } else if ("download".equals(mNovelAdDataInfo.type) && !TextUtils.isEmpty(downloadUri) && !TextUtils.isEmpty(mNovelAdDataInfo.packageName)) {
            // 2. 下载按钮渲染
            mDownLoadButton.setDownloadUri(downloadUri, mNovelAdDataInfo.packageName);
            this.downloadStatusALSStat(mDownLoadButton, false);
        }

        // The icon, title, rating, stars, comment count and whole banner each log their own area
        // and then forward to the button, so one tap records both the area log and the button's
        // own logging and action.
        adIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNovelAdDataInfo != null) {
                    NovelAdAlsLogger.logAreaClick(mContext, NovelCustomAls.DaPage.NAVIDEO,NovelCustomAls.DaArea.ICON, mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        });

        adTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNovelAdDataInfo != null) {
                    NovelAdAlsLogger.logAreaClick(mContext, NovelCustomAls.DaPage.NAVIDEO,NovelCustomAls.DaArea.USERNAME, mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        });
        adRateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNovelAdDataInfo != null) {
                    NovelAdAlsLogger.logAreaClick(mContext, NovelCustomAls.DaPage.NAVIDEO,NovelCustomAls.DaArea.HOT_AREA, mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        });
        novelRatingStarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNovelAdDataInfo != null) {
                    NovelAdAlsLogger.logAreaClick(mContext, NovelCustomAls.DaPage.NAVIDEO,NovelCustomAls.DaArea.HOT_AREA, mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        });
        adCommentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNovelAdDataInfo != null) {
                    NovelAdAlsLogger.logAreaClick(mContext, NovelCustomAls.DaPage.NAVIDEO,NovelCustomAls.DaArea.HOT_AREA, mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        });
        mBottomAdDownloadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNovelAdDataInfo != null) {
                    NovelAdAlsLogger.logAreaClick(mContext, NovelCustomAls.DaPage.NAVIDEO,NovelCustomAls.DaArea.HOT_AREA, mNovelAdDataInfo.extraParam);
                }
                performDownloadBtnClick();
            }
        });
    }

    /**
     * Runs whichever listener is on the button: the "check" handler, or the download handling set
     * through setDownloadUri.
     */
    private void performDownloadBtnClick(){
        if (mDownLoadButton != null) {
            mDownLoadButton.performClick();
        }
    }

    public void showAdCloseTipsDialog() {
        // The player is paused first, and the position logged, so the video waits while the user
        // decides; "continue" resumes it.
        if (mRealPlayer != null) {
            mRealPlayer.pause(true);
            if (mNovelAdDataInfo != null) {
                NovelAdAlsLogger.logCloseTips(mContext, NovelCustomAls.DaPage.NAVIDEO, String.valueOf(mRealPlayer.getPosition()), mNovelAdDataInfo.extraParam);
            }
        }
        // A new Dialog is built on every call and replaces the reference that onResume and
        // onBackPressed check.
        mAdCloseTipsDialog = new Dialog(mContext, R.style.AdCloseTipsDialog);
        View view = View.inflate(mContext, R.layout.novel_close_ad_tips_dialog, null);
        TextView closeAdTextView = (TextView) view.findViewById(R.id.close_ad);
        TextView tipContextTextView = (TextView) view.findViewById(R.id.tips_content);
        TextView continueAdTextView = (TextView) view.findViewById(R.id.continue_ad);
        LinearLayout adTipsDialogLayout = (LinearLayout) view.findViewById(R.id.ad_tips_dialog);
        View dividerView = view.findViewById(R.id.divider);
        View buttonDividerView = view.findViewById(R.id.buttonDivider1);
        adTipsDialogLayout.setBackground(getResources().getDrawable(R.drawable.novel_bg_ad_close_tip_dialog));
        continueAdTextView.setTextColor(getResources().getColor(R.color.novel_color_EE6420_download));
        tipContextTextView.setTextColor(getResources().getColor(R.color.novel_color_9B9B9B));
        closeAdTextView.setTextColor(getResources().getColor(R.color.novel_color_9B9B9B));
        dividerView.setBackgroundColor(getResources().getColor(R.color.novel_color_DDDDDD_divider));
        buttonDividerView.setBackgroundColor(getResources().getColor(R.color.novel_color_DDDDDD_divider));
        if (mNovelAdDataInfo != null) {
            // Source 1000 shows a fixed resource string, while 2000 and 3000 show the configurable
            // exitDialogTitle. Any other source keeps the text from the dialog layout.
            if (mNovelAdDataInfo.invokeSource == 1000) {
                tipContextTextView.setText(getResources().getString(R.string.novel_ad_close_tips));
            } else if (mNovelAdDataInfo.invokeSource == 2000) {
                tipContextTextView.setText(exitDialogTitle);
            } else if (mNovelAdDataInfo.invokeSource == 3000) {
                tipContextTextView.setText(exitDialogTitle);
            }
        }

        mAdCloseTipsDialog.setContentView(view);
        Window dialogWindow = mAdCloseTipsDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Back and outside taps can't dismiss the dialog, so the user must choose close or
        // continue.
        mAdCloseTipsDialog.setCancelable(false);
        // If show throws, the failure is logged and not rethrown, and the button listeners below
        // are still attached.
        try {
            mAdCloseTipsDialog.show();
        } catch (Exception e) {
            NovelLog.log("#NovelLog");
        }
        closeAdTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing early finishes the Activity and posts AdCloseEvent. For the sign-in
                // source (3000) it also posts a RewardCallbackEvent marked incomplete and reports
                // "reward_not_complete". The logging that follows still runs, because finish does
                // not end this method.
                mAdCloseTipsDialog.dismiss();
                ((Activity) mContext).finish();
                EventBusWrapper.post(new AdCloseEvent());
                if (isSignInJili()) {
                    EventBusWrapper.post(new RewardCallbackEvent(mCallback, false));
                }
                BookSyncState.reportEvent("reward_not_complete");
                if (mNovelAdDataInfo == null) {
                    return;
                }
                VideoAdInfoPanel.logCloseNotComplete(mNovelAdDataInfo.invokeSource, getAdLayout(mNovelAdDataInfo), mNovelAdDataInfo.chapterId, mUbcValue);
                if (mRealPlayer != null) {
                    NovelAdAlsLogger.logProgress(NovelCustomAls.DaPage.NAVIDEO, String.valueOf(mRealPlayer.getPosition()), String.valueOf(mRealPlayer.getDuration()), mNovelAdDataInfo.extraParam);
                }
            }
        });
        continueAdTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing dismisses the dialog and resumes the paused player, then logs the
                // continue choice when data is present.
                mAdCloseTipsDialog.dismiss();
                if (mRealPlayer != null) {
                    mRealPlayer.resume();
                }
                if (mNovelAdDataInfo == null) {
                    return;
                }
                VideoAdInfoPanel.logContinue(mNovelAdDataInfo.invokeSource, getAdLayout(mNovelAdDataInfo), mNovelAdDataInfo.chapterId, mUbcValue);
            }
        });
    }

    /**
     * 展示数据错误界面
     */
    public void showDataErrorView() {
        // The player is put into its error state and the black error layout is shown with its
        // retry and bottom controls hidden. The back text then finishes the host, and
        // onBackPressed finishes it directly while this layout is visible.
        if (mRealPlayer != null) {
            mRealPlayer.showErrorState();
        }
        if (mNoDataErrorViewlLL != null) {
            mNoDataErrorViewlLL.setVisibility(View.VISIBLE);
            mNoDataErrorView.setTitle(mContext.getResources().getString(R.string.novel_ad_video_fail));
            mNoDataErrorView.setTitleColor(mContext.getResources().getColor(R.color.white));
            mNoDataErrorView.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            mNoDataErrorView.setEmptyButtonVisiblity(View.GONE);
            mNoDataErrorView.setNetworkButtonShow(false);
            mNoDataErrorView.mBottomLayout.setVisibility(View.GONE);
            mNoDataErrorViewBackTV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext != null && mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }
            });
        }
    }

    public static void showUrlBlur(BaseNovelImageView pdView, String url, int radius, int sampling) {
        // Uri.parse runs only as a check inside the try. An exception from it or from showBlur is
        // printed and swallowed, so the caller goes on as if the blur had been set.
        try {
            Uri.parse(url);
            pdView.showBlur(url, radius, sampling);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String showCommentNum(int num) {
        String comment_name;
        // Comments are grouped by size. For 1 to 999 the count is written as is. For 1000 to 9999
        // it is divided by 1000 to one decimal (1234 gives "1.2" plus the K suffix, and 9999
        // rounds to "10.0"). For 10000 to 99999 it is divided by 10000 (56789 gives "5.7" plus the
        // W suffix). Anything else, including zero, negatives and 100000 and up, gets the fixed
        // 10W string.
        if (num > 0 && num <= 999) {
            comment_name = getResources().getString(R.string.novel_ad_comment_symbol) + num + getResources().getString(R.string.novel_ad_comment_num);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            if (num >= 1000 && num <= 9999) {
                comment_name = getResources().getString(R.string.novel_ad_comment_symbol) + decimalFormat.format(num / 1000.0f) + getResources().getString(R.string.novel_ad_comment_num_K);
            } else if (num >= 10000 && num <= 99999) {
                comment_name = getResources().getString(R.string.novel_ad_comment_symbol) + decimalFormat.format(num / 10000.0f) + getResources().getString(R.string.novel_ad_comment_num_W);
            } else {
                comment_name = getResources().getString(R.string.novel_ad_comment_num_10W);
            }
        }
        return comment_name;
    }

    /**
     * The parameter hides the field of the same name. videoType 1 maps to "horizontal" and 2 to
     * "vertical"; any other type, or missing video data, gives null, which is then passed as is to
     * the VideoAdInfoPanel logs.
     */
    public String getAdLayout(NovelAdDataInfo mNovelAdDataInfo) {
        if (mNovelAdDataInfo == null || mNovelAdDataInfo.video == null) {
            return null;
        }
        if (mNovelAdDataInfo.video.videoType == 1) {
            return "horizontal";
        } else if (mNovelAdDataInfo.video.videoType == 2) {
            return "vertical";
        }
        return null;
    }

    private static Bitmap rsBlur(Context context, Bitmap source, int radius, float scale) {
        // The source is scaled first, rounding each side. For example, 1080x1920 at scale 0.5
        // becomes 540x960, which makes the blur cheaper and effectively wider. The source bitmap
        // itself is not changed.
        Bitmap inputBmp = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale), false);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, inputBmp);
        Allocation output = Allocation.createTyped(rs, input.getType());
        // U8_4 means four 8-bit channels per pixel. ScriptIntrinsicBlur accepts radii above 0 and
        // up to 25, and the radius of 8 used here is inside that range.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);
        // The blurred output is copied back into the scaled bitmap, which is returned. The
        // RenderScript context is destroyed on every call, so each blur creates its own.
        output.copyTo(inputBmp);
        rs.destroy();
        return inputBmp;
    }

    /**
     * isTailButton chooses both the area (TAIL_BUTTON or BUTTON) and the VideoAdInfoPanel log
     * method; the banner calls this with false. The button's download click also sends AdLogger's
     * click URLs and this view's click monitor URLs.
     */
    public void downloadStatusALSStat(final NovelDownloadButton button, final boolean isTailButton) {

        if (button == null) {
            return;
        }
        button.setDownloadBtnOnClickListener(new NovelDownloadButton.DownLoadBtnClickListener() {
            @Override
            public void onDownloadButtonClick() {
                AdLogger.sendClickUrls();
                if (mNovelAdDataInfo != null) {
                    NovelAdAlsLogger.logAreaClick(mContext, NovelCustomAls.DaPage.NAVIDEO, isTailButton ? NovelCustomAls.DaArea.TAIL_BUTTON : NovelCustomAls.DaArea.BUTTON, mNovelAdDataInfo.extraParam);
                    if (isTailButton) {
                        VideoAdInfoPanel.logTailButtonClick(mNovelAdDataInfo.invokeSource,getAdLayout(mNovelAdDataInfo), mNovelAdDataInfo.chapterId, mNovelAdDataInfo.type, mUbcValue);
                    } else {
                        VideoAdInfoPanel.logButtonClick(mNovelAdDataInfo.invokeSource,getAdLayout(mNovelAdDataInfo), mNovelAdDataInfo.chapterId, mNovelAdDataInfo.type, mUbcValue);
                    }
                }
                adMonitorUrlClickAlsDot();

            }
        });

        button.setStateChangeListener(new NovelDownloadButton.StateChangeListener() {
            @Override
            public void onStateChanged(int statOptWhich) {
                if (mNovelAdDataInfo != null) {
                    // Codes 0 to 8 from the button map one to one to download and install log
                    // events. Any other code is ignored, as is every code when no data has been
                    // set.
                    switch (statOptWhich) {
                        case 0:
                            NovelAdAlsLogger.logDownloadEvent(Als.LogType.DOWNLOAD_START, mNovelAdDataInfo.extraParam);
                            break;
                        case 1:
                            NovelAdAlsLogger.logDownloadEvent(Als.LogType.DOWNLOAD_PAUSE, mNovelAdDataInfo.extraParam);
                            break;
                        case 2:
                            NovelAdAlsLogger.logDownloadEvent(Als.LogType.DOWNLOAD_CONTINUE, mNovelAdDataInfo.extraParam);
                            break;
                        case 3:
                            NovelAdAlsLogger.logDownloadEvent(Als.LogType.DOWNLOAD_COMPLETE, mNovelAdDataInfo.extraParam);
                            break;
                        case 4:
                            NovelAdAlsLogger.logDownloadEvent(Als.LogType.DOWNLOAD_INSTALL, mNovelAdDataInfo.extraParam);
                            break;
                        case 5:
                            NovelAdAlsLogger.logDownloadEvent(Als.LogType.DOWNLOAD_RETRY, mNovelAdDataInfo.extraParam);
                            break;
                        case 6:
                            NovelAdAlsLogger.logDownloadEvent(Als.LogType.DOWNLOAD_FAILED, mNovelAdDataInfo.extraParam);
                            break;
                        case 7:
                            NovelAdAlsLogger.logDownloadEvent(Als.LogType.INSTALL_COMPLETE, mNovelAdDataInfo.extraParam);
                            break;
                        case 8:
                            NovelAdAlsLogger.logDownloadEvent(Als.Area.OPEN_BUTTON, mNovelAdDataInfo.extraParam);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    public void onPause() {
        // Pausing on every onPause keeps the video from playing while the screen is in the
        // background.
        if (mRealPlayer != null) {
            mRealPlayer.pause(true);
        }
    }

    public void onStop() {
        // Only a player that is still playing is paused here, and auto-play is turned off at the
        // same time.
        if (mRealPlayer != null && !mRealPlayer.isPause()) {
            mRealPlayer.pause(true);
            mRealPlayer.setAutoPlay(false);
        }
    }

    public void onResume() {
        // The player resumes only if it is paused and the close-tips dialog is not showing. That
        // way returning to the screen does not restart the video behind the dialog.
        if (mRealPlayer != null && mRealPlayer.isPause()) {
            if (mAdCloseTipsDialog == null || !mAdCloseTipsDialog.isShowing()) {
                mRealPlayer.resume();
            }
        }
        if (mNovelAdDataInfo == null) {
            return;
        }
        if (!isOnResumeUBCStat) {
            isOnResumeUBCStat = true;
            // Sign-in sources (3000) log their own resume record, whether or not a chapterId is
            // present.
            if (mNovelAdDataInfo.invokeSource == 3000) {
                VideoAdInfoPanel.logOnResume(getAdLayout(mNovelAdDataInfo), mUbcValue , "adjili", -1, "", "qiandao");
            }
            // The chapter-based resume records, and a repeat banner show log if the banner is
            // already visible, are sent only when chapterId is non-empty. Sources 1000 and 2000
            // each log with their own fixed labels.
            if (!TextUtils.isEmpty(mNovelAdDataInfo.chapterId)) {
                switch (mNovelAdDataInfo.invokeSource) {
                    case 1000:
                        VideoAdInfoPanel.logOnResume(getAdLayout(mNovelAdDataInfo), "pay", "payjili", 1, mNovelAdDataInfo.chapterId, "encouragead");
                        break;
                    case 2000:
                        VideoAdInfoPanel.logOnResume(getAdLayout(mNovelAdDataInfo), "ad", "adjili", 0, mNovelAdDataInfo.chapterId, "encouragead");
                        break;
                    default:break;
                }
                if (mBottomAdDownloadView != null && mBottomAdDownloadView.getVisibility() == View.VISIBLE) {
                    VideoAdInfoPanel.logShow(mNovelAdDataInfo.invokeSource,getAdLayout(mNovelAdDataInfo), mNovelAdDataInfo.chapterId, mUbcValue);
                }
            }
        }
        // Runs on every resume, not only the first. It applies the jumpUrl again with the stored
        // package name, which can be empty here, while the banner setup required a non-empty one.
        if (mDownLoadButton != null && !TextUtils.isEmpty(mNovelAdDataInfo.jumpUrl)) {
            mDownLoadButton.setDownloadUri(mNovelAdDataInfo.jumpUrl, mNovelAdDataInfo.packageName);
        }
    }

    public void onDestroy() {
        // The player is stopped and released, then set to null, so a second call, or any later
        // call that checks for null, leaves the player alone.
        if (mRealPlayer != null) {
            mRealPlayer.stop();
            mRealPlayer.release();
            mRealPlayer = null;
        }
    }

    public void onBackPressed() {
        // The checks run in order: back is ignored until setRemainTimeViewState(true); the
        // Activity finishes at once while the error layout is visible; an unfinished task shows
        // the close dialog; a finished task ends the view.
        if (!isShowCloseBtn) {
            return;
        }
        if (mNovelAdVideoPlayer == null) {
            if (mContext instanceof Activity) {
                ((Activity)mContext).finish();
            }
            return;
        }
        if (mNoDataErrorViewlLL != null && mNoDataErrorViewlLL.getVisibility() == View.VISIBLE) {
            if (mContext instanceof Activity) {
                ((Activity)mContext).finish();
            }
            return;
        }
        if (!taskComplete) {
            showAdCloseTipsDialog();
        } else {
            // On a completed exit the player is released and any close dialog is removed before
            // the events are posted. Source 2000 posts AdBackEvent and source 3000 posts a
            // RewardCallbackEvent marked complete, and then the Activity finishes.
            mRealPlayer.stop();
            mRealPlayer.release();
            mRealPlayer = null;
            if (mAdCloseTipsDialog != null) {
                mAdCloseTipsDialog.dismiss();
                mAdCloseTipsDialog = null;
            }
            if (mNovelAdDataInfo != null && mNovelAdDataInfo.invokeSource == 2000) {
                EventBusWrapper.post(new AdBackEvent());
            }
            if (mNovelAdDataInfo != null && mNovelAdDataInfo.invokeSource == 3000) {
                EventBusWrapper.post(new RewardCallbackEvent(mCallback, true));
            }
            if (mContext instanceof Activity) {
                ((Activity)mContext).finish();
            }
        }
    }

    public void adMonitorUrlClickAlsDot() {
        // Sends each click-monitor URL in list order; a null or empty list sends nothing, and a
        // URL listed twice is sent twice.
        if (mNovelAdDataInfo != null && mNovelAdDataInfo.mEncourageVideoClickUrls != null && mNovelAdDataInfo.mEncourageVideoClickUrls.size() > 0) {
            for (String urlString : mNovelAdDataInfo.mEncourageVideoClickUrls) {
                Als.sendUrl(urlString);
            }
        }
    }

    public void adMonitorUrlShowAlsDot() {
        // Same as the click version, but for the show-monitor list; it is called once playback has
        // started.
        if (mNovelAdDataInfo != null && mNovelAdDataInfo.mEncourageVideoShowUrls != null && mNovelAdDataInfo.mEncourageVideoShowUrls.size() > 0) {
            for (String urlString : mNovelAdDataInfo.mEncourageVideoShowUrls) {
                Als.sendUrl(urlString);
            }
        }
    }

    public void setRemainTimeViewState(boolean isShow) {
        // The name speaks of a remaining-time view, but the flag only gates onBackPressed.
        isShowCloseBtn = isShow;
    }

    public static class AdBackEvent {
    }

    public static class AdPlaceholderEvent {
    }

    /**
     * Carries the stored callback URL and whether the reward task finished. It is posted as
     * incomplete from the close dialog and as complete from a finished back press, in both cases
     * only for invokeSource 3000.
     */
    public static class RewardCallbackEvent {
        private String mCallback;
        private boolean rewardComplete;

        public RewardCallbackEvent() {
        }

        public RewardCallbackEvent(String callback, boolean finishTask) {
            mCallback = callback;
            rewardComplete = finishTask;
        }

        public String getCallback() {
            return mCallback;
        }

        public boolean isRewardComplete() {
            return rewardComplete;
        }
    }

    /**
     * Posted when the user leaves early through the close-tips dialog, for every invokeSource.
     */
    public static class AdCloseEvent {
    }
}
