/*
 * Large inner ad that adds a download button to the parent layout and runs the delayed color
 * animation on that button. Show schedules the animation after 3000 ms; close cancels it and
 * restores the button background. A night-mode change inside the button cancels any pending run.
 * The ability passed to setBtnAbility drives the button, and the button's two clicks go to the
 * shared listener.
 */
package com.baidu.searchbox.novel.ad.inner.widget;

import android.os.Handler;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;

public class NovelAdInnerLargeDownloadView extends NovelAdInnerLargeView {

    private NovelAdInnerDownloadBtnView innerDownloadBtnView;

    /**
     * Sets the button's download mode, asks the ability to pre-check the download state, then maps
     * subtitle clicks to onDownloadStateClick and button clicks to onDownloadBtnClick. If the
     * button or the ability is null, nothing happens. The listener field is read at click time, so
     * setListener can be called before or after this.
     */
    public NovelAdInnerLargeDownloadView setBtnAbility(NovelAdDownloadAbility ability) {
        if (null != innerDownloadBtnView && null != ability) {
            innerDownloadBtnView.setDownloadMode(ability);

            ability.preCheckDownloadState();

            innerDownloadBtnView.setListener(new NovelAdInnerDownloadBtnView.Listener() {
                @Override
                public void onSubTitleClick() {
                    if (null != listener) {
                        listener.onDownloadStateClick();
                    }
                }

                @Override
                public void onDownloadBtnClick() {
                    if (null != listener) {
                        listener.onDownloadBtnClick();
                    }
                }
            });
        }

        return this;
    }

    public NovelAdInnerLargeDownloadView(boolean isLegal) {
        super(isLegal);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_large_download;
    }

    @Override
    protected void initView() {
        super.initView();

        innerDownloadBtnView = findViewById(R.id.inner_download_btn_view);
    }

    @Override
    protected void initData() {
        // The parent wires its detail button callback first; the download button then gets the
        // same cancellation.
        super.initData();

        if (null != innerDownloadBtnView) {
            innerDownloadBtnView.setCallback(new NovelAdInnerDownloadBtnView.Callback() {

                @Override
                public void onNightModeChanged() {
                    if (null != btnHandler && null != btnRunnable) {
                        btnHandler.removeCallbacks(btnRunnable);
                    }
                    // With the handler cleared, the animation stays off until the view is closed
                    // and shown again, because isShowing remains true.
                    btnHandler = null;
                }
            });
        }
    }

    @Override
    protected void onNightModeChanged() {
        super.onNightModeChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onViewShow() {
        // Only the first show since the last close schedules the animation; the listener is told
        // on every call.
        if (!isShowing) {
            isShowing = true;
            setHandlerEvent();
        }

        if (null != listener) {
            listener.onViewShow();
        }
    }

    @Override
    public void onViewClose() {
        isShowing = false;

        if (null != listener) {
            listener.onViewClose();
        }

        resetHandlerEvent();
    }

    /**
     * Private, so the parent's version for the detail button is never reached from here; this one
     * animates the download button instead.
     */
    private void setHandlerEvent() {
        try {
            if (null != btnHandler && null != btnRunnable) {
                btnHandler.removeCallbacks(btnRunnable);
            }

            btnRunnable = new Runnable() {
                @Override
                public void run() {
                    if (null != innerDownloadBtnView) {
                        innerDownloadBtnView.startBtnColorChangeAnim();
                    }
                }
            };
            // start the button color animation 3 seconds after the view is shown
            btnHandler = new Handler();
            btnHandler.postDelayed(btnRunnable, 3000);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }

    private void resetHandlerEvent() {
        if (null != btnHandler && null != btnRunnable) {
            btnHandler.removeCallbacks(btnRunnable);
        }

        btnHandler = null;

        if (null != innerDownloadBtnView) {
            innerDownloadBtnView.initBgColor();
        }
    }
}
