package com.baidu.netdisk.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.document.ui.view.PreViewDocumentByH5Activity;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.file.Files;

import localcloud.CloudServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the server's H5 preview switch on, a pdf goes to the H5 preview page by its route (as
 * OpenFileDialog opens it); the page reads the file from the route's extras and waits for its
 * meta (the cloud stand-in's, with the pdf's preview link) and page label, then loads the document (the page-label service is not reached here, and
 * its failure, answered with no data, opens the document at its first page).
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewDocumentByH5Test {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPdfRouteOpensTheH5PreviewPage() throws Exception {
        CloudServer server = LocalCloudServer.startStandIn(app);
        try {
            PreViewDocumentByH5Activity page = openPage(server);
            View empty = page.findViewById(com.baidu.netdisk.preview.R.id.empty_view);

            // the service host runs both requests; their answers reach the page on the main thread
            for (int i = 0; i < 100 && empty.getVisibility() == View.VISIBLE; i++) {
                for (Intent request; (request = shadowOf(app).getNextStartedService()) != null; ) {
                    onMainThread(request);
                    Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1);
                }
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.GONE, empty.getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(com.baidu.netdisk.preview.R.id.preview_document_content).getVisibility());
        } finally {
            LocalCloudServer.stopStandIn(server);
        }
    }

    @Test
    public void aMetaAnswerWithNoFileEndsOnTheFailedView() throws Exception {
        CloudServer server = LocalCloudServer.startStandIn(app);
        try {
            PreViewDocumentByH5Activity page = openPage(server);
            ViewGroup empty = page.findViewById(com.baidu.netdisk.preview.R.id.empty_view);

            // the meta request is answered as a success listing no file; the label request runs as usual
            for (int i = 0; i < 100 && empty.getChildAt(3).getVisibility() != View.VISIBLE; i++) {
                for (Intent request; (request = shadowOf(app).getNextStartedService()) != null; ) {
                    if ("com.baidu.netdisk.ACTION_GET_FILEMETA".equals(request.getAction())) {
                        ResultReceiver receiver = request.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
                        Bundle answer = new Bundle();
                        GetMetaResponse noFile = new GetMetaResponse();
                        noFile.info = new CloudFile[0];
                        answer.putParcelable("com.torsavio.RESULT", noFile);
                        new Handler(Looper.getMainLooper()).post(() -> receiver.send(1, answer));
                        continue;
                    }
                    onMainThread(request);
                    Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1);
                }
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the page leaves its loading state for the failure, with its button to open the file another way
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(View.VISIBLE, empty.getChildAt(3).getVisibility());
            assertEquals(page.getString(com.baidu.netdisk.preview.R.string.doc_open_failed),
                    ((TextView) empty.getChildAt(2)).getText().toString());
        } finally {
            LocalCloudServer.stopStandIn(server);
        }
    }

    /** Opens report.pdf on the H5 preview page by its route, as OpenFileDialog does; the page shows its loading state. */
    private PreViewDocumentByH5Activity openPage(CloudServer server) throws Exception {
        // ARouter keeps the first test's application in statics shared by the test classes
        java.lang.reflect.Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-doc";
        account.bduid = "44";
        AccountUtils.getInstance().saveAuthBean(account);
        AppConfig4.getInstance().putBoolean("key_pdf_office_preview_h5_switch", true);
        new File(server.drive.folder(), "docs").mkdirs();
        Files.write(new File(server.drive.folder(), "docs/report.pdf").toPath(), new byte[2048]);
        ARouter.getInstance().build("/document/native/PreViewDocumentByH5Activity")
                .withString("key_remote_path", "/docs/report.pdf")
                .withString("key_file_name", "report.pdf")
                .withLong("key_file_size", 2048)
                .withString("key_fid", "42")
                .navigation();
        // the route's interceptors run on ARouter's own threads
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen started", started);
        assertEquals(PreViewDocumentByH5Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("/docs/report.pdf", started.getStringExtra("key_remote_path"));

        PreViewDocumentByH5Activity page =
                Robolectric.buildActivity(PreViewDocumentByH5Activity.class, started).setup().get();
        // the page reads its file from the route's extras and shows the loading state until both requests answer
        assertEquals("/docs/report.pdf", page.remotePath);
        View empty = page.findViewById(com.baidu.netdisk.preview.R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        return page;
    }

    /** A result the service sends reaches the page on its receiver's handler, as the system delivers it. */
    private static void onMainThread(Intent request) {
        ResultReceiver receiver = request.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
        if (receiver != null) {
            request.putExtra(BaseExtras.RESULT_RECEIVER, new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    new Handler(Looper.getMainLooper()).post(() -> receiver.send(resultCode, resultData));
                }
            });
        }
    }
}
