package com.baidu.netdisk.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.DocumentOpenCaller;
import com.baidu.netdisk.component.filesystem.caller.PreviewRouter;
import com.baidu.netdisk.component.preview.R;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.config.ConfigPreferences;
import com.baidu.netdisk.document.ui.view.DocumentViewerActivity;
import com.baidu.netdisk.document.TestDocuments;
import com.baidu.netdisk.document.ui.view.PreViewDocumentByH5Activity;
import com.github.barteksc.pdfviewer.PDFView;
import com.baidu.netdisk.module.toolbox.StrengthenAppList;
import com.baidu.netdisk.ui.preview.apprecommend.ui.AppRecommendDialog;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * A cloud document tapped in the file list is handed to the preview module the way the list
 * hands it (PreviewRouter.openIntentActivity); the open-type lookup sends it to the file preview
 * page, which shows the file it is fetching. The kinds the phone has no type for go to the
 * recommended apps (documents) or are refused with a message. A pdf or office document goes on to
 * the H5 preview page when the server turns that preview on, else it is downloaded and handed to
 * the document screen (DocumentOpenApi through DocumentOpenCaller).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenCloudDocumentTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCloudDocumentOpensThePreviewPageShowingIt() throws Exception {
        signIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CloudFile file = cloudFile("notes.txt", 2048);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.path);

        PreviewRouter.openIntentActivity(file, list, false, paths, -1);

        Intent started = nextStarted();
        assertEquals(OpenFileDialog.class.getName(), started.getComponent().getClassName());
        assertEquals("notes.txt", started.getStringExtra("file_name"));
        assertEquals(2048, started.getLongExtra("size", 0));

        OpenFileDialog page = Robolectric.buildActivity(OpenFileDialog.class, started).setup().get();
        assertEquals("notes.txt", ((TextView) page.findViewById(R.id.file_name)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.file_size)).getText().toString().startsWith("Size: 2"));
        assertEquals(app.getString(R.string.file_preview_requesting),
                ((TextView) page.findViewById(R.id.file_download_rate)).getText().toString());
        // the page's own back button lies on the screen, with no action bar above it
        Rect back = new Rect();
        assertTrue(page.findViewById(R.id.back_btn).getGlobalVisibleRect(back));
        assertTrue("back " + back + " off the screen", new Rect(0, 0, page.getWindow().getDecorView().getWidth(),
                page.getWindow().getDecorView().getHeight()).contains(back));
        assertNull("an action bar over the page's back button", page.getActionBar());
    }

    @Test
    public void aCloudDocumentOpensTheH5PreviewWhenTheServerTurnsItOn() throws Exception {
        // ARouter keeps the first test's application in statics shared by the test classes
        java.lang.reflect.Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
        signIn();
        // the H5 preview switches as MainConfigSyncJob stores the server's config
        AppConfig4.getInstance().putBoolean("key_pdf_office_preview_h5_switch", true);
        AppConfig4.getInstance().putBoolean("key_pdf_office_preview_h5_word", true);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CloudFile file = cloudFile("report.docx", 4096);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.path);

        PreviewRouter.openIntentActivity(file, list, false, paths, -1);
        Intent dialog = nextStarted();
        assertEquals(OpenFileDialog.class.getName(), dialog.getComponent().getClassName());
        OpenFileDialog page = Robolectric.buildActivity(OpenFileDialog.class, dialog).setup().get();

        // the route's interceptors run on ARouter's own threads: wait for the page it starts
        Intent preview = nextStarted();
        assertEquals(PreViewDocumentByH5Activity.class.getName(), preview.getComponent().getClassName());
        assertEquals("/docs/report.docx", preview.getStringExtra("key_remote_path"));
        assertEquals(4096, preview.getLongExtra("key_file_size", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aDownloadedDocumentOpensTheDocumentScreen() throws Exception {
        signIn();
        AppConfig4.getInstance().putBoolean("key_pdf_office_preview_h5_switch", false);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CloudFile file = cloudFile("report.pdf", 2048);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.path);
        PreviewRouter.openIntentActivity(file, list, false, paths, -1);
        OpenFileDialog page = Robolectric.buildActivity(OpenFileDialog.class, nextStarted()).setup().get();
        shadowOf(app).clearNextStartedActivities();

        // the preview download has finished: the presenter hands the local copy, of two pages, over
        TestDocuments.pdf(new java.io.File(app.getCacheDir(), "report.pdf"), new int[]{612, 792}, new int[]{792, 612});
        page.onOpenFile(app.getCacheDir() + "/report.pdf", 0);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DocumentViewerActivity.class.getName(), started.getComponent().getClassName());
        DocumentViewerActivity screen = Robolectric.buildActivity(DocumentViewerActivity.class, started).setup().get();
        assertEquals("report.pdf", screen.getTitle().toString());
        assertTrue(page.isFinishing());
        // the PDF reader shows the file's pages
        PDFView pages = screen.findViewById(R.id.pdf_view);
        for (long end = System.currentTimeMillis() + 10_000; pages.getPageCount() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertEquals(2, pages.getPageCount());
        assertEquals(792, (int) pages.getPageSize(1).getWidth());
        assertFalse(screen.findViewById(R.id.document_loading).isShown());
    }

    @Test
    public void aDownloadedApkGoesThroughTheOpenWithPageToTheInstaller() throws Exception {
        signIn();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CloudFile file = cloudFile("tool.apk", 2048);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.path);
        PreviewRouter.openIntentActivity(file, list, false, paths, -1);
        OpenFileDialog page = Robolectric.buildActivity(OpenFileDialog.class, nextStarted()).setup().get();
        shadowOf(app).clearNextStartedActivities();
        java.io.File local = new java.io.File(app.getCacheDir(), "tool.apk");
        new java.io.FileOutputStream(local).close();

        // the preview download has finished: no default app is set for apk files
        page.onOpenFile(local.getPath(), 0);

        Intent started = nextStarted();
        assertEquals(AppRecommendDialog.class.getName(), started.getComponent().getClassName());
        assertEquals(local.getPath(), started.getStringExtra(AppRecommendDialog.EXTRA_KEY_FILE_PATH));
        // no app is recommended for apk files: the page hands the file to the installer
        Robolectric.buildActivity(AppRecommendDialog.class, started).setup();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.baidu.netdisk.youth.nestdiskFileprovider", install.getData().getAuthority());
    }

    @Test
    public void documentsOpenByTheServersSwitchesAndSizeLimits() {
        ((NetDiskApplication) app).onPrivacyAgreed();
        // read switches: 0 (or none sent) opens the kind in the app
        ConfigPreferences.getInstance().putString("private_word_read_config", "{\"support_word\":1}");
        assertTrue(DocumentOpenCaller.isSupportOpen("/docs/a.pdf"));
        assertFalse(DocumentOpenCaller.isSupportOpen("/docs/a.docx"));
        assertTrue(DocumentOpenCaller.isSupportOpen("/docs/a.xlsx"));
        assertFalse(DocumentOpenCaller.isSupportOpen("/docs/a.txt"));

        // H5 preview: each kind's own switch, pdfs up to 500 MB, office files up to 150 MB
        AppConfig4.getInstance().putBoolean("key_pdf_office_preview_h5_pdf", true);
        AppConfig4.getInstance().putBoolean("key_pdf_office_preview_h5_ppt", true);
        assertTrue(DocumentOpenCaller.isSupportOpenPreview("/docs/a.pdf", 500L * 1024 * 1024));
        assertFalse(DocumentOpenCaller.isSupportOpenPreview("/docs/a.pdf", 500L * 1024 * 1024 + 1));
        assertFalse(DocumentOpenCaller.isSupportOpenPreview("/docs/a.pptx", 150L * 1024 * 1024 + 1));
        assertTrue(DocumentOpenCaller.isSupportOpenPreview("/docs/a.ppt", 1024));
        assertFalse(DocumentOpenCaller.isSupportOpenPreview("/docs/a.xls", 1024));
    }

    @Test
    public void kindsWithoutATypeGoToTheRecommendedAppsOrAreRefused() throws Exception {
        open(cloudFile("plan.pand", 10));
        Intent started = nextStarted();
        assertEquals(StrengthenAppList.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE", 0));

        open(cloudFile("data.zzqq", 10));
        assertEquals(app.getString(R.string.unsupported_file_to_open), waitForToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** The app as it runs once the privacy agreement is accepted, with an account signed in. */
    private void signIn() {
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-preview";
        account.bduid = "uid-preview";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    private static CloudFile cloudFile(String name, long size) {
        CloudFile file = new CloudFile();
        file.filename = name;
        file.path = "/docs/" + name;
        file.size = size;
        file.id = 42;
        file.category = 4;
        return file;
    }

    private void open(CloudFile file) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.path);
        new AppRecommendOpenTypeHandler(file.filename, file.category, app, file, paths).onOpenTypeError(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The open-type lookup answers on the main thread after a query in the background. */
    private Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        assertNotNull("nothing was started", null);
        return null;
    }

    private String waitForToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
