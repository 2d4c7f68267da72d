/*
 * Keeps one shared brightness percent and night-mode flag for the reader and tells observers when
 * either changes. Reads build a BrightnessModel from saved preferences, then lay over it the last
 * values set through this object, so a new value shows before its background write lands. Each
 * setter ignores an unchanged value and records the new one in memory. It then marks the object
 * changed, queues the preference write on an IO thread through FunctionalThread, and passes a
 * fresh model to every observer.
 */
package com.baidu.bdreader.brightness;

import android.content.Context;

import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;

import java.util.Observable;
import java.util.Observer;

/**
 * 屏幕亮度/屏幕昼夜模式
 */
public class BDReaderBrightnessManager extends Observable {
    private BDReaderBrightnessManager() {

    }

    private static BDReaderBrightnessManager _instance = null;

    /**
     * Last values set through this manager; they may not be in the preferences yet.
     */
    private volatile Boolean mNightMode = null;
    private volatile Integer mPercent = null;

    /**
     * Each call reads preferences again; a null field means nothing was set here yet, so the saved
     * value or the model's default stands.
     */
    private BrightnessModel newModel() {
        BrightnessModel model = new BrightnessModel();
        if (mNightMode != null) {
            model.isNightMode = mNightMode;
        }
        if (mPercent != null) {
            model.percent = mPercent;
        }
        return model;
    }

    private static synchronized void init() {
        if (_instance == null) {
            _instance = new BDReaderBrightnessManager();
        }
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
    }

    /**
     * Creates the single instance on first use; init is synchronized and checks again, so two
     * racing first calls still end with one object.
     */
    public static BDReaderBrightnessManager instance() {
        if (_instance == null) {
            init();
        }
        return _instance;
    }

    public boolean getNightMode(Context context) {
        return newModel().isNightMode;
    }

    public int getPercent(Context context) {
        return newModel().percent;
    }

    public void setNightMode(final boolean isNightMode) {
        BrightnessModel model = newModel();
        // The model holds the last value set here, or the saved value; an
        // unchanged value notifies no observer.
        if (isNightMode == model.isNightMode) {
            return;
        }
        mNightMode = isNightMode;
        // Without setChanged, Observable.notifyObservers below would return without calling any
        // observer.
        setChanged();
        model.isNightMode = isNightMode;
        //写入SharedPreferences文件
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                // The task reads the field when it runs, so it stores the latest value set by
                // then, which may come from a later call.
                BDReaderPreferenceHelper.getInstance().putBoolean("bdreader_night_mod", mNightMode);
            }
        }).onIO().execute();
        notifyObservers(model);
    }

    public void setPercent(final int percent) {
        BrightnessModel model = newModel();
        if (percent == model.percent) {
            return;
        }
        mPercent = percent;
        setChanged();
        model.percent = percent;
        //写入SharedPreferences文件
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                BDReaderPreferenceHelper.getInstance().putInt("bdreader_brightness_percent", mPercent);
            }
        }).onIO().execute();
        notifyObservers(model);
    }
}
