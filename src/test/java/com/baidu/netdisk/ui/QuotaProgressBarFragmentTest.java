package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.format.Formatter;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.ui.widget.ColorfulProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The storage bar asks the service host for the account's quota and shows what is free; signed
 * out, it stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotaProgressBarFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ColorfulProgressView showBar() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new QuotaProgressBarFragment()).commitNow();
        return activity.findViewById(R.id.quota_progress_bar);
    }

    @Test
    public void signedInBarShowsTheFreeSpaceThatTheHostAnswers() {
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);

        ColorfulProgressView bar = showBar();
        assertEquals(app.getString(R.string.quota_getting_space), bar.getContentDescription());

        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(ServiceErrorHandler.SERVICE_CLASS, sent.getComponent().getClassName());
        assertEquals("com.baidu.netdisk.ACTION_GET_QUOTA", sent.getAction());
        Quota quota = new Quota();
        quota.used = 300;
        quota.total = 1000;
        Bundle result = new Bundle();
        result.putParcelable("com.torsavio.RESULT", quota);
        ((ResultReceiver) sent.getParcelableExtra(BaseExtras.RESULT_RECEIVER)).send(BaseStatus.SUCCESS, result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(app.getString(R.string.quota_remain, Formatter.formatFileSize(app, 700)), bar.getContentDescription());
    }

    @Test
    public void signedOutBarStaysHidden() {
        AccountUtils.getInstance().logout(app);

        assertEquals(View.GONE, showBar().getVisibility());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
