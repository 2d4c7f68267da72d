package com.baidu.netdisk.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.kernel.architecture.ui.OldBaseActivity;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    /** The screen on top when a route is opened. */
    public static class TopScreen extends OldBaseActivity {
    }

    @Test
    public void routerUrlHandsTypedExtrasAndTheFileSystemPathOpensTheNamedScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the first test's application in statics shared by the test classes
        java.lang.reflect.Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
        RouterStartup.init(app);
        Activity top = Robolectric.buildActivity(TopScreen.class).setup().get();
        final List<String> events = new ArrayList<>();
        final List<Bundle> found = new ArrayList<>();
        ActivityRouterCallback callback = new ActivityRouterCallback(top, -1, new NavigationCallback() {
            public void onFound(Postcard postcard) { found.add(postcard.getExtras()); }
            public void onLost(Postcard postcard) { events.add("lost " + postcard.getPath()); }
            public void onArrival(Postcard postcard) { events.add("arrival " + postcard.getPath()); }
            public void onInterrupt(Postcard postcard) { events.add("interrupt " + postcard.getPath()); }
        });

        Router.INSTANCE.navigate("bdnetdisk://router/cloudfile/filesystem/service?activity=com.example.Target"
                + "&count=3&countRType=0&size=7&sizeRType=2&from=12&fromRType=3&quit=true&quitRType=4&skip=1&skipRType=5",
                callback, null);
        Bundle extras = found.get(0);
        assertEquals("com.example.Target", extras.getString("activity"));
        assertEquals(3, extras.getInt("count"));
        assertEquals(7L, extras.getLong("size"));
        assertEquals("12", extras.getString("from"));
        assertEquals(true, extras.getBoolean("quit"));
        assertFalse(extras.containsKey("skip"));
        // the file-system interceptor opens the screen the route names, from the screen on top
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals("com.example.Target", opened.getComponent().getClassName());
        assertEquals(app.getPackageName(), opened.getComponent().getPackageName());

        // a value that does not parse as its declared type is left out; an untyped one is an int if it parses, else text
        Router.INSTANCE.navigate("bdnetdisk://router/cloudfile/filesystem/service?count=three&countRType=0&size=big&sizeRType=2&page=4&name=docs",
                callback, null);
        extras = found.get(1);
        assertFalse(extras.containsKey("count"));
        assertFalse(extras.containsKey("size"));
        assertEquals(4, extras.getInt("page"));
        assertEquals("docs", extras.getString("name"));
        // the interceptor ends both file-system routes at once, as interrupted
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(50);
        }

        // a path no screen of this app answers is lost; another authority is not a route
        Router.INSTANCE.navigate("bdnetdisk://router/netdisk/native/NoSuchActivity", callback, null);
        Router.INSTANCE.navigate("bdnetdisk://other/cloudfile/filesystem/service", callback, null);
        assertEquals("[interrupt /cloudfile/filesystem/service, interrupt /cloudfile/filesystem/service, "
                + "lost /netdisk/native/NoSuchActivity]", events.toString());
        assertEquals(2, found.size());
    }
}
