package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.reader.color.ColorUtils;
import app.reader.hyphen.HyphenMask;
import app.reader.hyphen.Hyphenator;

import org.geometerplus.zlibrary.core.util.d;
import org.geometerplus.zlibrary.text.view.y;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderTextTest {

    private static HyphenMask hyphens(String paragraph, String word) {
        return Hyphenator.getInstance().findHyphens(new y(paragraph.toCharArray(), paragraph.indexOf(word), word.length()));
    }

    @Test
    public void wordsBreakAfterSoftHyphensAndBetweenHyphenatedWords() {
        HyphenMask soft = hyphens("a hy\u00adphen b", "hy\u00adphen");
        assertTrue(soft.isHyphenAt(3));
        assertFalse(soft.isHyphenAt(2));

        HyphenMask compound = hyphens("the well-known way", "well-known");
        assertTrue(compound.isHyphenAt(5));
        assertFalse(compound.isHyphenAt(4));
        // Two letters must stay on each side: "x-y" gives no break.
        assertFalse(hyphens("x-y", "x-y").isHyphenAt(2));
    }

    @Test
    public void colorsConvertAndAverageTheTopLeftCorner() {
        assertEquals(Color.argb(255, 10, 20, 30), ColorUtils.toArgb(new d(255, 10, 20, 30)));
        assertEquals(Color.argb(128, 10, 20, 30), ColorUtils.toArgbWithAlpha(new d(255, 10, 20, 30), 128));

        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 10; x++) {
            bitmap.setPixel(x, 0, Color.RED);
        }
        // Of the 7x7 corner, one row of seven is red: red averages 255 * 7 / 49.
        d average = ColorUtils.averageColor(bitmap);
        assertEquals(255, average.a);
        assertEquals(36, average.b);
        assertEquals(218, average.d);
    }
}
