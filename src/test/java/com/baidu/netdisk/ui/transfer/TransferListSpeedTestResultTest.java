package com.baidu.netdisk.ui.transfer;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.file.download.component.caller.TransferListApiCaller;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The transfer list shows the P2P speed test result that the P2P module stored, once.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferListSpeedTestResultTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void aStoredSpeedTestResultIsShownWhenTheListOpens() {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        // As the P2P module keeps a finished speed test's result.
        AppConfig.getInstance().put("key_p2p_speed_test_result", SpeedTestResult.SPEED_TEST_NETWORK);

        TransferListTabActivity activity = Robolectric.buildActivity(TransferListTabActivity.class,
                TransferListApiCaller.getTransferListTabIntent(app)).setup().get();

        TransferTopViewModel model = new ViewModelProvider(activity).get(TransferTopViewModel.class);
        assertEquals(Integer.valueOf(SpeedTestResult.SPEED_TEST_NETWORK), model.getSpeedTestResult().getValue());
        assertEquals(Integer.valueOf(0), AppConfig.getInstance().get("key_p2p_speed_test_result", 0));
    }
}
