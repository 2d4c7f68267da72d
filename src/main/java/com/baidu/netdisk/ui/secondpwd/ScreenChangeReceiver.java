package com.baidu.netdisk.ui.secondpwd;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.kernel.architecture.ui.OldBaseActivity;

/**
 * The screen-state receiver that the file lists register for screen off and on while they show
 * (BaseNetdiskFragment, and the list framework's ScreenReceiverUseCase, the safe box's among them).
 * When the screen goes off over a screen that keeps a second-password lock (ISecondPwdLock: the
 * safe box), its lock manager records the pause, so that the screen locks when it comes back after
 * the lock time.
 */
public class ScreenChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            return;
        }
        Activity shown = OldBaseActivity.getTopAvailableActivity();
        if (shown instanceof ISecondPwdLock) {
            SecondPwdLockManager lockManager = ((ISecondPwdLock) shown).getSecondPwdLockManager();
            if (lockManager != null) {
                lockManager.onPauseByScreenLock();
            }
        }
    }
}
