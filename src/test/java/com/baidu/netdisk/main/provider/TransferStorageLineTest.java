package com.baidu.netdisk.main.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The transfer tab's download list asks the common provider (through its MCommonApiGen caller)
 * for the phone's storage checker, and shows the used and total space of the external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferStorageLineTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void theDownloadListShowsThePhonesStorage() {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        // 1000 blocks, 250 of them available: 750 blocks used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup();
        controller.newIntent(new Intent(app, HomeActivity.class).putExtra("home_tab_index_extra", 1)
                .putExtra("transfer_tab_index_extra", 0));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        TextView line = controller.get().findViewById(R.id.storage_space_info);
        long block = ShadowStatFs.BLOCK_SIZE;
        assertEquals(String.format(app.getString(R.string.transfer_list_storage_phone),
                FileSizeUtils.formatFileSize(750 * block), FileSizeUtils.formatFileSize(1000 * block)),
                line.getText().toString());
    }
}
