package com.baidu.netdisk.util.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.ui.QuotaProgressBarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A screen's failed request shows the failed view its ReceiverCallback sets up, with the message
 * the callback words.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedViewTest {

    @Test
    public void failedQuotaLoadShowsTheNetworkFailureMessage() {
        Application app = RuntimeEnvironment.getApplication();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new QuotaProgressBarFragment()).commitNow();

        Intent sent = shadowOf(app).getNextStartedService();
        Bundle result = new Bundle();
        result.putBoolean(BaseExtras.ERROR_NETWORK, true);
        ((ResultReceiver) sent.getParcelableExtra(BaseExtras.RESULT_RECEIVER)).send(BaseStatus.FAILED, result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.network_exception_message), ShadowToast.getTextOfLatestToast());
    }
}
