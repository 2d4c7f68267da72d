/*
 * Draws an ad app download button as a TextView that paints a rounded base and a filled bar sized
 * by mPercent, under text showing either a percent or an action label. setDownloadUri stores the
 * target. It then builds the download proxy once through NovelAdDownloadManager.prepareData, and
 * its callbacks turn download events into state codes, text and progress. After that it syncs the
 * UI from the install check or the proxy status. A click sends the current state code to the proxy
 * as the matching AdDownloadExtra status, then calls the optional click listener. Text refreshes
 * and state notifications are posted through UiThreadUtil. Detaching resets the proxy.
 */
package com.baidu.searchbox.discovery.novel.view.downloadbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.ad.download.IDownloadListener;
import com.baidu.searchbox.ad.download.IDownloadPresenter;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.ioc.IFileDownloader;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.download.core.NovelAdDownloadManager;
import com.baidu.searchbox.novel.common.download.core.NovelAdDownloadProxy;
import com.baidu.searchbox.novel.common.download.listener.NovelAdDownloadStateChangeListener;
import com.baidu.searchbox.novel.download.interfaces.IApkUtil;
import com.baidu.searchbox.novel.download.provider.ApkUtilProvider;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;

@Deprecated
public class NovelNewDownloadButton extends TextView {
    private Paint mPaint;
    private RectF mRect;
    private Context mContext;
    private int mNormalColor;
    private int mDownloadColor;
    private int mConerRadius;
    /**
     * Progress from 0 to 100. It is a long so that width times percent in onDraw is done in long
     * arithmetic.
     */
    private long mPercent = 0;
    /**
     * Text that the next posted updateUI run will show.
     */
    private String mDownloadText;
    // 初始状态文字颜色
    private int mInitTextColor = 0;
    // 正常文字颜色
    private int mNormalTextColor = 0;

    // 当前下载状态
    private volatile int mCurState;
    /**
     * Codes held in mCurState. Download callbacks or refreshDownloadUiByState set them, and the
     * click handler maps each one to an AdDownloadExtra status.
     */
    private static final int NOVEL_STATE_NONE = 0;
    private static final int NOVEL_STATE_DOWNLOADING = 1;
    private static final int NOVEL_STATE_PAUSE = 2;
    private static final int NOVEL_STATE_SUCCESS = 3; //下载完成
    private static final int NOVEL_STATE_INSTALL_SUCCESS = 4; //安装完成
    private static final int NOVEL_STATE_FAILED_RETRY = 5;//下载失败，再次尝试
    /**
     * Null until setDownloadUri. Clicks, refresh and detach all check it for null first.
     */
    private NovelAdDownloadProxy downloadProxy;
    private NovelAdDownloadStateChangeListener mStateChangeListener;
    private String mDocId;
    private String mPackageName;
    private String mDownloadUrl;
    private String mExtraParam;
    /**
     * Used only while the state is NONE and progress is below 100. In every other case onDraw
     * paints the base rectangle.
     */
    private Drawable mInitBackground;
    private DownLoadBtnClickListener mDownLoadBtnClickListener;
    private IApkUtil apkUtil;

    public NovelNewDownloadButton(Context context) {
        this(context,null);
    }

    public NovelNewDownloadButton(Context context,AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // init runs before apkUtil is assigned, which works because init never uses apkUtil.
        init();
        apkUtil = ApkUtilProvider.getApkUtil();
    }

    public void init() {
        mCurState = NOVEL_STATE_NONE;
        mRect = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Default colors. The public setters replace them without invalidating, so the change
        // appears on the next draw.
        mNormalColor = mContext.getResources().getColor(R.color.novel_color_F7B290);
        mDownloadColor = mContext.getResources().getColor(R.color.novel_color_EE6420_SOLID);
        // Pixel dimension truncated to int for the corner radius.
        mConerRadius = (int) mContext.getResources().getDimension(R.dimen.novel_dimens_3dp);
        initListener();
    }

    /**
     *  设置下载信息
     * @param downloadUrl 下载URL
     * @param docId 唯一标示
     * @param packageName 包名
     * @param extraParam 附加信息
     */
    public void setDownloadUri(String downloadUrl, String docId, String packageName, String extraParam) {
        // The fields are set before initDownloadProxy because prepareData reads them. A second
        // call updates the fields but keeps the first proxy, since initDownloadProxy returns early
        // once one exists.
        this.mPackageName = packageName;
        this.mDownloadUrl = downloadUrl;
        this.mDocId = docId;
        this.mExtraParam = extraParam;
        initDownloadProxy();
        refreshDownloadUiByState();
    }

    private void initListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // One case per state code. If the proxy is null, nothing is sent to the download
                // layer.
                switch (mCurState) {
                    case NOVEL_STATE_NONE:
                        if(downloadProxy!=null){
                            downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_NONE);
                        }
                        break;
                    case NOVEL_STATE_DOWNLOADING:
                        if(downloadProxy!=null){
                            downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_DOWNLOADING);
                        }
                        break;
                    case NOVEL_STATE_PAUSE:
                        if(downloadProxy!=null){
                            downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_PAUSED);
                        }
                        break;
                    case NOVEL_STATE_SUCCESS:
                        if(downloadProxy!=null){
                            downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_SUCCESS);
                        }
                        break;
                    case NOVEL_STATE_INSTALL_SUCCESS:
                        if(downloadProxy!=null){
                            downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS);
                        }
                        break;
                    case NOVEL_STATE_FAILED_RETRY:
                        if(downloadProxy!=null){
                            downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_FAILED_RETRY);
                        }
                        break;
                }
                // Called after every click, whatever the state and whether or not a proxy exists.
                if (null!=mDownLoadBtnClickListener){
                    mDownLoadBtnClickListener.onButtonClick();
                }
            }
        });
    }

    private void initDownloadProxy() {
        if(downloadProxy != null){
            return;
        }
        // Passes the novel detail page value as the page for this download.
        downloadProxy = NovelAdDownloadManager.prepareData(mDownloadUrl ,mPackageName ,NovelCustomAls.DaPage.NOVELDETAIL.value ,mExtraParam ,mDocId ,new IDownloadPresenter.IAdDownloadListener(){

            // Last progress seen, starting at 0. It lets repeated progress callbacks be dropped.
            private int currentNewProgress;

            @Override
            public void onStart(Uri uri, int status) {
                mCurState = NOVEL_STATE_DOWNLOADING;
                notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_START);
            }

            @Override
            public void onProgressChanged(Uri uri, int progress){
                // For callbacks 10, 10, 12, only 10 and 12 update the UI. A first callback of 0 is
                // dropped because the field already holds 0.
                if(currentNewProgress != progress){
                    mCurState = NOVEL_STATE_DOWNLOADING;
                    currentNewProgress = progress;
                    mPercent = progress;
                    mDownloadText = currentNewProgress + "%";
                    updateUI();
                    notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_DOWNLOADING);
                }
            }

            @Override
            public void onPause(Uri uri, int progress) {
                // The progress argument is ignored. mPercent keeps its last value, so the bar
                // stays at the paused width.
                mCurState = NOVEL_STATE_PAUSE;
                mDownloadText = mContext.getResources().getString(R.string.novel_download_continue);
                updateUI();
                notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_PAUSE);
            }

            @Override
            public void onStopped(IDownloadListener.STATUS status) {
                // Any stop status is treated as a failure needing retry. mPercent is left as it
                // was.
                mCurState = NOVEL_STATE_FAILED_RETRY;
                mDownloadText = mContext.getResources().getString(R.string.novel_download_try_again);
                updateUI();
                notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_FAILED);
            }

            @Override
            public void onSuccess(Uri uri){
                mCurState = NOVEL_STATE_SUCCESS;
                mDownloadText = mContext.getResources().getString(R.string.novel_download_install);
                // At 100, onDraw skips the base rectangle and the filled bar spans the full width.
                mPercent = 100;
                updateUI();
                notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_COMPLETED);
            }

            @Override
            public void onClicked(AdClickInfo adClickInfo) {

            }
        });
    }

    /**
     * 检查下载状态，依据不同状态修改button文字和进度
     */
    public void refreshDownloadUiByState() {
        // The installed app takes priority over any download status. If the app is not installed
        // and there is no proxy, nothing changes.
        if (!TextUtils.isEmpty(mPackageName) && apkUtil.isAppInstalled(mContext ,mPackageName)) {
            mCurState = NOVEL_STATE_INSTALL_SUCCESS;
            mDownloadText = mContext.getResources().getString(R.string.novel_download_open);
            mPercent = 100;
            updateUI();
            notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_INSTALL_FINISH);
        }else if(downloadProxy != null){
            IFileDownloader.STATE status = downloadProxy.getStatus();
            // A null status is handled as NOT_START, which shows the go-download label with 0
            // progress.
            if(status == null){
                status = IFileDownloader.STATE.NOT_START;
            }
            switch (status) {
                case NOT_START:
                    mCurState = NOVEL_STATE_NONE;
                    mDownloadText = mContext.getResources().getString(R.string.novel_ad_go_download);
                    mPercent = 0;
                    updateUI();
                    notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_NONE);
                    break;
                case DOWNLOADING:
                    mCurState = NOVEL_STATE_DOWNLOADING;
                    if(downloadProxy.getDownload() != null && downloadProxy.getDownload().downloadExtra != null){
                        int progress = downloadProxy.getDownload().downloadExtra.getProgress();
                        // A stored progress of 0 leaves the earlier text and percent shown, though
                        // the state still becomes DOWNLOADING.
                        if(progress != 0){
                            mPercent = progress;
                            mDownloadText = progress + "%";
                            updateUI();
                        }
                    }
                    notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_DOWNLOADING);
                    break;
                case DOWNLOAD_PAUSED:
                    mCurState = NOVEL_STATE_PAUSE;
                    mDownloadText = mContext.getResources().getString(R.string.novel_download_continue);
                    updateUI();
                    notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_PAUSE);
                    break;
                case DOWNLOADED:
                    mCurState = NOVEL_STATE_SUCCESS;
                    mDownloadText = mContext.getResources().getString(R.string.novel_download_install);
                    mPercent = 100;
                    updateUI();
                    notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_COMPLETED);
                    break;
                case DOWNLOAD_FAILED:
                    mCurState = NOVEL_STATE_FAILED_RETRY;
                    mDownloadText = mContext.getResources().getString(R.string.novel_download_try_again);
                    updateUI();
                    notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_FAILED);
                    break;
                default:
                    mCurState = NOVEL_STATE_NONE;
                    mDownloadText = mContext.getResources().getString(R.string.novel_ad_go_download);
                    mPercent = 0;
                    updateUI();
                    notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_NONE);
                    break;
            }
        }
    }

    // 设置下载按钮默认背景色
    public void setNormalColor(int color) {
        mNormalColor = color;
    }

    // 设置已下载部分的背景色
    public void setDownloadColor(int color) {
        mDownloadColor = color;
    }

    public void setConerRadius(int radius) {
        mConerRadius = radius;
    }

    /**
     * Returns false without querying when no package name is set. If the app is installed, it
     * switches to the open state just as refreshDownloadUiByState does.
     */
    private boolean checkApkInstalled() {
        if (TextUtils.isEmpty(mPackageName)) {
            return false;
        }
        boolean isInstalled = apkUtil.isAppInstalled(mContext ,mPackageName);
        if (isInstalled) {
            mDownloadText = mContext.getResources().getString(R.string.novel_download_open);
            mPercent = 100;
            mCurState = NOVEL_STATE_INSTALL_SUCCESS;
            updateUI();
            notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_INSTALL_FINISH);
        }
        return isInstalled;
    }

    private boolean checkApkDownloaded() {
        // True only when the proxy reports DOWNLOADED. In that case it shows the install label at
        // full progress.
        if(downloadProxy != null && downloadProxy.getStatus() == IFileDownloader.STATE.DOWNLOADED){
            mDownloadText = mContext.getResources().getString(R.string.novel_download_install);
            mPercent = 100;
            mCurState = NOVEL_STATE_SUCCESS;
            updateUI();
            notifyStateChangeListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_COMPLETED);
            return true;
        }
        return false;
    }

    private void notifyStateChangeListener(final NovelAdDownloadStateChangeListener.StateEnum state) {
        // The listener is read when the runnable runs, so one set after posting still gets the
        // event. The second argument is always 0.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mStateChangeListener != null) {
                    mStateChangeListener.onDownloadStateChanged(state,0);
                }
            }
        });
    }

    //在UI线程更新UI
    public void updateUI() {
        // mDownloadText is read when the runnable runs, so several quick updates all show the
        // latest text.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setText(mDownloadText);
                invalidate();
            }
        });
    }


    public void setStateChangeListener(NovelAdDownloadStateChangeListener listener) {
        this.mStateChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At 100 the base is skipped because the filled bar covers it. In the NONE state with an
        // initial background, that drawable is used instead of the painted base.
        if(mPercent != 100){
            if (null!=mInitBackground&&mCurState==NOVEL_STATE_NONE){
                setBackground(mInitBackground);
            }else {
                //绘制外圈圆角矩形
                mPaint.setColor(mNormalColor);
                mRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawRoundRect(mRect, mConerRadius, mConerRadius, mPaint);
            }
        }
        // A color value of 0 counts as unset. The initial color applies only in NONE; otherwise
        // the normal color is used if set, and if neither applies the current color stays.
        if (mCurState == NOVEL_STATE_NONE && 0 != mInitTextColor){
            setTextColor(mInitTextColor);
        } else if (0 != mNormalTextColor) {
            setTextColor(mNormalTextColor);
        }

        // Filled width in pixels. For example, width 300 and percent 45 give left 135.
        long left = (getMeasuredWidth() * mPercent) / 100;
        mRect.set(0, 0, left, getMeasuredHeight());
        mPaint.setColor(mDownloadColor);
        //绘制百分比圆角矩形
        canvas.drawRoundRect(mRect, mConerRadius, mConerRadius, mPaint);
        long rightOffset = getMeasuredWidth() - left;
        // Squares off the right end of the filled bar in mid-progress. With width 300, radius 6
        // and left 135, rightOffset is 165, which lies between 6 and 294, so a strip from 129 to
        // 135 is drawn. Near either end the rounded corner is kept.
        if (rightOffset > mConerRadius && rightOffset < getMeasuredWidth() - mConerRadius) {
            mRect.set(left - mConerRadius, 0, left, getMeasuredHeight());
            mPaint.setColor(mDownloadColor);
            canvas.drawRect(mRect, mPaint);
        }
        // Called last so the text is drawn over both bars.
        super.onDraw(canvas);
    }

    public interface DownLoadBtnClickListener{
        void onButtonClick();
    }
    public void setDownloadBtnOnClickListener(DownLoadBtnClickListener listener) {
        this.mDownLoadBtnClickListener = listener;
    }

    public void setNormalTextColor(int color) {
        // Applied right away and also stored, so onDraw can restore it after the NONE state.
        super.setTextColor(color);
        mNormalTextColor = color;
    }
    public void setInitTextColor(int color) {
        mInitTextColor = color;
        // Invalidates so onDraw picks the new color up at once.
        invalidate();
    }

    /**
     * 设置初始状态的按钮背景
     * @param background
     */
    public void setInitBackground(Drawable background) {
        // No invalidate is done, so the drawable shows on the next draw.
        mInitBackground = background;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(downloadProxy != null){
            // Only reset is called. The field stays set, so a later setDownloadUri reuses this
            // same proxy.
            downloadProxy.reset();
        }
    }


}
