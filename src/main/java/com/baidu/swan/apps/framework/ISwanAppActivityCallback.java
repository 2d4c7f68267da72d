package com.baidu.swan.apps.framework;

import android.view.KeyEvent;

/**
 * Activity callback method
 */
public interface ISwanAppActivityCallback {

    /**
     * Activity is created
     */
    void onActivityCreate();

    /**
     * Activity is started
     */
    void onActivityStart();

    /**
     * Activity's state is resume
     */
    void onActivityResume();

    /**
     * Activity's state is pause
     */
    void onActivityPause();

    /**
     * Activity's state is stop
     */
    void onActivityStop();

    /**
     * Activity is destroyed
     */
    void onActivityDestroy();

    /**
     * Activity is restart
     */
    void onActivityRestart();

    /**
     * Key pressed
     *
     * @param keyCode The code of the keypad
     * @param event   KeyEvent
     * @return is processed the event
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
