/*
 * Turns a text view into a download-and-install button for an app package, drawing download
 * progress as a filled bar behind its text. Callers first give the URL and package with
 * setDownloadUri. Clicks then move the button through pending, downloading, paused and finished
 * states, asking the download manager to create, pause or resume the download. A listener
 * registered for the current download Uri updates the state from manager callbacks, and doInstall
 * installs or launches the package at the end. Changes are reported through StateChangeListener
 * and shown through updateUI.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.download.bean.DownloadInfo;
import com.baidu.searchbox.novel.download.bean.DownloadState;
import com.baidu.searchbox.novel.download.interfaces.IApkUtil;
import com.baidu.searchbox.novel.download.listener.DownloadListener;
import com.baidu.searchbox.novel.download.provider.ApkUtilProvider;
import com.baidu.searchbox.novel.download.provider.DownloadManagerExtProvider;
import com.baidu.searchbox.novel.frameworkadapter.NovelActivityHelper;

import java.io.File;

public class NovelDownloadButton extends TextView {

    /**
     * Internal states held in mCurState. They are numbered differently from StateChangeListener's
     * codes, so a value from one set must not be passed as the other; internal pause is 2, while
     * the listener's pause is 1.
     */
    public static final int STATE_PENDING = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_END = 3;

    /**
     * Written by click handling and by download callbacks; volatile so a write on one thread is
     * visible to reads on another.
     */
    private volatile int mCurState = STATE_PENDING;
    private int mConerRadius;
    private RectF mRect;
    /**
     * Progress from 0 to 100. onDraw turns it into the filled width, and at 100 the normal-colour
     * background is not drawn.
     */
    private long mPercent = 0;
    private int mNormalColor;
    private int mDownloadColor;
    private Drawable mInitBackground;
    /**
     * Text colours applied in onDraw; 0 means unset and leaves the current colour alone.
     */
    private int mInitTextColor = 0;
    private int mNormalTextColor = 0;

    private Paint mPaint;

    private String mDownloadUrl;
    private String mPackageName;
    private String mDownloadText;
    private Context mContext;

    /**
     * Uri of the download created by startDownload, null before that and after detach. Listener
     * registration, pause, resume, query and install all use it.
     */
    private Uri mUri;
    private StateChangeListener mStateChangeListener;
    private IApkUtil apkUtil;
    private DownLoadBtnClickListener mDownLoadBtnClickListener;

    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadUpdate(DownloadInfo task) {
            if (task == null || task.getUri() == null) {
                return;
            }
            // Updates for other downloads are dropped by comparing Uri strings, so only the
            // download this button started moves its state.
            if (mUri == null || !TextUtils.equals(mUri.toString(), task.getUri().toString())) {
                return;
            }

            // An update that arrives while the button still shows the try-again text is reported
            // as a retry before its state is handled.
            if (mContext.getResources().getString(R.string.novel_download_try_again).equals(mDownloadText)
                    && mStateChangeListener != null) {
                //重试
                NovelLog.d("state retry");
                mStateChangeListener.onStateChanged(StateChangeListener.STATE_RETRY);
            }

            if (task.getDownloadState() == DownloadState.DOWNLOAD_PAUSED) {
                //暂定等待中
                NovelLog.d("state pause");
                mCurState = STATE_PAUSE;
                mDownloadText = mContext.getResources().getString(R.string.novel_download_continue);
            } else if (task.getDownloadState() == DownloadState.DOWNLOADED) {
                // Repeated DOWNLOADED callbacks return here, so the completion event and doInstall
                // run once while the state stays at STATE_END.
                if (mCurState == STATE_END) {
                    return;
                }
                mPercent = 100;
                mDownloadText = mContext.getResources().getString(R.string.novel_download_install);
                //下载完成
                if (mStateChangeListener != null) {
                    mStateChangeListener.onStateChanged(StateChangeListener.STATE_COMPLETED);
                }
                mCurState = STATE_END;
                NovelLog.d("state end");
                // Installation starts as soon as the download completes.
                doInstall();
            } else if (task.getDownloadState() == DownloadState.DOWNLOADING) {
                //下载中
                if (task.getTotalBytes() > 0) {
                    // Integer division truncates: 3,500,000 of 10,000,000 bytes gives 35 and the
                    // text 35%. With a total of 0 or less, the previous percentage and text are
                    // kept.
                    mPercent = task.getCurrentBytes() * 100 / task.getTotalBytes();
                    mDownloadText = mPercent + "%";
                }
                if (mStateChangeListener != null) {
                    mStateChangeListener.onStateChanged(StateChangeListener.STATE_DOWNLOADING);
                }
                NovelLog.d("state downloading");
            } else if (task.getDownloadState() == DownloadState.DOWNLOAD_FAILED) {
                //失败
                 mPercent = 0;
                 mDownloadText = mContext.getResources().getString(R.string.novel_download_try_again);
                 mCurState = STATE_PENDING;
                 if (mStateChangeListener != null) {
                     mStateChangeListener.onStateChanged(StateChangeListener.STATE_FAILED);
                 }
                NovelLog.d("state fail");
            }
            // Runs for every matching update that passes the guards above, so the text and bar
            // follow the latest reported state.
            updateUI();
        }

    };

    public NovelDownloadButton(Context context) {
        this(context, null);
    }

    public NovelDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
        apkUtil = ApkUtilProvider.getApkUtil();
    }

    /**
     * Public, so calling it again resets the state to pending and reloads colours from resources,
     * discarding setNormalColor and setDownloadColor. It leaves mPercent and the text as they are.
     */
    public void init() {
        mCurState = STATE_PENDING;
        mRect = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mNormalColor = mContext.getResources().getColor(R.color.novel_wangpan_main_theme_color);
        mDownloadColor = mContext.getResources().getColor(R.color.novel_color_EE6420_SOLID);
        mConerRadius = (int) mContext.getResources().getDimension(R.dimen.novel_dimens_3dp);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click advances one step: pending starts a download, downloading pauses,
                // paused resumes and finished installs or launches. After updateUI, the click
                // listener is told in every state.
                switch (mCurState) {
                    case STATE_PENDING:
                        startDownload();
                        if (mStateChangeListener != null) {
                            mStateChangeListener.onStateChanged(StateChangeListener.STATE_PENDING);
                        }
                        // The state moves to downloading before any callback arrives; the text
                        // shows the current percent, 0% for a fresh button.
                        mCurState = STATE_DOWNLOADING;
                        mDownloadText = mPercent + "%";
                        break;

                    case STATE_DOWNLOADING:
                        if (mStateChangeListener != null) {
                            mStateChangeListener.onStateChanged(StateChangeListener.STATE_PAUSE);
                        }
                        // Pausing needs the Uri of a started download; with none, the state and
                        // text stay as they were.
                        if (mUri != null) {
                            DownloadManagerExtProvider.getDownloadManagerExt().pauseDownload(mUri);
                            mCurState = STATE_PAUSE;
                            mDownloadText = mContext.getResources().getString(R.string.novel_download_continue);
                        }
                        break;

                    case STATE_PAUSE:
                        if (mStateChangeListener != null) {
                            mStateChangeListener.onStateChanged(StateChangeListener.STATE_RESUME);
                        }
                        if (mUri != null) {
                            DownloadManagerExtProvider.getDownloadManagerExt().resumeDownload(mUri);
                            mCurState = STATE_DOWNLOADING;
                            mDownloadText = mPercent + "%";
                        }
                        break;
                    case STATE_END:
                        doInstall();
                        break;
                }
                updateUI();

                if (mDownLoadBtnClickListener != null) {
                    mDownLoadBtnClickListener.onDownloadButtonClick();
                }
            }

        });
    }

    public void startDownloading() {
        // Starts a download without a click, but only when the package is neither installed nor
        // already downloaded. Each check also switches the button to its finished state when it
        // succeeds.
        if (!checkApkInstalled() && !checkApkDownloaded()) {
            startDownload();
            if (mStateChangeListener != null) {
                mStateChangeListener.onStateChanged(StateChangeListener.STATE_PENDING);
            }
            mCurState = STATE_DOWNLOADING;
            mDownloadText = mPercent + "%";
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering and clearing the Uri, URL and package means a reattached button needs
        // setDownloadUri again before it can download.
        DownloadManagerExtProvider.getDownloadManagerExt().removeDownloadListener(mContext, mUri, downloadListener);
        mUri = null;
        mDownloadUrl = null;
        mPackageName = null;
    }

    public void setDownloadUri(String downloadurl, String packageName) {
        // Creates the download directory if missing; mkdir makes only the last path element, so
        // its parent must already exist.
        String path = ClickThrottle.getDownloadDir();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }

        mPackageName = packageName;
        mDownloadUrl = downloadurl;

        // The installed check runs last, so when both hold the button ends in the open state. The
        // downloaded check can only succeed once startDownload has set mUri.
        checkApkDownloaded();
        checkApkInstalled();
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
    }

    public void setDownloadColor(int color) {
        mDownloadColor = color;
    }

    public void setConerRadius(int conerRadius) {
        mConerRadius = conerRadius;
    }

    public void startDownload() {
        // Each call creates a new download. The listener on the previous Uri is removed first so
        // that download's callbacks no longer move this button.
        if (mUri != null) {
            DownloadManagerExtProvider.getDownloadManagerExt().removeDownloadListener(mContext, mUri, downloadListener);
        }
        mUri = DownloadManagerExtProvider.getDownloadManagerExt().createDownload(mDownloadUrl, ClickThrottle.getDownloadDir(), mPackageName);
        DownloadManagerExtProvider.getDownloadManagerExt().addDownloadListener(mContext, mUri, downloadListener);
    }

    public boolean checkApkInstalled() {

        if (TextUtils.isEmpty(mPackageName)) {
            return false;
        }

        boolean apkInstalled = apkUtil.isApkInstalled(mContext,mPackageName);
        // On success the button enters the finished state with the open text, so a later click or
        // doInstall launches the app.
        if (apkInstalled) {

            if (mStateChangeListener != null) {
                mStateChangeListener.onStateChanged(StateChangeListener.STATE_OPEN);
            }
            mDownloadText = mContext.getResources().getString(R.string.novel_download_open);
            mPercent = 100;
            mCurState = STATE_END;
            updateUI();
        }
        return apkInstalled;
    }

    public boolean checkApkDownloaded() {

        if (TextUtils.isEmpty(mPackageName)) {
            return false;
        }

        DownloadInfo downloadInfo = DownloadManagerExtProvider.getDownloadManagerExt().queryDownload(mUri);
        // True only when mUri is set and the manager reports the download as complete; the button
        // then shows the install text at 100%.
        if (downloadInfo != null && downloadInfo.getDownloadState() != null
                && downloadInfo.getDownloadState() == DownloadState.DOWNLOADED && mUri != null) {
            mDownloadText = mContext.getResources().getString(R.string.novel_download_install);
            mPercent = 100;
            mCurState = STATE_END;
            updateUI();
            return true;
        }
        return false;
    }

    public void doInstall() {
        // Three cases in order: an installed package is launched and a downloaded file is
        // installed. Otherwise, with a URL and package known, the button is reset to its initial
        // go-download state. Both checks also update the text and state as they run.
        if (checkApkInstalled()) {
            PackageManager packageManager = mContext.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(mPackageName);
            // The launch intent is null when the package has no launchable activity; then nothing
            // is started, though STATE_LAUNCHING is still reported.
            if (intent != null) {
                // mContext need not be an Activity, and starting an activity from any other
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
            if (mStateChangeListener != null) {
                mStateChangeListener.onStateChanged(StateChangeListener.STATE_LAUNCHING);
            }
        } else if (checkApkDownloaded()) {

            // From Android 8, installing other apps needs a per-app user permission. When it is
            // missing, it is requested from the top activity with request code 0, and install is
            // called right after without waiting for the answer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!mContext.getPackageManager().canRequestPackageInstalls()) {
                    if (NovelActivityHelper.getRealTopActivity() != null) {
                        NovelActivityHelper.getRealTopActivity().requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 0);
                    }
                }
            }

            if (mStateChangeListener != null) {
                mStateChangeListener.onStateChanged(StateChangeListener.STATE_INSTALLING);
            }
            apkUtil.install(NovelAppContext.getAppContext(), mPackageName, mUri, null);

        } else if (!TextUtils.isEmpty(mDownloadUrl) && !TextUtils.isEmpty(mPackageName)) {
            setDownloadUri(mDownloadUrl, mPackageName);
            mDownloadText = mContext.getResources().getString(R.string.novel_ad_go_download);
            mCurState = STATE_PENDING;
            mPercent = 0;
            updateUI();
        }
    }

    public void updateUI() {
        // Posts to the UI thread so that callbacks on any thread can change the text; invalidate
        // makes onDraw repaint the bar from mPercent.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setText(mDownloadText);
                invalidate();
            }
        });
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        mStateChangeListener = stateChangeListener;
    }

    public interface StateChangeListener {
        int STATE_PENDING = 0;
        int STATE_PAUSE = 1;
        int STATE_RESUME = 2;
        int STATE_COMPLETED = 3;
        int STATE_INSTALLING = 4;
        int STATE_RETRY = 5;
        int STATE_FAILED = 6;
        int STATE_OPEN = 7;
        int STATE_LAUNCHING = 8;
        int STATE_DOWNLOADING = 9;


        void onStateChanged(int state);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Below 100% the whole button is first painted in the normal colour. While pending with an
        // initial background set, that background is used instead.
        if (mPercent != 100) {
            if (mInitBackground != null && mCurState == STATE_PENDING) {
                setBackground(mInitBackground);
            } else {
                mPaint.setColor(mNormalColor);
                mRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                canvas.drawRoundRect(mRect, mConerRadius, mConerRadius, mPaint);
            }
        }
        if (mCurState == STATE_PENDING && mInitTextColor != 0) {
            setTextColor(mInitTextColor);
        } else if (mNormalTextColor != 0) {
            setTextColor(mNormalTextColor);
        }

        // Filled width is proportional to progress: 40% of a 300 px button gives 120 px.
        long width = mPercent * getMeasuredWidth() / 100;
        mRect.set(0, 0, width, getMeasuredHeight());
        mPaint.setColor(mDownloadColor);
        canvas.drawRoundRect(mRect, mConerRadius, mConerRadius, mPaint);

        long temWidth = getMeasuredWidth() - width;
        // The rounded fill also rounds its right edge. When that edge lies away from both ends, a
        // strip one corner radius wide to its left is filled square. Example: width 300, radius 9
        // and 40% give a 120 px fill with 180 px left, inside 9 to 291, so the strip spans 111 to
        // 120. At 2% the 294 px left exceed 291 and no strip is drawn.
        if (temWidth > mConerRadius && temWidth < getMeasuredWidth() - mConerRadius) {
            //画中间的矩形
            mRect.set(width - mConerRadius, 0, width, getMeasuredHeight());
            mPaint.setColor(mDownloadColor);
            canvas.drawRect(mRect, mPaint);
        }
        // The text is drawn last so it sits above both fills.
        super.onDraw(canvas);
    }

    /**
     * 设置点击下载按钮
     */
    public void setDownloadBtnOnClickListener(DownLoadBtnClickListener listener) {
        mDownLoadBtnClickListener = listener;
    }

    public interface DownLoadBtnClickListener {
        void onDownloadButtonClick();
    }

    public void setNormalTextColor(int color) {
        // Applies the colour now and keeps it for onDraw, which reapplies it whenever the initial
        // colour is not in use.
        super.setTextColor(color);
        mNormalTextColor = color;
    }

    public void setInitTextColor(int color) {
        // Only stored here; onDraw applies it while the state is pending.
        mInitTextColor = color;
        invalidate();
    }

    public void setInitBackground(Drawable background) {
        mInitBackground = background;
    }

    public void setStateGetdownloadUrl(int curState){
        // Sets the internal state directly, in the internal numbering, without changing the text
        // or percent or redrawing.
        mCurState=curState;
    }

}
