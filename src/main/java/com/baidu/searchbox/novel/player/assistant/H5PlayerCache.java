/*
 * Holds H5ProxyPlayer instances through weak references, so cached players can still be garbage
 * collected, and routes back key presses to them. add skips players already held. onKeyBack offers
 * the press to each player of the given activity in insertion order and stops at the first that
 * handles it.
 */
package com.baidu.searchbox.novel.player.assistant;

import android.app.Activity;

import com.baidu.searchbox.novel.player.H5ProxyPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps weak references to H5 proxy players so back key events can be dispatched to them.
 */

public class H5PlayerCache {

    private List<WeakReference<H5ProxyPlayer>> players;
    private static final String TAG = "H5PlayerCacheHelper";

    public static H5PlayerCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public H5PlayerCache() {
        players = new ArrayList<>();
    }


    public void add(H5ProxyPlayer player) {
        if (!contains(player)) {
            players.add(new WeakReference<H5ProxyPlayer>(player));
        }
    }

    /**
     * Cleared references never match, because only live referents are compared, by identity.
     */
    private boolean contains(H5ProxyPlayer player) {
        boolean res = false;
        for (WeakReference<H5ProxyPlayer> ref : players) {
            if (ref.get() != null && ref.get() == player) {
                res = true;
                break;
            }
        }
        return res;
    }


    /**
     * Only the first live match is removed. Cleared references stay in the list until release.
     */
    public void remove(H5ProxyPlayer player) {
        Iterator<WeakReference<H5ProxyPlayer>> iterator = players.iterator();
        WeakReference<H5ProxyPlayer> rem = null;
        while (iterator.hasNext()) {
            WeakReference<H5ProxyPlayer> ref = iterator.next();
            if (ref.get() != null && ref.get() == player) {
                rem = ref;
                break;
            }
        }
        if (rem != null) {
            players.remove(rem);
        }
    }

    public boolean onKeyBack(Activity activity) {
        if (activity == null) {
            return false;
        }
        for (WeakReference<H5ProxyPlayer> ref : players) {
            H5ProxyPlayer player = ref.get();
            // The activity is compared by identity, so players of other activities never see this
            // press.
            if (player != null && player.getActivity() == activity &&  player.onKeyBack(activity)) {
                return true;
            }
        }
        return false;
    }

    public void release() {
        players.clear();
    }

    private static final class SingletonHolder {
        public static final H5PlayerCache INSTANCE = new H5PlayerCache();
    }


}
