package com.baidu.bdreader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Environment;
import android.os.Looper;

import com.baidu.bdreader.R;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.netdisk.component.preview.caller.NovelReaderCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * A local text book opened the way a downloaded file is (the preview's novel caller) starts the
 * reader, which lays the book out and renders its text on the page it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenBookTest {

    @Test
    public void localTxtOpensInReaderShowingItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File book = new File(app.getFilesDir(), "cloud.txt");
        FileOutputStream out = new FileOutputStream(book);
        out.write("Chapter 1\nA small cloud drifted over the hills.\n".getBytes("UTF-8"));
        out.close();
        // the phone's storage has room (the reader closes with less than 10 MB free)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);

        NovelReaderCaller.openNovel(book.getPath(), "", "", NovelReaderCaller.getNovelFromLocal());
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BDReaderActivity.class.getName(), started.getComponent().getClassName());
        BDReaderActivity reader = Robolectric.buildActivity(BDReaderActivity.class, started).setup().get();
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
        Canvas page = new Canvas(Bitmap.createBitmap(body.getWidth(), body.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        };
        Field layout = BDReaderActivity.class.getDeclaredField("mLayoutManager");
        layout.setAccessible(true);
        assertTrue(((LayoutManager) layout.get(reader)).draw(BDReaderActivity.mScreenIndex, page, new Point()));
        assertTrue(drawn.toString(), drawn.toString().contains("A small cloud drifted over the hills."));
    }
}
