package com.baidu.netdisk.cloudfile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.utils.SettingKeys;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.kernel.service.BaseExtras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cloud-file service helper turns a request into an intent for the service host, signed with
 * the current account; the search diff runs on mobile data only while the user allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseCloudFileServiceHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @Test
    public void fileMetaRequestGoesToTheServiceHostWithTheAccount() {
        BaseCloudFileServiceHelper.getFileMetaById(app, null, "42");

        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(ServiceErrorHandler.SERVICE_CLASS, sent.getComponent().getClassName());
        assertEquals("com.baidu.netdisk.ACTION_GET_FILEMETA_BY_ID", sent.getAction());
        assertEquals("42", sent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_FSID"));
        assertEquals("bduss-1", sent.getStringExtra(BaseExtras.BDUSS));
        assertEquals("uid-1", sent.getStringExtra(BaseExtras.UID));
    }

    @Test
    public void searchDiffOnMobileDataOnlyWhileTheUserAllowsIt() {
        // Robolectric's network is a connected mobile one.
        AppConfig.getInstance().putBoolean(SettingKeys.KEY_MOBILE_DATA_OPEN, false);
        BaseCloudFileServiceHelper.startSearchDiffFileList(app, null);
        assertNull(shadowOf(app).getNextStartedService());

        AppConfig.getInstance().putBoolean(SettingKeys.KEY_MOBILE_DATA_OPEN, true);
        BaseCloudFileServiceHelper.startSearchDiffFileList(app, null);
        assertEquals("com.baidu.netdisk.ACTION_SEARCH_DIFF", shadowOf(app).getNextStartedService().getAction());
    }
}
