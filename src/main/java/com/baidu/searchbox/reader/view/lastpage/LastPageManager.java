/*
 * Decides how and when the reader's final page is shown, with all state kept in static members.
 * callShowLastPage runs the end-page command already held by LastPageRepository if there is one;
 * otherwise it asks the repository to load the data, and the repository's result listener later
 * calls showLastPage. interruptShowLastPage either reports the current catalog size to the host
 * under BEFORE_LAST_PAGE or, with no host callback, goes straight to callShowLastPage.
 * showLastPage is throttled through the shared lastShowTime, runs the command and reports whether
 * it succeeded.
 */
package com.baidu.searchbox.reader.view.lastpage;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.utils.AndroidSystemUtils;
import com.baidu.searchbox.reader.view.ReaderUtility;

import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.view.AndroidViewUtils;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidViewFlags;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

/**
 * 用于显示阅读器的最后一页
 */
public class LastPageManager {
    private static final String TAG = "lastPage";
    /**
     * Time of the last showLastPage attempt in milliseconds, -1 before the first one; it is the
     * only state shared between calls.
     */
    private static long lastShowTime = -1;
    public static final String CALL_SHOW_LAST_PAGE = "callshowlastpage";
    // 显示尾页之前通知Host
    public static final String BEFORE_LAST_PAGE = "beforelastpage";

    /**
     * Produces a JSON string such as {"old_catalog_size":120} for size 120; if put fails, the
     * trace is printed and the string of whatever the object holds is still returned.
     */
    private static String buildCatalogSizeJson(int size) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("old_catalog_size", size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    private static void checkShiftPage() {
        if (AndroidViewUtils.u()) {
            AndroidViewUtils controller = ReaderUtility.getShiftPageViewController();
            if (controller == null) {
                return;
            }
            if (controller.b()) {
                return;
            }
        }
    }

    public static void callShowLastPage() {
        Log.d(TAG, "call show LastPage");
        // A non-empty command means the data is already loaded, so no service request is made.
        String cmd = LastPageRepository.getInstance().getLastPageCmd();
        if (!TextUtils.isEmpty(cmd)) {
            // 已有尾页命令时直接执行
            showLastPage(cmd);
            return;
        }

        ZLTextModelList list = ReaderUtility.getModelList();
        if (list == null) {
            return;
        }
        // Asynchronous: the page is shown later by the listener from
        // LastPageRepository.getLastPageTaskCallback, and only if that load succeeds.
        LastPageRepository.getInstance().requestLastPageData(list);
    }

    /**
     * 把当前目录大小通知Host；没有Host回调时直接显示尾页
     *
     * @param list
     */
    public static void interruptShowLastPage(ZLTextModelList list) {
        // When the list or its book directory is null, nothing happens: the host is not told and
        // the page is not shown.
        ReaderManagerCallback callback = ReaderUtility.getReaderManagerCallback();
        if (list != null && list.getBookDirectory() != null) {
            if (callback == null) {
                callShowLastPage();
                return;
            }
            // With a callback present, this method only notifies the host and does not itself
            // start showing the page.
            callback.notifyHost(BEFORE_LAST_PAGE, buildCatalogSizeJson(list.getBookDirectory().c()));
        }
    }

    /**
     * 显示阅读器最后一页
     *
     * @param cmd
     */
    public static boolean showLastPage(String cmd) {
        // 2秒内不重复显示
        if (! AndroidSystemUtils.isOutOfTime(lastShowTime, 2000)) {
            return false;
        }
        // The timestamp is taken before the list, widget and command checks, so a call that
        // returns false below still blocks further calls for 2000 ms.
        lastShowTime = System.currentTimeMillis();

        Log.d(TAG, "show lastpage ,cmd = " + cmd);
        ZLTextModelList list = ReaderUtility.getModelList();
        if (list == null) {
            return false;
        }
        // Stays false unless the command is non-empty, a widget exists and invokeCommand succeeds.
        boolean res = false;
        checkShiftPage();
        if (ZLAndroidViewFlags.c){
            ZLAndroidViewFlags.d();
        }
        ZLAndroidWidget widget = ReaderUtility.getWidget();
        if (!TextUtils.isEmpty(cmd) && widget != null) {
            // The model list receives false after a successful command and true after a failed
            // one.
            if (ReaderUtility.invokeCommand(cmd)) {
                widget.g();
                list.a(false);
                res = true;
            }
            else {
                list.a(true);
            }
            // The text view call runs whenever a command and widget were present, whether or not
            // the command succeeded.
            ZLTextView zlTextView = ReaderUtility.getZLTextView();
            if (zlTextView != null) {
                zlTextView.a(false);
            }
        }
        return res;
    }
}
