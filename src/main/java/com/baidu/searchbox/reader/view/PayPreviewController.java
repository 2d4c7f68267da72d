/*
 * Controls the overlay shown when a chapter needs purchase. It asks the reader manager callback
 * for the preview view, adds it to the container and tracks whether it is showing.
 * notifyPayPreviewStatus is where purchase results come in. It records paid chapter indexes, hides
 * or re-shows the overlay, tells the registered listener, then reloads chapter data by one of two
 * paths chosen by A.u(). Every change of show state also refreshes the menu's pay-mode buttons
 * through the menu view controller.
 */
package com.baidu.searchbox.reader.view;

import shell.app.analytics.record.ChapterStatsRecorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;

import java.util.ArrayList;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.i;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.geometerplus.zlibrary.ui.android.view.A;

/**
 * 购买预览
 */
public class PayPreviewController {
    public enum ShowState {
        Show,
        Hide,
    }

    public static final boolean DEBUG = false;
    public static final String TAG = "PayViewController";

    /**
     * Status codes for notifyPayPreviewStatus; FAILED has no case there, so it only triggers the
     * reload.
     */
    public static final int PAY_STATUS_FAILED = 0;
    public static final int PAY_STATUS_SUCCESS = 1;
    public static final int PAY_STATUS_SHOW = 2;
    public static final int PAY_STATUS_HIDE = 3;

    private Context context;

    private FBReaderApp readerApp;
    private ViewGroup container;
    private View payPreviewView;
    private Chapter currentChapter;
    private Chapter payPreviewChapter;
    private ShowState showState = ShowState.Hide;

    private PayPreviewShowOrHideListener payStatusListener;
    /**
     * Chapter indexes reported as SUCCESS or HIDE; the same index can be added more than once,
     * which contains tolerates.
     */
    private ArrayList<Integer> paidChapterIndexes;

    private void setShowState(boolean isShowPreview) {
        showState = isShowPreview ? ShowState.Show : ShowState.Hide;

        // 每次切换显示状态后都更新付费模式下的按钮状态
        MenuViewController menuviewController = ReaderUtility.getMenuviewController();
        if (menuviewController != null) {
            menuviewController.setBtnDisableUnderPayMode();
        }
    }

    public PayPreviewController(Context context, ViewGroup container, FBReaderApp readerApp) {
        this.context = context;
        this.container = container;
        this.readerApp = readerApp;
        paidChapterIndexes = new ArrayList<Integer>();
    }

    /**
     * Notifies the listener first, then issues the screenOrientationPortrait action. When the
     * orientation option is "landscape", the action is also issued once before the final call, and
     * the screen mode is set to 2 unless it is 0. The method stops before any action if ZLibrary
     * has no instance.
     */
    public void forcePortraitDirection() {
        if (null == readerApp || context == null) {
            return;
        }

        if (payStatusListener != null) {
            payStatusListener.onForcePortraitDirection();
        }

        ReaderManager readerManager = ReaderManager.getInstance(context);

        ZLibrary library = ZLibrary.Instance();
        if (library == null) {
            return;
        }
        String oritationString = library.getOrientationOption().getValue();

        if ("landscape".equals(oritationString)) {
            readerApp.a("screenOrientationPortrait", new Object[0]);
            if (readerManager.getReaderScreenMode() != 0) {
                readerManager.setReaderScreenMode(2);
            }
        }

        readerApp.a("screenOrientationPortrait", new Object[0]);
    }

    public void hidePayPreview() {
        if (payPreviewView != null) {
            payPreviewView.setVisibility(ViewGroup.GONE);
            setShowState(false);
        }
    }

    public boolean isChapterPayed(int chapterIndex) {
        if (null == paidChapterIndexes) {
            return false;
        }
        return paidChapterIndexes.contains(chapterIndex);
    }

    public boolean isPayPreviewShowing() {
        return showState == ShowState.Show;
    }

    public void notifyPayPreviewStatus(int payStatus, int chapterIndex) {
        // HIDE counts as paid too, so isChapterPayed returns true for that chapter afterwards.
        boolean shouldMarkPaid = (payStatus == PAY_STATUS_SUCCESS || payStatus == PAY_STATUS_HIDE);
        if (paidChapterIndexes == null) {
            paidChapterIndexes = new ArrayList<Integer>();
        }
        if (shouldMarkPaid) {
            paidChapterIndexes.add(chapterIndex);
        }

        switch (payStatus) {
            case PAY_STATUS_SUCCESS:
                hidePayPreview();
                if (payStatusListener != null) {
                    payStatusListener.onPayStatusHide();
                }
                break;
            case PAY_STATUS_SHOW:
                // SHOW hides the current overlay and re-creates it for the chapter given to
                // setPayPreviewChapter; it does nothing if none was set.
                if (payPreviewChapter != null) {
                    hidePayPreview();
                    showPayPreviewView(payPreviewChapter);
                }
                break;
            case PAY_STATUS_HIDE:
                hidePayPreview();
                if (payStatusListener != null) {
                    payStatusListener.onPayStatusHide();
                }
                break;
            default:
                break;
        }

        // The reload below runs for every status, including FAILED and unknown codes, whenever a
        // reader application exists.
        boolean readModeSlide = A.u();
        ReaderBaseApplication readerApplication = ReaderBaseApplication.Instance();
        if (readerApplication != null) {
            // When A.u() is false, the book chapter data is reloaded with argument 2 and the
            // method ends here.
            if (!readModeSlide) {
                readerApplication.reloadBookChapterData(2);
                return;
            }
            A viewUtility = A.o();
            if (viewUtility == null) {
                return;
            }

            int targetChapter = viewUtility.i();
            ZLTextModelList zlTextModelList = ReaderUtility.getModelList();
            if (null != zlTextModelList) {
                // The chapter from viewUtility.i() is marked PREPARING before its info is loaded
                // and d is called with it.
                zlTextModelList.a(targetChapter, 1, ZLTextModelList.ChapterState.PREPARING);
            }
            readerApplication.loadChapterInfo(targetChapter);

            viewUtility.d(targetChapter, i.b(0, 0, 0));
        }
    }

    public void setListener(PayPreviewShowOrHideListener payPreviewShowOrHideListener) {
        payStatusListener = payPreviewShowOrHideListener;
    }

    public void setPayPreviewChapter(Chapter chapter) {
        payPreviewChapter = chapter;
    }

    public void showMainMenuWithAutoBuy() {
        ZLAndroidLibrary library = (ZLAndroidLibrary) ZLibrary.Instance();
        if (library == null || library.getActivity() == null) {
            return;
        }

        FBReader fbReader = library.getFBReader();
        if (fbReader == null) {
            return;
        }
        fbReader.E();
    }

    /**
     * Returns true once the overlay is marked showing, and false when the callback gives no view
     * or there is no container. The view reference is replaced on every call, even by null, so
     * hidePayPreview acts on the latest view only.
     */
    public boolean showPayPreviewView(Chapter chapter) {
        ReaderUtility.getFBReaderApp().sa();

        currentChapter = chapter;
        ReaderManager readerManager = ReaderManager.getInstance(context);

        payPreviewView = readerManager.getReaderManagerCallback().onGetPayPreview(context, currentChapter);
        if (payPreviewView == null) {
            return false;
        }

        // When A.u() is true, only the state is set: the view is not added to the container and no
        // stats are recorded.
        if (A.u()) {
            setShowState(true);
            return true;
        }
        if (container != null) {
            // The view is added only once; if it already has a parent it is only made visible
            // again.
            if (payPreviewView.getParent() == null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(payPreviewView, layoutParams);
            }
            payPreviewView.setVisibility(View.VISIBLE);

            setShowState(true);

            // 购买预览浮层的统计
            ChapterStatsRecorder.recordEvent("canvas", "pay");
            ChapterStatsRecorder.recordChapter(chapter.getChapterIndex());

            return true;
        }
        return false;
    }

    /**
     * Only a visible overlay is recoloured; a hidden one keeps its old background.
     */
    public void updateMainViewBg(int color) {
        if (payPreviewView != null && payPreviewView.getVisibility() == View.VISIBLE) {
            payPreviewView.setBackgroundColor(color);
        }
    }

    public static interface PayPreviewShowOrHideListener {
        public void onPayStatusHide();

        public void onForcePortraitDirection();
    }
}
