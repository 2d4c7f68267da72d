package com.baidu.netdisk.pdf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.baidu.flutter.netdisk.api.caller.PdfThumbCallBack;
import com.baidu.flutter.netdisk.api.caller.PdfThumbCaller;
import com.baidu.flutter.netdisk.pdf.PdfExtractActivity;
import com.baidu.netdisk.document.TestDocuments;
import com.baidu.netdisk.youth.LeftoverWork;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The PDF split page's page thumbnails: with the page open on a local PDF, the thumbnail provider
 * (PdfThumbCaller to the document component's PdfThumbApi and its PdfThumbLoader) counts the
 * file's pages and draws one thumbnail a page, as wide as the loader's view and as high as the
 * page's shape gives; the page releases them when it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfPageThumbnailsTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void theSplitPageGetsOneThumbnailForEachPageOfItsFile() throws Exception {
        File pdf = TestDocuments.pdf(new File(RuntimeEnvironment.getApplication().getFilesDir(), "three.pdf"),
                new int[]{200, 300}, new int[]{200, 300}, new int[]{300, 200});
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PdfExtractActivity.class).putExtra("extra_pdf_files",
                new JSONArray().put(new JSONObject().put("local_path", pdf.getPath())).toString());
        ActivityController<PdfExtractActivity> page = Robolectric.buildActivity(PdfExtractActivity.class, open).setup();

        int[] count = {-1};
        Map<Integer, Bitmap> thumbnails = new TreeMap<>();
        PdfThumbCallBack callBack = new PdfThumbCallBack() {
            @Override
            public void onBitmapRendered(int index, Bitmap bitmap) {
                thumbnails.put(index, bitmap);
            }

            @Override
            public void onPageCount(int pageCount, String password) {
                count[0] = pageCount;
            }

            @Override
            public void onPageError(int index) {
            }
        };
        PdfThumbCaller.getThumbCount(pdf.getPath(), page.get(), null, callBack);
        awaitUntil(() -> count[0] >= 0);
        for (int i = 0; i < count[0]; i++) {
            PdfThumbCaller.requestThumb(pdf.getPath(), page.get(), i, null, callBack);
        }
        awaitUntil(() -> thumbnails.size() == 3);
        page.pause().stop().destroy();

        assertEquals(3, count[0]);
        assertEquals(460, thumbnails.get(0).getWidth());
        assertEquals(690, thumbnails.get(1).getHeight());
        assertEquals(307, thumbnails.get(2).getHeight());
    }

    private static void awaitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
