package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search results' "view more" opens the list of the operational activities (the ones the
 * server configured, as stored) whose match words hold the search word.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchOperationalActivitiesTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    /** The preferences outlive the test (a static store): the area set here is dropped again. */
    @After
    public void tearDown() {
        AppConfig4.getPreferences().remove("key_operational_activities_area");
    }

    @Test
    public void viewMoreListsTheActivitiesTheSearchWordMatches() {
        AppConfig4.getPreferences().putString("key_operational_activities_area", "{\"cfg_list\":["
                + node("photo_week", "Photo week", "[\\\"photo\\\",\\\"album\\\"]") + ","
                + node("music_month", "Music month", "[\\\"music\\\"]") + "]}");
        AppConfig4.getPreferences().commit();

        RecyclerView list = shownRows("photo");
        assertEquals(1, list.getChildCount());
        assertEquals("Photo week", ((TextView) list.getChildAt(0).findViewById(R.id.operational_activities_title))
                .getText().toString());
        assertEquals("for everyone", ((TextView) list.getChildAt(0).findViewById(R.id.operational_activities_description))
                .getText().toString());
        // a word no activity lists shows none
        assertEquals(0, shownRows("video").getChildCount());
    }

    private static RecyclerView shownRows(String queryWord) {
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        SearchOperationalActivitiesActivity.startActivity(search, queryWord);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchOperationalActivitiesActivity page = Robolectric.buildActivity(SearchOperationalActivitiesActivity.class,
                started).setup().get();
        RecyclerView list = page.findViewById(R.id.search_operational_activities_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String node(String key, String title, String matchWords) {
        return "{\"node_key\":\"" + key + "\",\"node_name\":\"" + key + "\",\"cfg_version\":1,\"match_words\":\""
                + matchWords + "\",\"image_url\":\"\",\"skip_url\":\"\",\"title\":\"" + title
                + "\",\"desc\":\"for everyone\",\"label_image_url\":\"\"}";
    }
}
