package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.config.ConfigPreferences;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.router.RouterStartup;
import com.baidu.netdisk.ui.cloudfile.view.ToolsCardView;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.UserTap;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The document tools page lays out the server's tool config as a card for each category, and a
 * tap on a tool with a NEW label opens the tool and drops the label for good.
 */
@RunWith(RobolectricTestRunner.class)
public class AllDocumentToolsTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static String tool(String title, String type, String newKey) {
        return "{\"item_title\":\"" + title + "\",\"icon_url\":\"https://localhost/" + title + ".png\","
                + "\"jump_url\":\"bdnetdisk://router/ocr/native/OCRTakePhotoActivity?initTab=pdf\","
                + "\"type_id\":2,\"type_name\":\"" + type + "\",\"is_show_new_flag\":" + (newKey != null)
                + (newKey == null ? "" : ",\"key_of_new_flag\":\"" + newKey + "\"") + "}";
    }

    @Test
    public void theToolsShowByCategoryAndATapDropsTheNewLabel() throws Exception {
        ConfigPreferences.getInstance().putString("private_document_tools_grid_config", "["
                + tool("Scan to PDF", "PDF", "new_scan_pdf") + "," + tool("Merge PDF", "PDF", null) + ","
                + tool("Word to PDF", "Convert", null) + "]");
        // as the application does once the privacy agreement is accepted; ARouter keeps the first
        // test's application in statics shared by the test classes
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
        RouterStartup.init(RuntimeEnvironment.getApplication());
        AllDocumentToolsActivity page = Robolectric.buildActivity(AllDocumentToolsActivity.class).setup().get();

        ViewGroup cards = page.findViewById(R.id.tools_ll);
        assertEquals(2, cards.getChildCount());
        ToolsCardView pdf = (ToolsCardView) cards.getChildAt(0);
        assertEquals("PDF", ((TextView) pdf.findViewById(R.id.tools_type_name)).getText().toString());
        ViewGroup pdfGrid = (ViewGroup) ((ViewGroup) pdf.findViewById(R.id.tools_grid)).getChildAt(0);
        assertEquals(2, pdfGrid.getChildCount());
        View scan = pdfGrid.getChildAt(0);
        assertEquals("Scan to PDF", ((TextView) scan.findViewById(R.id.document_tool_item_title)).getText().toString());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.document_tool_item_new).getVisibility());

        UserTap.on(scan);
        assertEquals(View.GONE, scan.findViewById(R.id.document_tool_item_new).getVisibility());
        assertFalse(AppConfig4.getInstance().getBoolean("new_scan_pdf", true));
        // the router's interceptors pass the route on their own thread, then start the screen
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(page.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.baidu.netdisk.doc_scan.ocr.OCRTakePhotoActivity", opened.getComponent().getClassName());
    }
}
