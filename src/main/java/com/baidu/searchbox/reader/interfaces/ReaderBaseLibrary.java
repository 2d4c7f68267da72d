/*
 * Abstract hook for menu updates, the change-source view, brightness, closing the activity and
 * enabling the offline button, registered as a static instance by its constructor until clear.
 */
package com.baidu.searchbox.reader.interfaces;

import com.baidu.searchbox.reader.view.ReaderMenu;

public abstract class ReaderBaseLibrary {
    private static ReaderBaseLibrary mInstance;

    public abstract void updateReaderMenu(ReaderMenu menu);

    public abstract void showChangeSrcView();

    public abstract int getBrightnessLevel();

    public abstract void finishActivity();

    public abstract void enableOfflineBtn();

    protected ReaderBaseLibrary() {
        mInstance = this;
    }

    public static ReaderBaseLibrary Instance() {
        return mInstance;
    }

    public static void clear() {
        mInstance = null;
    }
}
