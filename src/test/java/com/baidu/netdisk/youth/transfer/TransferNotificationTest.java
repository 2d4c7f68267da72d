package com.baidu.netdisk.youth.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedulers' notification listener: running uploads are told as running, a finished list as done.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferNotificationTest {

    @Test
    public void uploadCountsAreToldAsRunningThenDone() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        List<Intent> told = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter("com.baidu.netdisk.ACTION_TRANSFER_TASK"));
        OnTransferNotificationListener listener = new TransferNotification(null);

        assertFalse(listener.isAllTaskDone(1024L, 42.4, 1, 2, 0, 0, 0, false, null, 0));
        assertTrue(listener.isAllTaskDone(0L, 100.0, 0, 0, 3, 1, 0, false, null, 0));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, told.size());
        assertTrue(told.get(0).getBooleanExtra("com.baidu.netdisk.ACTION_TRANSFER_RUNNING", false));
        assertEquals(1024L, told.get(0).getLongExtra("transfer_speed", 0L));
        assertFalse(told.get(1).getBooleanExtra("com.baidu.netdisk.ACTION_TRANSFER_RUNNING", true));
    }
}
