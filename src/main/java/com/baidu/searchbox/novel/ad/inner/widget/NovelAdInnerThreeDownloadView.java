/*
 * Extends the three-image inner ad card with a download button row. setBtnAbility hands a download
 * ability to the button and forwards the button's clicks to the inherited listener. onViewShow
 * schedules a single color-change animation on the button 3000 ms later. onViewClose cancels that
 * pending animation and restores the button's starting colors. The inherited btnHandler and
 * btnRunnable fields hold the pending work, and a night-mode switch reported by the button also
 * cancels it.
 */
package com.baidu.searchbox.novel.ad.inner.widget;

import android.os.Handler;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;

public class NovelAdInnerThreeDownloadView extends NovelAdInnerThreeView {

    // 下载按钮和下载文字组件
    private NovelAdInnerDownloadBtnView innerDownloadBtnView;

    /**
     * 设置下载能力及按钮的点击动作
     */
    public NovelAdInnerThreeDownloadView setBtnAbility(NovelAdDownloadAbility downloadMode) {
        // Does nothing if the button was not found in the layout or the ability is null, but still
        // returns this so chained setters keep working.
        if (innerDownloadBtnView != null && downloadMode != null) {
            innerDownloadBtnView.setDownloadMode(downloadMode);
            // The ability is attached to the button first, so any state found by the pre-check has
            // a button to show it on.
            downloadMode.preCheckDownloadState();
            innerDownloadBtnView.setListener(new NovelAdInnerDownloadBtnView.Listener() {
                @Override
                public void onDownloadBtnClick() {
                    if (listener != null) {
                        listener.onDownloadBtnClick();
                    }
                }

                @Override
                public void onSubTitleClick() {
                    // A click on the button's subtitle is reported as a download-state click
                    // rather than a button click.
                    if (listener != null) {
                        listener.onDownloadStateClick();
                    }
                }
            });
        }
        return this;
    }

    public NovelAdInnerThreeDownloadView(boolean legal) {
        super(legal);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_three_download;
    }

    @Override
    protected void initView() {
        super.initView();
        innerDownloadBtnView = (NovelAdInnerDownloadBtnView) findViewById(R.id.inner_download_btn_view);
    }

    @Override
    protected void initData() {
        super.initData();
        if (innerDownloadBtnView != null) {
            innerDownloadBtnView.setCallback(new NovelAdInnerDownloadBtnView.Callback() {
                @Override
                public void onNightModeChanged() {
                    // On a theme switch the pending animation is dropped, so it never runs after
                    // the switch with the colors it was built for. The next onViewShow schedules a
                    // new one.
                    if (btnHandler != null && btnRunnable != null) {
                        btnHandler.removeCallbacks(btnRunnable);
                    }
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
        // The isShowing guard keeps repeated show calls from restarting the 3000 ms timer. The
        // listener is still notified on every call.
        if (!isShowing) {
            isShowing = true;
            setHandlerEvent();
        }
        if (listener != null) {
            listener.onViewShow();
        }
    }

    @Override
    public void onViewClose() {
        isShowing = false;
        if (listener != null) {
            listener.onViewClose();
        }
        // Runs after the listener is told, and also when the view was never shown; with a null
        // handler it only resets the colors.
        resetHandlerEvent();
    }

    private void setHandlerEvent() {
        try {
            // Any earlier runnable is removed before the fields are replaced, so at most one
            // animation is pending at a time.
            if (btnHandler != null && btnRunnable != null) {
                btnHandler.removeCallbacks(btnRunnable);
            }
            btnRunnable = new Runnable() {
                @Override
                public void run() {
                    if (innerDownloadBtnView != null) {
                        innerDownloadBtnView.startBtnColorChangeAnim();
                    }
                }
            };
            // A Handler created this way binds to the calling thread's Looper. On a thread without
            // a Looper the constructor throws, and that exception is caught and logged below.
            btnHandler = new Handler();
            btnHandler.postDelayed(btnRunnable, 3000L);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }

    private void resetHandlerEvent() {
        if (btnHandler != null && btnRunnable != null) {
            btnHandler.removeCallbacks(btnRunnable);
        }
        // After the handler is cleared, initBgColor puts the button back to the colors the
        // animation starts from. A later show then animates from a consistent state.
        btnHandler = null;
        if (innerDownloadBtnView != null) {
            innerDownloadBtnView.initBgColor();
        }
    }

}
