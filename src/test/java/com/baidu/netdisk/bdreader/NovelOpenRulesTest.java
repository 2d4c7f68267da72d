package com.baidu.netdisk.bdreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.netdisk.component.preview.caller.NovelReaderCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The reader opens only text and epub books that are there: another kind of file, or a book that
 * is gone, is refused with a toast and no reader starts.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelOpenRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void otherFileKindsAreRefused() throws Exception {
        File sheet = new File(app.getFilesDir(), "notes.pdf");
        FileOutputStream out = new FileOutputStream(sheet);
        out.write("%PDF-1.4".getBytes("UTF-8"));
        out.close();

        NovelReaderCaller.openNovel(sheet.getPath(), "", "", NovelReaderCaller.getNovelFromLocal());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Only TXT and EPUB files can be opened", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookThatIsGoneIsRefused() {
        NovelReaderCaller.openNovel(new File(app.getFilesDir(), "gone.txt").getPath(), "", "",
                NovelReaderCaller.getNovelFromLocal());
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("The book could not be opened", ShadowToast.getTextOfLatestToast());
    }
}
