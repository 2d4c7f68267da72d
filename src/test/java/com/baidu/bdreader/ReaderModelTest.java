package com.baidu.bdreader;

import static org.junit.Assert.assertEquals;

import com.baidu.bdreader.bdnetdisk.txt.model.TxtContentModel;
import com.baidu.bdreader.bdnetdisk.txt.model.typesetting.BdTextBlock;
import com.baidu.bdreader.bdnetdisk.txt.style.BDBookStyle;
import com.baidu.bdreader.bdnetdisk.txt.style.BDBookStylePainter;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.model.WKLayoutStyle;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The reader's book models: txt parts, block layout, catalog chapters and layout styles. */
@RunWith(RobolectricTestRunner.class)
public class ReaderModelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void txtPartsSplitBetweenCharacters() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 2500; i++) {
            text.append("第12章中文内容。\n");
        }
        File file = folder.newFile("book.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes("UTF-8"));
        }
        TxtContentModel model = new TxtContentModel(file.getPath(), "UTF-8");
        int next = model.splitFile(2)[1];

        assertEquals(text.toString().trim(), model.readContent(0, next, false)
                + model.readContent(next, model.getFileLength() - next, false));
    }

    @Test
    public void topAlignedBlockStaysWhenTheScreenGrowsTaller() {
        BDBookStylePainter style = new BDBookStylePainter();
        style.text_align = BDBookStyle.TextAlign.TOP.getValue();
        BdTextBlock block = new BdTextBlock(null, null, 0, 100, 50, 20, 0, null, style, null, 0);

        block.relayoutY4HeightChanged(40);

        assertEquals(100f, block.mY, 0f);
    }

    @Test
    public void chapterFromBookmarkGivesTheBookmarkBack() {
        WKBookmark bookmark = new ContentChapter(new WKBookmark("/sdcard/a.epub", 3, 5, 7, "ch"))
                .getBookmark();

        assertEquals(3, bookmark.getFileIndex());
        assertEquals(5, bookmark.getParagraphIndex());
        assertEquals(7, bookmark.getWordIndex());
    }

    @Test
    public void styleKeepsTheTitleFontFamily() throws Exception {
        WKLayoutStyle style = new WKLayoutStyle(1080, 1920, 1000, 1800, 40, 60, 3f, 0, 0, 0, 0,
                0.42f, 1.15f, 1f, "sans-serif", 100, 0xFF2C2928, 1, "");

        String css = style.correctCommonStyle("{\"style\":{\"h1\":{\"font-family\":\"serif\"}}}");

        assertEquals("sans-serif", new JSONObject(css).getJSONObject("style")
                .getJSONObject("h1").optString("font-family"));
    }
}
