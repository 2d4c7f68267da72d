/*
 * Abstract lock manager that is also a Runnable. A concrete subclass must supply run plus resume,
 * pause, screen-lock pause and release handling.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.app.Activity;

public abstract class SecondPwdLockManager implements Runnable {

    public abstract void onResume(Activity activity);

    public abstract void onPause();

    public abstract void onPauseByScreenLock();

    public abstract void release();

}
