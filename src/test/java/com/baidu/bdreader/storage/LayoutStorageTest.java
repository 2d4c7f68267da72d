package com.baidu.bdreader.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.bdreader.manager.ICallback;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.model.WKLayoutStyle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The reader's layout cache: a laid-out part of a book is saved (compressed) under the book and
 * its style, and read back when the same book is opened again with the same style.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutStorageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static WKLayoutStyle style(int fontSize) {
        return new WKLayoutStyle(1080, 1920, 1000, 1800, 40, 60, 3f, 0, 0, 0, 0,
                0.42f, 1.15f, 1f, "sans-serif", fontSize, 0xFF2C2928, 1, "");
    }

    @Test
    public void savedPartIsReadBackForTheSameBookAndStyleOnly() throws Exception {
        LayoutStorage storage = new LayoutStorage(folder.getRoot().getPath());
        String book = "/sdcard/novel.txt";
        WKBookmark start = new WKBookmark(book, 0, 0, 0);
        WKBookmark end = new WKBookmark(book, 0, 12, 30);
        final CountDownLatch saved = new CountDownLatch(1);
        final boolean[] ok = new boolean[1];

        assertTrue(storage.saveSdf(start, end, style(100), 0, 5, "{\"pages\":5}", 1, 1, false, true,
                new ICallback() {
                    @Override
                    public void onSuccess(int id, Object msg) {
                        ok[0] = true;
                        saved.countDown();
                    }

                    @Override
                    public void onFail(int errorCode, Object msg) {
                        saved.countDown();
                    }
                }, false, false));
        assertTrue(saved.await(5, TimeUnit.SECONDS));
        assertTrue(ok[0]);

        assertEquals("{\"pages\":5}", storage.loadSdf(book, style(100), 0, 1, 1, false));
        assertNull(storage.loadSdf(book, style(120), 0, 1, 1, false));
        assertNull(storage.loadSdf("/sdcard/other.txt", style(100), 0, 1, 1, false));
    }
}
