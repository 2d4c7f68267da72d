/*
 * Process-wide observable that holds one current brightness percent. Callers read the stored
 * percent through getPercent and change it through setPercent. setPercent saves the new value on a
 * background thread and notifies the registered observers on the caller's thread with a
 * BrightnessModel. That model carries the new percent and the current night-mode flag;
 * FBReaderBrightnessView is an Observer that applies such models.
 */
package com.baidu.searchbox.reader.brightness;

import android.content.Context;

import com.baidu.searchbox.reader.litereader.util.ThreadUtils;

import java.util.Observable;
import java.util.Observer;

/*
* 保持某一时刻下亮度信息与其他模块的唯一同步
* */
public class FBReaderBrightnessManager extends Observable {

    private static FBReaderBrightnessManager sInstance = null;

    /**
     * Percent of the last notification; it stays null until setPercent first changes it, so the
     * first comparison uses the stored value.
     */
    private Integer mLastPercent = null;

    private FBReaderBrightnessManager() {
    }

    public static FBReaderBrightnessManager instance() {

        if (sInstance == null) {
            synchronized (FBReaderBrightnessManager.class) {
                if (sInstance == null) {
                    sInstance = new FBReaderBrightnessManager();
                }
            }
        }

        return sInstance;
    }

    /*
    * 观察者接收的数据为BrightnessModel
    * */
    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
    }

    public int getPercent(Context context) {
        int percent = FBReaderBrightnessPreferenceHelper.getInstance().getPercent(context, BrightnessModel.DEFAUT_PERCENT);
        return percent;
    }

    /*
    * 给百分比赋值，通知所有订阅为同一方
    * */
    public void setPercent(final Context context, final int percent) {
        /*
        * 根据已保存的亮度创建BrightnessModel
        * */
        BrightnessModel model = new BrightnessModel(context);
        // Compared against the last notified value, or the saved one before any, so setting the
        // same percent twice sends no notification.
        int current = mLastPercent != null ? mLastPercent : model.percent;
        if (percent == current) {
            return;
        }
        mLastPercent = percent;

        // notifyObservers does nothing unless setChanged was called first, so this call must come
        // before it.
        setChanged();
        /*
        *   修改当前Model的Percent
        * */
        model.percent = percent;


        ThreadUtils.runOnAsyncThread(new Runnable() {
            @Override
            public void run() {
                FBReaderBrightnessPreferenceHelper.getInstance().putPercent(context, percent);
            }
        });
        notifyObservers(model);
    }

}
