/*
 * Hands out one shared listen-book manager and one shared listener. Each is created lazily under a
 * single lock, with a second null check inside it so that concurrent first callers build only one.
 * release drops both references, so the next request creates new ones.
 */
package com.baidu.bdreader.tts.listenr.imp;

import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ListenBookManager;

public class ListenBookFactory {
    private static Object sLocked = new Object();
    private static ListenBookManagerImp listenBookManager;
    private static IBDListenBookListener sIBDListenBookListener;

    private ListenBookFactory() {

    }

    public static ListenBookManager getListenBookManager() {
        if (listenBookManager == null) {
            synchronized (sLocked) {
                if (listenBookManager == null) {
                    listenBookManager = new ListenBookManagerImp();
                }
            }
        }
        // Runs on every call, not only after creation, so the manager's context and model are
        // refreshed each time it is fetched.
        listenBookManager.init();
        return listenBookManager;
    }

    public static IBDListenBookListener getBdListenBookListener() {
        return getBdListenBookListener(null);
    }


    public static IBDListenBookListener getBdListenBookListener(IBDListenBookListener.BookInfoInterface bookInfoInterface) {
        if (sIBDListenBookListener == null) {
            synchronized (sLocked) {
                if (sIBDListenBookListener == null) {
                    sIBDListenBookListener = new BdListenBookListenerImp();
                }
            }
        }
        // Overwrites the book info on the shared listener at each call. The no-arg overload passes
        // null here.
        sIBDListenBookListener.setBookInfoInterface(bookInfoInterface);

        return sIBDListenBookListener;
    }


    public static void release() {
        if (sIBDListenBookListener != null) {
            sIBDListenBookListener = null;
        }
        if (listenBookManager != null) {
            listenBookManager = null;
        }
    }
}
