package com.baidu.bdreader.bdnetdisk.fulltextsearch.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.R;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-text search page opens the way the txt reader starts it (reader set up first): with no results yet it shows its default page. */
@RunWith(RobolectricTestRunner.class)
public class ReaderSearchPageTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void opensOnDefaultPageAndShowsClearButtonOnTyping() {
        BDReaderOpenHelper.getInstance().initEnv(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderSearchActivity.class)
                .putExtra("search_word", "").putExtra("search_complete", true).putExtra("book_type", 1);
        ReaderSearchActivity page = Robolectric.buildActivity(ReaderSearchActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.default_image).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.full_text_search_result_list).getVisibility());
        ((EditText) page.findViewById(R.id.full_text_search_bar_input)).setText("cloud");
        assertEquals(View.VISIBLE, page.findViewById(R.id.clear_word).getVisibility());
    }
}
