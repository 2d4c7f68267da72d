/*
 * Relays phone broadcasts to registered listeners through a receiver that listens for the actions
 * collected in mIntentActionList. A time tick is forwarded only when betweenOneMins says enough
 * time has passed since the last forwarded one. A battery change triggers the same throttled tick,
 * then a battery percentage. Any other action is sent with an empty model. Actions must be added
 * before startListening, because the filter is built at registration.
 */
package com.baidu.bdreader.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.baidu.bdreader.model.PhoneStateModel;
import com.baidu.bdreader.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机电池状态的管理类
 * 1.持续监听电池电量
 * 2.每分钟更新一次电池电量,UI更新一次时间
 *
 */
public class PhoneStateManager {

    private Context mContext;
    private List<String> mIntentActionList;
    private List<OnPhoneStateChangedListener> mListenerList;
    private PhoneStateReceiver mReceiver;

    /**
     * Actions with handling in the receiver; registration uses only mIntentActionList, so each
     * action is listened for only after addIntentAction adds it.
     */
    public String[] SUPPORTED_ACTIONS = {
        Intent.ACTION_TIME_TICK,
        Intent.ACTION_BATTERY_CHANGED,
        Intent.ACTION_BATTERY_LOW,
        Intent.ACTION_BATTERY_OKAY,
    };

    public PhoneStateManager(Context context) {
        mContext = context;
        mIntentActionList = new ArrayList<String>();
        mListenerList = new ArrayList<OnPhoneStateChangedListener>();
    }

    /**
     * Unregisters any previous receiver and registers a new one built from the current action
     * list, so actions added later take effect only after another call.
     */
    public void startListening() {

        if (null != mReceiver) {
            stopListening();
            mReceiver = null;
        }

        mReceiver = new PhoneStateReceiver();
        IntentFilter filter = new IntentFilter();
        for (int i = 0, size = mIntentActionList.size(); i < size; i++) {
            filter.addAction(mIntentActionList.get(i));
        }

        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * Exceptions from unregistering, such as for a receiver never registered, are swallowed;
     * mReceiver itself is kept.
     */
    public void stopListening() {
        try {
            if (null != mContext) {
                mContext.unregisterReceiver(mReceiver);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Keeps the list free of duplicates; adding an action already present returns false and
     * changes nothing.
     */
    public boolean addIntentAction(String intent) {
        if (!mIntentActionList.contains(intent)) {
            return mIntentActionList.add(intent);
        }

        return false;
    }

    public boolean removeIntentAction(String intent) {
        return mIntentActionList.remove(intent);
    }

    public boolean addOnPhoneStateChangedListener(OnPhoneStateChangedListener listener) {
        return mListenerList.add(listener);
    }

    public boolean removeOnPhoneStateChangedListener(OnPhoneStateChangedListener listener) {
        return mListenerList.remove(listener);
    }

    /**
     * Null entries are skipped, and the list size is read once before the loop.
     */
    private void notifyListenerList(String action, PhoneStateModel model) {
        if (null == mListenerList) {
            return;
        }
        if (mListenerList.isEmpty()) {
            return;
        }

        OnPhoneStateChangedListener listener;
        for (int i = 0, size = mListenerList.size(); i < size; i++) {
            listener = mListenerList.get(i);
            if (null == listener) {
                continue;
            }
            listener.onPhoneStateChanged(action, model);
        }
    }

    public interface OnPhoneStateChangedListener {

        /**
         * @param action the intent action that changed
         * @param model
         */
        void onPhoneStateChanged(String action, PhoneStateModel model);
    }

    private class PhoneStateReceiver extends BroadcastReceiver {

        private long lastSaveTime;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Drops actions removed from the list after registration, even though the filter still
            // delivers them.
            if (!mIntentActionList.contains(action)) {
                return;
            }
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                handleTimeTick(intent);
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // A battery change also runs the throttled time update, so listeners can get a
                // time notification without a tick.
                handleTimeTick(intent);
                handleBatteryChanged(intent);
            } else {
                handleDefault(action);
            }
        }

        private void handleTimeTick(Intent intent) {
            if (!StringUtils.betweenOneMins(lastSaveTime, System.currentTimeMillis())) {
                notifyListenerList(Intent.ACTION_TIME_TICK, new PhoneStateModel(0, System.currentTimeMillis()));
                // Updated only when a notification is sent, so the throttle window is measured
                // from the last forwarded tick.
                lastSaveTime = System.currentTimeMillis();
            }
        }

        private void handleBatteryChanged(Intent intent) {
            int current = -1;
            int total = -1;
            int status = -1;
            float percent = 0;
            try {
                current = intent.getIntExtra("level", -1);
                total = intent.getIntExtra("scale", -1);
                status = intent.getIntExtra("status", -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PhoneStateModel model = null;
            // While charging, percent is set to -1. Otherwise it is level * 100 / scale: 45 of 100
            // gives 45.0 and 3 of 4 gives 75.0. Missing or invalid extras leave it at 0.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                percent = -1;
            } else {
                if (current >= 0 && total > 0) {
                    percent = (100f * current) / total;
                }
            }
            model = new PhoneStateModel(percent, 0);
            notifyListenerList(Intent.ACTION_BATTERY_CHANGED, model);
        }

        private void handleDefault(String action) {
            PhoneStateModel model = new PhoneStateModel();
            notifyListenerList(action, model);
        }
    }
}
