/*
 * Host-implemented contract covering sharing, home-screen shortcuts, shelf and recent-reading
 * notices, URI commands, statistics events, reading-flow counts and night mode, mostly reached
 * through NovelContextDelegate. Results for shortcut creation, peak-time checks and the host
 * night-mode check come back through IBoxNovelContextCallback rather than as return values.
 */
package com.baidu.searchbox.novel.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface IBoxNovelContext extends NoProGuard {
    void shareDetail(Context context, String title, String subTitle, String ext, Bitmap shareThumb, String sId,
                     String source, boolean isDetail);

    void addShortCut(Context context, String bookId, Bitmap shareThumb, String bookName, IBoxNovelContextCallback callback);

    void notifyShelfUpdate(int updateCount);

    void notifyRecentReadBook(String bookId, String title, String author, String format, long wordNumber);

    void invokeUriCommand(Uri uri);

    void checkPeakTime(IBoxNovelContextCallback callback);

    void ubcEvent(String sing, String subType);

    void onReadFlowAdd(String key, long lstn_size);

    void onNightModeChange(boolean isNightMode);

    void setNightMode(boolean isNightMode);

    void checkHostNightMode(IBoxNovelContextCallback callback);
}
