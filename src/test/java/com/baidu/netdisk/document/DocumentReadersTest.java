package com.baidu.netdisk.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.transfer.caller.DocumentOpenFacade;
import com.baidu.netdisk.document.ui.view.DocumentViewerActivity;
import com.baidu.netdisk.preview.R;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A downloaded office document opened from the transfer list's finished row (the list hands the
 * local copy to DocumentOpenFacade, on to DocumentOpenApi) shows in the document screen's office
 * reader: a spreadsheet's sheet as the office converter's HTML page, a Word document's text as the
 * tiny converter's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentReadersTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSpreadsheetShowsItsSheet() throws Exception {
        File xlsx = TestDocuments.xlsx(new File(app.getCacheDir(), "plan.xlsx"), "Budget 2024");

        String page = shownPage(xlsx, R.id.excel_content_view);

        assertTrue(page, page.matches("(?s).*<td[^>]*>\\s*Budget 2024\\s*</td>.*"));
    }

    @Test
    public void aSpreadsheetShowsEveryRunOfRichText() throws Exception {
        File xlsx = TestDocuments.xlsxOfString(new File(app.getCacheDir(), "plan.xlsx"), "<r><t>Budget </t></r><r><t>2024</t></r>");

        String page = shownPage(xlsx, R.id.excel_content_view);

        assertTrue(page, page.matches("(?s).*<td[^>]*>\\s*Budget 2024\\s*</td>.*"));
    }

    @Test
    public void anUpperCaseXlsxShowsItsSheet() throws Exception {
        File xlsx = TestDocuments.xlsx(new File(app.getCacheDir(), "PLAN.XLSX"), "Budget 2024");

        String page = shownPage(xlsx, R.id.excel_content_view);

        assertTrue(page, page.matches("(?s).*<td[^>]*>\\s*Budget 2024\\s*</td>.*"));
    }

    @Test
    public void aLegacySpreadsheetShowsItsLastRow() throws Exception {
        File xls = TestDocuments.xls(new File(app.getCacheDir(), "plan.xls"), "Budget", "Total");

        String page = shownPage(xls, R.id.excel_content_view);

        assertTrue(page, page.matches("(?s).*<td[^>]*>\\s*Budget\\s*</td>.*<td[^>]*>\\s*Total\\s*</td>.*"));
    }

    @Test
    public void aWordDocumentShowsItsText() throws Exception {
        File docx = TestDocuments.docx(new File(app.getCacheDir(), "letter.docx"), "Dear ", "reader");

        String page = shownPage(docx, R.id.office_content_view);

        assertTrue(page, page.contains("<p>Dear reader</p>"));
    }

    /** Opens the file as the transfer list does and gives the page its reader's web view loads. */
    private String shownPage(File file, int webView) throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CloudFile cloudFile = new CloudFile();
        cloudFile.filename = file.getName();
        cloudFile.path = "/docs/" + file.getName();
        DocumentOpenFacade.openDocument(list, file.getPath(), cloudFile, "file_form_netdisk", "TransferListTabActivity");
        Intent started = shadowOf(list).getNextStartedActivity();
        DocumentViewerActivity screen = Robolectric.buildActivity(DocumentViewerActivity.class, started).setup().get();
        assertEquals(file.getName(), screen.getTitle().toString());
        WebView view = screen.findViewById(webView);
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && (shadowOf(view).getLastLoadedUrl() == null || screen.findViewById(R.id.document_loading).isShown()); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return new String(Files.readAllBytes(new File(Uri.parse(shadowOf(view).getLastLoadedUrl()).getPath()).toPath()),
                StandardCharsets.UTF_8);
    }
}
