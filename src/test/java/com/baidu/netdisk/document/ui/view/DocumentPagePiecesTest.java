package com.baidu.netdisk.document.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.document.ui.bookmark.Bookmark;
import com.baidu.netdisk.document.ui.view.widget.DocumentInputDialog;
import com.baidu.netdisk.preview.R;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The document's page pieces: the go-to-page dialog hands on the page typed and closes on a touch
 * outside; the bookmark list takes the reader to a tapped bookmark's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentPagePiecesTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void goToPageDialogHandsOnTheTypedPageAndAnOutsideTouchCloses() {
        Activity document = Robolectric.buildActivity(Activity.class).setup().get();
        final DocumentInputDialog dialog = new DocumentInputDialog(document, document);
        final List<String> pages = new ArrayList<>();
        dialog.setEditContent("12");
        dialog.setRightBtnOnClickListener(v -> pages.add(dialog.getEditText().getText().toString()));
        dialog.show();
        dialog.getOk().performClick();
        assertEquals("[12]", pages.toString());

        long now = SystemClock.uptimeMillis();
        dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -500, -500, 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappedBookmarkTakesTheReaderToItsPage() {
        // The list's colours come from the skin loader, which the app starts once its agreement is accepted.
        ((NetDiskApplication) RuntimeEnvironment.getApplication()).onPrivacyAgreed();
        FragmentActivity document = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bookmark first = new Bookmark();
        first.setTitle("Introduction");
        first.setPage(2);
        Bookmark second = new Bookmark();
        second.setTitle("Results");
        second.setPage(9);
        BookMarkDirectoryFragment bookmarks = new BookMarkDirectoryFragment();
        bookmarks.setBookmarks(Arrays.asList(first, second));
        final List<Integer> shown = new ArrayList<>();
        bookmarks.setListener(shown::add);
        document.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bookmarks).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = bookmarks.getView().findViewById(R.id.list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        assertEquals("[9]", shown.toString());
        assertTrue(second.isSelected());
    }
}
