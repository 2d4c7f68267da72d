/*
 * No-op implementation of every ILiteReaderLifecycle callback, so a subclass overrides only the
 * events it needs.
 */
package com.baidu.searchbox.reader.interfaces;

import android.content.Context;
import android.view.View;

public class LiteReaderLifecycleAdapter implements ILiteReaderLifecycle {

    /**
     * The create through destroy callbacks are all empty, so an override does not need to call
     * super.
     */
    @Override
    public void onActivityCreate(Context context) {
    }

    @Override
    public void onActivityStart(Context context) {
    }

    @Override
    public void onActivityResume(Context context) {
    }

    @Override
    public void onActivityPause(Context context) {
    }

    @Override
    public void onActivityStop(Context context) {
    }

    @Override
    public void onActivityDestroy(Context context) {
    }

    @Override
    public void onOrientationChange(boolean isPortrait) {
    }

    @Override
    public void onThemeChange(int themeType) {
    }

    @Override
    public void onAdViewShowChange(String key, View view, boolean isShow) {
    }

    /**
     * Override this to track reading position; by default page turns are ignored.
     */
    @Override
    public void onTurnPage(int totalChapterCount, int chapterIndex, int totalPageCount, int pageIndex) {
    }
}
