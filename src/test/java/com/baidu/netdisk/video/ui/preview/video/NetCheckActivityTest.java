package com.baidu.netdisk.video.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.video.R;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The network check page that the player's error panel opens: with no connection it says so and
 * sends the user to the wireless settings; with one it runs the check, and when the check engine
 * gives no answer in 15 s it shows the check as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class NetCheckActivityTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opened the way the error panel opens it. */
    private NetCheckActivity open() {
        Intent intent = new Intent(app, NetCheckActivity.class);
        return Robolectric.buildActivity(NetCheckActivity.class, intent).setup().get();
    }

    @Test
    public void withoutConnectionThePageSendsTheUserToTheWirelessSettings() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        NetCheckActivity page = open();

        assertEquals(View.VISIBLE, page.findViewById(R.id.netcheck_net_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.netcheck_checking).getVisibility());
        page.findViewById(R.id.netcheck_button).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCheckThatGetsNoAnswerIn15SecondsShowsTheCheckFailed() {
        NetCheckActivity page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.netcheck_checking).getVisibility());

        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, page.findViewById(R.id.netcheck_net_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.netcheck_checking).getVisibility());
        assertEquals(page.getString(R.string.netcheck_checking_none_title),
                ((TextView) page.findViewById(R.id.netcheck_title_text)).getText().toString());
    }
}
