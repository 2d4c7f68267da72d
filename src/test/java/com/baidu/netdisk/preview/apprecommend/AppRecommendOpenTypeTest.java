package com.baidu.netdisk.preview.apprecommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.baidu.netdisk.config.AppConfig3;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenFileListener;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenTypeListener;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How a file's extension decides its opener: a recommended ("dlink") type opens with the default
 * app the user chose once it is installed recently enough; a dlink type with no default asks for
 * one; any other type goes to the app's own preview.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRecommendOpenTypeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        recommend("com.example.reader", "pdf,epub", 1, 120);
        recommend("com.example.sheets", "csv", 0, -1);
    }

    @Test
    public void aDlinkTypeOpensWithItsInstalledDefaultAppOrAsksForOne() throws Exception {
        assertEquals("unknown", openType("epub"));

        new AppRecommendHelper().saveDefaultApp("pdf", "com.example.reader", null);
        assertEquals("unknown", openType("pdf"));
        install("com.example.reader", 118);
        assertEquals("unknown", openType("pdf"));
        install("com.example.reader", 120);
        assertEquals("found:com.example.reader", openType("pdf"));
    }

    @Test
    public void aTypeNoAppIsRecommendedForGoesToThePreview() throws Exception {
        AppConfig3.getSettings().put("key_default_app_csv", "com.example.sheets");
        assertEquals("error:0", openType("csv"));
        assertEquals("error:0", openType("mp4"));
    }

    @Test
    public void aNewDefaultAppWithoutAClassOpensInThatApp() throws Exception {
        AppRecommendHelper helper = new AppRecommendHelper();
        helper.saveDefaultApp("pdf", "com.example.viewer", "com.example.viewer.PdfActivity");
        helper.saveDefaultApp("pdf", "com.example.reader", null);
        install("com.example.reader", 120);
        File file = new File(app.getFilesDir(), "a.pdf");
        file.createNewFile();

        final String[] answer = new String[1];
        helper.openFileWithDefaultApp(app, file, new IAppRecommendOpenFileListener() {
            @Override
            public void onOpenFileReady() {
                answer[0] = "ready";
            }

            @Override
            public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
                answer[0] = "error:" + error;
            }

            @Override
            public void onOpenFileSuccess(String fileName, String filePath) {
                answer[0] = "success";
            }

            @Override
            public String getFsid() {
                return null;
            }
        });
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ready", answer[0]);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.reader", opened.getPackage());
        assertNull(opened.getComponent());
    }

    private void recommend(String pkg, String types, int openType, int versionCode) {
        ContentValues values = new ContentValues();
        values.put("pkg_name", pkg);
        values.put("file_types", types);
        values.put("open_type", openType);
        values.put("version_code", versionCode);
        app.getContentResolver().insert(AppRecommendContract.Recommends.CONTENT_URI, values);
    }

    private void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The answer the open-type query gives for an extension, as the preview opener hears it. */
    private String openType(String extension) throws InterruptedException {
        final String[] answer = new String[1];
        new AppRecommendHelper().queryOpenType(app, extension, new IAppRecommendOpenTypeListener() {
            @Override
            public void onOpenTypeFound(String dlink) {
                answer[0] = "found:" + dlink;
            }

            @Override
            public void onOpenTypeUnknown() {
                answer[0] = "unknown";
            }

            @Override
            public void onOpenTypeError(int errorCode) {
                answer[0] = "error:" + errorCode;
            }
        });
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }
}
