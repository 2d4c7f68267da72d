/*
 * Process-wide singleton that holds the registered IBDReaderCallBack listeners and also implements
 * that interface. It relays back clicks to each listener and ignores the other three events. A
 * CopyOnWriteArrayList lets listeners register or unregister while a dispatch is running: the loop
 * walks a snapshot and does not throw ConcurrentModificationException.
 */
package com.baidu.netdisk.bdreader.novelhelper;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.bdreader.main.provider.IBDReaderCallBack;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class BDReaderHelper implements IBDReaderCallBack {

    private static final String TAG = "BDReaderHelper";
    private static BDReaderHelper instance = null;

    private CopyOnWriteArrayList<IBDReaderCallBack> callBacks = new CopyOnWriteArrayList<>();

    /**
     * Synchronized lazy creation, so threads racing on the first call still share one instance.
     */
    public static synchronized BDReaderHelper getInstance() {
        if (instance == null) {
            instance = new BDReaderHelper();
        }
        return instance;
    }

    public void addBDReaderCallBack(IBDReaderCallBack callback) {
        // Duplicates are kept, so a listener added twice gets each back click twice, and one
        // remove drops only one copy.
        callBacks.add(callback);
    }

    public void removeBDReaderCallBack(IBDReaderCallBack callback) {
        if (callBacks.contains(callback)) {
            callBacks.remove(callback);
        }
    }

    @Override
    public void bdreaderBackClick(Activity activity) {
        for (IBDReaderCallBack callback : callBacks) {
            // Null entries can be stored in the list, so they are skipped here instead of being
            // dereferenced.
            if (callback != null) {
                callback.bdreaderBackClick(activity);
            }
        }
    }

    @Override
    public void bdreaderEvent(JSONObject jsonObject) {
    }

    @Override
    public void onOptionEventClick(View view, int type, Activity mActivity) {
    }

    @Override
    public void onSaveBookHistory(String history) {
    }


}
