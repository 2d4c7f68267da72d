package com.baidu.netdisk.main.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.netdisk.recent.main.caller.AccountCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext;

@RunWith(RobolectricTestRunner.class)
public class ModuleRoutesTest {

    @Test
    public void callerProxyReachesItsProviderWhichRoutesToTheHomeModule() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AccountCaller.logoutFromAuthenticator(activity, true);
        // no module is registered here, so the router reports the home route it could not deliver
        boolean routed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Rubik")) {
            routed |= item.msg.endsWith("com.baidu.netdisk.young.home/account/logout/source/normal");
        }
        assertTrue(routed);
    }

    @Test
    public void aModuleThatIsNotThereAnswersNothing() {
        final List<String> ran = new ArrayList<>();
        HomeContext.touch(() -> { ran.add("touch"); return null; }).miss(() -> { ran.add("miss"); return null; });
        assertEquals("[miss]", ran.toString());
        assertNull(AccountContext.isVip());
    }
}
