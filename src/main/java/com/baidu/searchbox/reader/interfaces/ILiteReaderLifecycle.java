/*
 * Callbacks a lite reader host receives for activity lifecycle steps, orientation and theme
 * changes, ad view visibility, and page turns.
 */
package com.baidu.searchbox.reader.interfaces;

import android.content.Context;
import android.view.View;

public interface ILiteReaderLifecycle {
    void onActivityCreate(Context context);

    void onActivityStart(Context context);

    void onActivityResume(Context context);

    void onActivityPause(Context context);

    void onActivityStop(Context context);

    void onActivityDestroy(Context context);

    void onOrientationChange(boolean isPortrait);

    void onThemeChange(int themeType);

    void onAdViewShowChange(String key, View view, boolean isShow);

    /**
     * Reports the totals together with the current chapter and page indexes.
     */
    void onTurnPage(int totalChapterCount, int chapterIndex, int totalPageCount, int pageIndex);
}
