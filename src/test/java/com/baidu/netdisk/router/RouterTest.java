package com.baidu.netdisk.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void routerUrlOpensItsScreenWithTypedExtras() {
        Application app = RuntimeEnvironment.getApplication();
        RouterStartup.init(app);

        Router.INSTANCE.open("bdnetdisk://router/cloudfile/filesystem/service?activity=com.example.Target"
                + "&count=3&countRType=0&size=7&sizeRType=2&from=12&fromRType=3&quit=true&quitRType=4&skip=1&skipRType=5");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FileSystemRouterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.example.Target", opened.getStringExtra("activity"));
        assertEquals(3, opened.getIntExtra("count", 0));
        assertEquals(7L, opened.getLongExtra("size", 0));
        assertEquals("12", opened.getStringExtra("from"));
        assertEquals(true, opened.getBooleanExtra("quit", false));
        assertFalse(opened.hasExtra("skip"));

        // a value that does not parse as its declared type is left out; an untyped one is an int if it parses, else text
        Router.INSTANCE.open("bdnetdisk://router/cloudfile/filesystem/service?count=three&countRType=0&size=big&sizeRType=2&page=4&name=docs");
        opened = shadowOf(app).getNextStartedActivity();
        assertFalse(opened.hasExtra("count"));
        assertFalse(opened.hasExtra("size"));
        assertEquals(4, opened.getIntExtra("page", 0));
        assertEquals("docs", opened.getStringExtra("name"));

        // a path no screen of this app answers opens nothing; another authority is not a route
        Router.INSTANCE.open("bdnetdisk://router/netdisk/native/NoSuchActivity");
        Router.INSTANCE.open("bdnetdisk://other/cloudfile/filesystem/service");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
