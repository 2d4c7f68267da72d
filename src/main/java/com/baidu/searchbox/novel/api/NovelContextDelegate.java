/*
 * Lazily created singleton that relays novel-module requests to the host's IBoxNovelContext. Each
 * forwarding method first checks that setNovelContext has supplied a context and returns silently
 * otherwise. Calls made before registration are therefore dropped rather than queued, and any
 * callback passed with them is never invoked. invokeUri is the one method that transforms its
 * input, turning a non-empty command string into a Uri before handing it on.
 */
package com.baidu.searchbox.novel.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

public class NovelContextDelegate {

    private static final String TAG = "NovelContextDelegate";

    private static NovelContextDelegate instance;

    /**
     * Null until the host registers it; each method reads it at call time.
     */
    private IBoxNovelContext novelContext;

    public static NovelContextDelegate getInstance() {
        if (instance == null) {
            synchronized (NovelContextDelegate.class) {
                if (instance == null) {
                    instance = new NovelContextDelegate();
                }
            }
        }
        return instance;
    }

    public void setNovelContext(IBoxNovelContext novelContext) {
        this.novelContext = novelContext;
    }

    public void shareDetail(Context context, String sTitle, String sSubTitle, String sExt, Bitmap shareThumb, String sId,
                            String source, boolean isDetail) {
        if (novelContext == null) {
            return;
        }

        novelContext.shareDetail(context, sTitle, sSubTitle, sExt, shareThumb, sId, source, isDetail);
    }

    /**
     * Without a context the callback is dropped uncalled, so a caller waiting on it receives no
     * result.
     */
    public void addShortCut(Context context, String bookId, Bitmap bitmap, String bookName, final IBoxNovelContextCallback callback) {
        if (novelContext == null) {
            return;
        }

        novelContext.addShortCut(context, bookId, bitmap, bookName, callback);
    }


    /**
     * Arguments go through in order, so source, updateTime and lastChapterIndex arrive as the
     * interface's author, format and wordNumber parameters.
     */
    public void notifyRecentReadBook(String bookId, String title, String source, String updateTime, long lastChapterIndex) {
        if (novelContext == null) {
            return;
        }

        novelContext.notifyRecentReadBook(bookId, title, source, updateTime, lastChapterIndex);
    }

    public void invokeUri(String command) {
        // Null or empty commands stop here, before Uri.parse is reached.
        if (novelContext == null || TextUtils.isEmpty(command)) {
            return;
        }

        Uri uri = Uri.parse(command);
        if (uri != null) {
            novelContext.invokeUriCommand(uri);
        }
    }

    public void notifyShelfUpdate(int updateCount) {
        if (novelContext == null) {
            return;
        }

        novelContext.notifyShelfUpdate(updateCount);
    }

    /**
     * As with addShortCut, no context means the callback never fires.
     */
    public void checkPeakTime(IBoxNovelContextCallback callback) {
        if (novelContext == null) {
            return;
        }

        novelContext.checkPeakTime(callback);
    }

    public void ubcEvent(String sing, String subType) {
        if (novelContext == null) {
            return;
        }

        novelContext.ubcEvent(sing, subType);
    }

    public void onReadFlowAdd(String key, long lstn_size) {
        if (novelContext == null) {
            return;
        }

        novelContext.onReadFlowAdd(key, lstn_size);
    }

    public void onNightModeChange(boolean isNightMode) {
        if (novelContext == null) {
            return;
        }

        novelContext.onNightModeChange(isNightMode);
    }

    public void checkHostNightMode(IBoxNovelContextCallback callback) {
        if (novelContext == null) {
            return;
        }

        novelContext.checkHostNightMode(callback);
    }
}
