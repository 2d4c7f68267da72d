package com.baidu.netdisk.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.PreviewRouter;
import com.baidu.netdisk.component.preview.R;
import com.baidu.netdisk.module.toolbox.StrengthenAppList;
import com.baidu.netdisk.youth.NetDiskApplication;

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
 * recommended apps (documents) or are refused with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenCloudDocumentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCloudDocumentOpensThePreviewPageShowingIt() throws Exception {
        // the app as it runs once the privacy agreement is accepted, with an account signed in
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-preview";
        account.bduid = "uid-preview";
        AccountUtils.getInstance().saveAuthBean(account);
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
