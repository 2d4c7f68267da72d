package com.baidu.netdisk.kernel.android.util.monitor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StorageStatusMonitorTest {

    @Test
    public void mountOfInternalStorageIsReportedAndOtherVolumesAreNot() {
        Context context = RuntimeEnvironment.getApplication();
        final int[] internal = {0};
        StorageStatusMonitor monitor = new StorageStatusMonitor(context, new StorageStatusMonitor.StateChangeListener() {
            @Override
            public void onSdCardStateChanged() {
            }

            @Override
            public void onInternalStorageStateChanged() {
                internal[0]++;
            }
        });
        Uri internalVolume = Uri.fromFile(Environment.getExternalStorageDirectory());
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, internalVolume));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///mnt/other")));
        ShadowLooper.idleMainLooper();
        assertEquals(1, internal[0]);

        monitor.unregisterMonitor(context);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, internalVolume));
        ShadowLooper.idleMainLooper();
        assertEquals(1, internal[0]);
    }
}
