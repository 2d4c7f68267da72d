package com.baidu.bdreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.baidu.bdreader.bdnetdisk.txt.manager.TxtReaderController;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.youth.LeftoverWork;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The reader's trial screen: its open button opens the sample book in the cache folder in the reader,
 * at the progress saved for it; a book opened next starts at its own start.
 */
@RunWith(RobolectricTestRunner.class)
public class BDReaderTrialScreenTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeTheBook() {
        BDReaderOpenHelper.getInstance().finishBDReader();
        TxtReaderController.getInstance().onBookFinish();
    }

    @Test
    public void openButtonOpensTheSampleBookInTheReader() throws Exception {
        assertEquals(BDReaderActivity.class.getName(), openSampleBook().getComponent().getClassName());
    }

    @Test
    public void theSampleBookOpensAtItsSavedProgress() throws Exception {
        BDReaderPreferenceHelper.init(app);
        BDReaderPreferenceHelper.getInstance().putString("bdreader_progress_67541142123765", "67541142123765#2|5|0|40.0");
        assertEquals("67541142123765#2|5|0|40.0", String.valueOf(openSampleBook().getSerializableExtra("gotoPage")));
    }

    @Test
    public void aBookOpenedAfterTheSampleStartsAtItsOwnStart() throws Exception {
        BDReaderPreferenceHelper.init(app);
        BDReaderPreferenceHelper.getInstance().putString("bdreader_progress_67541142123765", "67541142123765#2|5|0|40.0");
        openSampleBook();
        TxtReaderController.getInstance().onBookFinish();
        File other = new File(app.getCacheDir(), "other.txt");
        FileOutputStream out = new FileOutputStream(other);
        out.write("Chapter 1\nA windy shore.\n".getBytes("UTF-8"));
        out.close();

        BDReaderOpenHelper.getInstance().openBook(app, "other", "other", "txt", other.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity().getSerializableExtra("gotoPage"));
    }

    private Intent openSampleBook() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        TxtReaderController.getInstance().onBookFinish();
        Activity trial = Robolectric.buildActivity(BDReaderTest.class).setup().get();
        FileOutputStream out = new FileOutputStream(new File(trial.getCacheDir(), "深宫锁妃.txt"));
        out.write("Chapter 1\nA quiet palace.\n".getBytes("UTF-8"));
        out.close();

        trial.findViewById(R.id.button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}
