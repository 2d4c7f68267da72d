package com.baidu.netdisk.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.kernel.architecture.ui.OldBaseActivity;
import com.baidu.netdisk.router.ActivityRouterCallback;
import com.baidu.netdisk.router.Router;
import com.baidu.netdisk.router.RouterStartup;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UpgradeInterceptorTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    /** The screen on top when a link is opened. */
    public static class TopScreen extends OldBaseActivity {
    }

    @Test
    public void aLinkAskingForANewerVersionIsHeldAndAnOlderOneOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the first test's application in statics shared by the test classes
        java.lang.reflect.Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
        RouterStartup.init(app);
        Activity top = Robolectric.buildActivity(TopScreen.class).setup().get();
        final List<String> events = new CopyOnWriteArrayList<>();
        ActivityRouterCallback callback = new ActivityRouterCallback(top, -1, new NavigationCallback() {
            public void onFound(Postcard postcard) { }
            public void onLost(Postcard postcard) { events.add("lost " + postcard.getPath()); }
            public void onArrival(Postcard postcard) { events.add("arrival " + postcard.getExtras().getString("m_n_v")); }
            public void onInterrupt(Postcard postcard) { events.add("interrupt " + postcard.getPath()); }
        });

        // the app is 1.5.0: a home link that needs 9.0.0 goes to the upgrade page instead, one that needs 1.0.0 opens
        Router.INSTANCE.navigate("bdnetdisk://router/netdisk/native/home/activity?m_n_v=9.0.0", callback, null);
        Router.INSTANCE.navigate("bdnetdisk://router/netdisk/native/home/activity?m_n_v=1.0.0", callback, null);
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[arrival 1.0.0, interrupt /netdisk/native/home/activity]", new TreeSet<>(events).toString());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.netdisk.youth.HomeActivity", opened.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
