package com.baidu.netdisk.ui.open;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDbCleaner;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The file picker's search page lists the account's search history and clears it. */
@RunWith(RobolectricTestRunner.class)
public class SearchOpenActivityTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void clearedHistoryIsNotShownAgainWhenTheSearchBoxIsTapped() throws Exception {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-search-open";
        auth.bduid = "43";
        AccountUtils.getInstance().saveAuthBean(auth);
        new CloudFileDbCleaner(auth.bduss).addSearchHistory(app, "beach");

        // the picker's search button starts it with the picker's own intent, here a plain one
        SearchOpenActivity search = Robolectric.buildActivity(SearchOpenActivity.class,
                new Intent(app, SearchOpenActivity.class)).setup().get();
        RecyclerView history = search.findViewById(R.id.history_list);
        awaitHistoryRows(history, 1);
        assertEquals(1, history.getAdapter().getItemCount());

        search.findViewById(R.id.btn_clear_history).performClick();
        awaitHistoryRows(history, 0);
        search.findViewById(R.id.search_text).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.history_layout).getVisibility());
    }

    /** Lets the history loader deliver (5 s at most) until the list holds that many rows. */
    private static void awaitHistoryRows(RecyclerView history, int rows) throws Exception {
        for (long end = System.currentTimeMillis() + 5_000; System.currentTimeMillis() < end
                && history.getAdapter().getItemCount() != rows; ) {
            LeftoverWork.drain();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
