package com.baidu.bdreader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.epub.engine.EpubDataHelper;
import com.baidu.bdreader.bdnetdisk.txt.manager.TxtReaderController;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.netdisk.component.preview.caller.NovelReaderCaller;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A local book opened the way a downloaded file is (the preview's novel caller) starts the reader,
 * which lays the book out and renders its text on the page it shows, under no title bar: a text
 * file, and an epub (its package, table of contents and chapter read from the zip).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenBookTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String TEXT = "A small cloud drifted over the hills.";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void localTxtOpensInReaderShowingItsText() throws Exception {
        File book = new File(app.getFilesDir(), "cloud.txt");
        FileOutputStream out = new FileOutputStream(book);
        // a few pages more: the reader then finishes paging the whole book, and the footer shows the time left
        StringBuilder more = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            more.append("The wind turned and the rain came in from the sea.\n");
        }
        out.write(("Chapter 1\n" + TEXT + "\n" + more).getBytes("UTF-8"));
        out.close();
        BDReaderActivity reader = assertOpensShowingText(book);
        // the footer's page number and time left (shown once the whole book is paged) side by side
        View footer = reader.mViewPager.currPage.findViewById(R.id.bdreader_footer_view);
        for (int i = 0; i < 100 && !footer.findViewById(R.id.bdreader_reminder_textview).isShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertApart(footer, R.id.bdreader_progress_textview, R.id.bdreader_reminder_textview);

        // a page drag that the system cancels midway settles back, and the pager takes taps again
        long t = SystemClock.uptimeMillis();
        reader.mViewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        reader.mViewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        reader.mViewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 200, 300, 0));
        assertFalse(reader.mViewPager.isScrollFinish());
        for (int i = 0; i < 100 && !reader.mViewPager.isScrollFinish(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reader.mViewPager.isScrollFinish());
        assertEquals(0, reader.mViewPager.index);

        // a pull past the first page that the system cancels hides its label, and no later release
        // loads a chapter
        ViewGroup pull = (ViewGroup) reader.findViewById(R.id.bdreader_pager);
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, 100, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_MOVE, 300, 300, 0));
        assertEquals(View.VISIBLE, pull.getChildAt(0).getVisibility());
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_CANCEL, 300, 300, 0));
        assertEquals(View.GONE, pull.getChildAt(0).getVisibility());
    }

    @Test
    public void localEpubOpensInReaderShowingItsText() throws Exception {
        File book = new File(app.getFilesDir(), "cloud.epub");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book));
        String[][] entries = {
            {"mimetype", "application/epub+zip"},
            {"META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>"},
            {"OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>Cloud</dc:title></metadata><manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/><item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/></manifest><spine toc=\"ncx\"><itemref idref=\"c1\"/></spine></package>"},
            {"OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><navMap><navPoint id=\"p1\" playOrder=\"1\"><navLabel><text>Chapter 1</text></navLabel><content src=\"c1.xhtml\"/></navPoint></navMap></ncx>"},
            {"OEBPS/c1.xhtml", "<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>Chapter 1</title></head><body><p>" + TEXT + "</p></body></html>"}};
        for (String[] entry : entries) {
            zip.putNextEntry(new ZipEntry(entry[0]));
            zip.write(entry[1].getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
        assertOpensShowingText(book);
    }

    @Test
    public void epubChapterWrappedAcrossLinesKeepsItsWordsApart() throws Exception {
        File book = new File(app.getFilesDir(), "wrapped.epub");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book));
        zip.putNextEntry(new ZipEntry("OEBPS/c1.xhtml"));
        zip.write("<p>A small\ncloud</p>".getBytes("UTF-8"));
        zip.close();
        assertEquals("<p>A small\ncloud</p>\n", EpubDataHelper.getFileContent(book, "OEBPS/c1.xhtml"));
    }

    private BDReaderActivity assertOpensShowingText(File book) throws Exception {
        // the phone's storage has room (the reader closes with less than 10 MB free)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // no book is open: a txt an earlier test opened (and never closed in a reader) keeps its text
        // model in the static controller until the reader finishes the book
        TxtReaderController.getInstance().onBookFinish();

        NovelReaderCaller.openNovel(book.getPath(), "", "", NovelReaderCaller.getNovelFromLocal());
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BDReaderActivity.class.getName(), started.getComponent().getClassName());
        BDReaderActivity reader = Robolectric.buildActivity(BDReaderActivity.class, started).setup().get();
        // the pages take the whole screen: no title bar hides their first lines
        assertNull(reader.getActionBar());
        // the book is laid out on the reader's own threads
        BDReaderBodyView body = null;
        for (int i = 0; i < 100 && (body == null || !body.hasRefresh()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (reader.mViewPager != null && reader.mViewPager.currPage != null) {
                body = (BDReaderBodyView) reader.mViewPager.currPage.findViewById(R.id.bdreader_body_view);
            }
        }
        assertTrue(body.hasRefresh());

        // what the reader renders on that page is the book's text
        final StringBuilder drawn = new StringBuilder();
        final float[] top = {Float.MAX_VALUE};
        Canvas page = new Canvas(Bitmap.createBitmap(body.getWidth(), body.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
                top[0] = Math.min(top[0], y - paint.getTextSize());
            }
        };
        Field layout = BDReaderActivity.class.getDeclaredField("mLayoutManager");
        layout.setAccessible(true);
        assertTrue(((LayoutManager) layout.get(reader)).draw(BDReaderActivity.mScreenIndex, page, new Point()));
        assertTrue(drawn.toString(), drawn.toString().contains(TEXT));
        // inside the page's content area: below the reader's header line (time and title)
        View header = reader.mViewPager.currPage.findViewById(R.id.bdreader_header_view);
        assertTrue((body.getTop() + top[0]) + " above " + header.getBottom(), body.getTop() + top[0] >= header.getBottom());
        // the header's time and title side by side
        assertApart(header, R.id.bdreader_time_textview, R.id.bdreader_title_textview);
        return reader;
    }

    /** The two texts of a bar, both shown, are not drawn over each other. */
    private static void assertApart(View bar, int first, int second) {
        Rect[] boxes = new Rect[2];
        int[] ids = {first, second};
        for (int i = 0; i < 2; i++) {
            View text = bar.findViewById(ids[i]);
            assertTrue(text + " \"" + ((TextView) text).getText() + "\"", ((TextView) text).getText().length() > 0 && text.isShown());
            int[] at = new int[2];
            text.getLocationInWindow(at);
            boxes[i] = new Rect(at[0], at[1], at[0] + text.getWidth(), at[1] + text.getHeight());
        }
        assertFalse(boxes[0] + " over " + boxes[1], Rect.intersects(boxes[0], boxes[1]));
    }
}
