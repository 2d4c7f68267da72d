/*
 * Exposes a few reader queries and actions that ReaderMethodDispatcher reaches by name. Each
 * method reads the current global app, library or activity instance. When that instance is
 * missing, it falls back to a default: null, white, false or "GB18030". The singleton is created
 * on the first getInstance call and holds no other state.
 */
package com.baidu.searchbox.reader;

import android.graphics.Color;
import android.text.TextUtils;

import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.view.PayPreviewController;
import com.ibm.icu.ICU4JDetectorManager;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ReaderPluginApi {
    private static final String TAG = "ReaderPluginApi";
    private static ReaderPluginApi instance;

    public static ReaderPluginApi getInstance() {
        if (instance == null) {
            instance = new ReaderPluginApi();
        }
        return instance;
    }

    /**
     * Returns the detected charset name. An empty path, or any exception during detection, gives
     * the fallback below.
     */
    public String detectFileCharset(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                return ICU4JDetectorManager.getInstance().detectFileCharset(path);
            }
        } catch(Exception ex) {
            ReaderLog.e(TAG, ex.toString());
        }
        return "GB18030";
    }

    public Chapter getCurrentChapter() {
        // The cast assumes the global instance is an FBReaderApp. Otherwise a ClassCastException
        // reaches the caller, where the dispatcher logs it and returns null.
        FBReaderApp app = (FBReaderApp)ReaderBaseApplication.Instance();
        if (app != null) {
            return app.L();
        }
        return null;
    }

    public String getReaderTheme() {
        FBReaderApp app = (FBReaderApp)ReaderBaseApplication.Instance();
        if (app != null) {
            return app.F();
        }
        return null;
    }

    public int getReaderBackgroundColor() {
        ReaderBaseApplication app = ReaderBaseApplication.Instance();
        if (app != null) {
            return app.getReaderBackgroundColor();
        }
        // White is the fallback when no application instance exists.
        return Color.WHITE;
    }

    public boolean isPayPreviewShowing(){
        ZLAndroidLibrary zlibrary = (ZLAndroidLibrary)ZLibrary.Instance();
        // The widget is checked only when both the library and its activity exist.
        if (zlibrary != null && zlibrary.getActivity() != null) {
            ZLAndroidWidget widget = zlibrary.getWidget();
            // The widget is already declared as ZLAndroidWidget, so this check rejects only null.
            if (!(widget instanceof  ZLAndroidWidget)) {
                return false;
            }
            PayPreviewController payPreviewController = ((ZLAndroidWidget) widget).getPayPreviewController();
            if (payPreviewController != null) {
                return payPreviewController.isPayPreviewShowing();
            }
        }
        return false;
    }

    public void showMainMenuWithAutoBuy() {
        ZLAndroidLibrary zlibrary = (ZLAndroidLibrary)ZLibrary.Instance();
        if (zlibrary != null && zlibrary.getActivity() != null) {
            BaseActivity activity = zlibrary.getActivity();
            // Acts only when the current activity is an FBReader. Otherwise the call does nothing.
            if (activity instanceof FBReader) {
                ((FBReader) activity).E();
            }
        }
    }

    /**
     * Returns null on every path. Its only effect is the call on the current view, made only when
     * that view is a ZLTextView.
     */
    public Chapter gotoCurrentChapterStartPosition() {
        FBReaderApp fbreader = (FBReaderApp)ReaderBaseApplication.Instance();
        if (fbreader != null) {
            ZLView zlview = fbreader.c();
            if ((zlview != null) && (zlview instanceof ZLTextView)) {
                ((ZLTextView) zlview).V();
            }
        }
        return null;
    }
}
