package com.baidu.netdisk.localfile.basecursorloader.cursormanager;

import com.baidu.netdisk.localfile.basecursorloader.ObserverCursorListener;

/**
 * Merges the cursors of local-file loaders; its loaders tell registered listeners when their data
 * changes.
 */
public class MergeCursorManager {

    /** A loader whose listeners hear of changes to its data. */
    public interface LoaderListener {
        void addObserver(ObserverCursorListener observer);

        void removeObserver(ObserverCursorListener observer);

        void notifyObservers();
    }
}
