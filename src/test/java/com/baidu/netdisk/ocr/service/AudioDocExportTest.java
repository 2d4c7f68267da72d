package com.baidu.netdisk.ocr.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.audio.ui.player.AudioPlayerPresenter;
import com.baidu.netdisk.ocr.service.data.ExportData;
import com.baidu.netdisk.ocr.service.response.OCRExportNetdiskFileResponse;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The audio doc's "export to word" (AudioPlayDocFragment through AudioPlayerPresenter.startOcrExport):
 * the OCR launcher's intent goes to the service host, which hands it to the OCR module's component
 * service; its job asks the cloud (a local server here) to save the text as a document beside the
 * audio and answers the new file's meta, or the refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioDocExportTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
    private final CountDownLatch done = new CountDownLatch(1);
    private int code;
    private Bundle result;

    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            code = resultCode;
            result = resultData;
            done.countDown();
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start(app);
        AuthBean account = new AuthBean();
        account.bduss = "bduss-ocr";
        account.bduid = "uid-ocr";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** As the presenter calls it: the text, the audio's file id and the folder to save into. */
    private void export() throws Exception {
        new OCRLauncher().startExportNetdiskFile(app, receiver, "line one\nline two",
                AudioPlayerPresenter.MEDIA_TYPE_ID, 123L, "/audio", "media");
        Intent sent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1).destroy();
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void exportedTextComesBackAsTheNewDocument() throws Exception {
        server.answer = "{\"errno\":0,\"data\":{\"meta\":{\"fs_id\":987,\"path\":\"/audio/a.docx\"}}}";

        export();

        assertEquals(1, code);
        ExportData data = result.getParcelable("com.torsavio.RESULT");
        assertEquals(Long.valueOf(987), data.getMeta().getFsId());
        assertTrue(server.seen, server.seen.startsWith("/api/transcoding/createfile ")
                && server.seen.contains("text=line one\nline two") && server.seen.contains("save_type=2")
                && server.seen.contains("str_fsid=123") && server.seen.contains("doc_savepath=/audio")
                && server.seen.contains("from=media"));
    }

    @Test
    public void anAnswerWithoutTheNewFileIsAFailure() throws Exception {
        server.answer = "{\"errno\":0,\"data\":{}}";

        export();

        assertEquals(2, code);
        OCRExportNetdiskFileResponse response = result.getParcelable("com.torsavio.RESULT");
        assertNull(response.getData().getMeta());
    }
}
