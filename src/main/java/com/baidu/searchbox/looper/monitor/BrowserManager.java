/*
 * Singleton that ties block monitoring together: it holds a need-context provider, an optional UI
 * context and a list of looper services, with the provider and list wired up in the constructor.
 * Monitoring counts as enabled when any listed service enables it. A detected block is wrapped
 * into a LooperInfo, tagged with the most recent tracked page and the track history, then handed
 * to every service in the list.
 */
package com.baidu.searchbox.looper.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.pyramid.annotation.component.DefaultHolder;
import com.baidu.pyramid.annotation.component.DefaultListHolder;
import com.baidu.pyramid.annotation.component.Holder;
import com.baidu.pyramid.annotation.component.ListHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.looper.ioc.ILooperNeedContext;
import com.baidu.searchbox.looper.ioc.ILooperService;
import com.baidu.searchbox.looper.ioc.ILooperUIContext;
import com.baidu.searchbox.looper.ioc.LooperNeedContextProvider;
import com.baidu.searchbox.looper.ioc.LooperServiceListProvider;
import com.baidu.searchbox.track.Track;
import com.baidu.searchbox.track.ui.TrackUI;
import com.github.moduth.blockcanary.__.___3;

public class BrowserManager {
    private static volatile BrowserManager instance;

    // Default view context.
    private static final ILooperUIContext DEFAULT_UI_CONTEXT = new ILooperUIContext() {
        @Override
        public boolean displayNotification() {
            return false;
        }
    };
    /**
     * Not assigned anywhere in this class, so while it stays null getUiContext returns
     * DEFAULT_UI_CONTEXT, which reports no notification display.
     */
    private Holder<ILooperUIContext> uiContextHolder;
    private Holder<ILooperNeedContext> needContextHolder;
    private ListHolder<ILooperService> looperListHolder;

    /**
     * Both holders are filled here, so getNeedContext can call get() on its holder without a null
     * check.
     */
    public BrowserManager() {
        initNeedContext();
        initLooperList();
    }

    /**
     * Double-checked locking on a volatile field, so other threads see a fully built instance.
     */
    public static BrowserManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops a thread
        // that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (BrowserManager.class) {
                if (instance == null) {
                    instance = new BrowserManager();
                }
            }
        }
        return instance;
    }

    public ILooperUIContext getUiContext() {
        return uiContextHolder == null ? DEFAULT_UI_CONTEXT : uiContextHolder.get();
    }

    public ILooperNeedContext getNeedContext() {
        return needContextHolder.get();
    }

    public ListHolder<ILooperService> getLooperList() {
        return looperListHolder;
    }


    /**
     * Judge whether looper module is enabled by looper virtual service.
     */
    public boolean isLooperEnabled() {
        if (looperListHolder != null && looperListHolder.getList() != null) {
            for (ILooperService value : looperListHolder.getList()) {
                // Stops at the first non-null service whose enable() is true. For services [null,
                // disabled, enabled] it returns true at the third, and an empty list gives false.
                if (value != null && value.enable()) {
                    if (AppConfig.isDebug()) {
                        Log.d("Ruka", "enableLooper = true");
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dispatch block event to virtual service
     */
    public void dispatchBlock(Context context, ___3 blockInfo) {
        if (looperListHolder != null && looperListHolder.getList() != null) {
            // blockInfo's duration, tYS, tYP, tYQ and tYX fill the duration, process name, version
            // name, channel and stack trace parameters, in that order.
            LooperInfo wrapper = new LooperInfo(blockInfo.duration, blockInfo.tYS, blockInfo.tYP, blockInfo.tYQ, blockInfo.tYX);
            TrackUI lastTrackUI = Track.getInstance().getLastTrackUI();
            if (lastTrackUI != null) {
                // The fragment page wins. The activity page is used only when the fragment page is
                // empty, and the current page stays null when both are empty or nothing has been
                // tracked.
                if (!TextUtils.isEmpty(lastTrackUI.getFragmentPage())) {
                    wrapper.setCurrentPage(lastTrackUI.getFragmentPage());
                } else if (!TextUtils.isEmpty(lastTrackUI.getActivityPage())) {
                    wrapper.setCurrentPage(lastTrackUI.getActivityPage());
                }
            }
            wrapper.setTrackList(Track.getInstance().getAllTrackUIs());
            for (ILooperService value : looperListHolder.getList()) {
                value.onBlock(context, wrapper);
            }
        }
    }

    public void initLooperList() {
        this.looperListHolder = DefaultListHolder.create();
        this.looperListHolder.setList(new LooperServiceListProvider());
    }

    public void initNeedContext() {
        this.needContextHolder = DefaultHolder.create();
        this.needContextHolder.set(new LooperNeedContextProvider());
    }
}
