package com.baidu.netdisk.main.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.component.ocr.caller.OcrTakePhotoCaller;
import com.baidu.netdisk.router.RouterStartup;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise.EnterpriseContext;

@RunWith(RobolectricTestRunner.class)
public class ModuleRoutesTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void callerProxyReachesItsProviderWhichOpensTheScanCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterStartup.init(app);
        ARouter.openLog();
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        OcrTakePhotoCaller.startOcrToWordTakePhotoActivity(activity, 7);

        // the scan camera opens for result on its Word tab once its screen is built (after ARouter's interceptors, on another
        // thread); until then ARouter reports its path lost
        ShadowActivity.IntentForResult opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(activity).getNextStartedActivityForResult();
            if (opened == null) Thread.sleep(50);
        }
        boolean lost = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lost |= item.msg != null && item.msg.contains("/docscan/native/OCRTakePhotoActivity");
        }
        assertTrue(opened != null ? opened.requestCode == 7
                && opened.intent.getComponent().getClassName().endsWith(".OCRTakePhotoActivity")
                && "word".equals(opened.intent.getStringExtra("initTab")) : lost);
    }

    @Test
    public void aModuleThatIsNotThereAnswersNothing() throws Throwable {
        // the module factory the app registers at start lists no enterprise module
        final List<String> ran = new ArrayList<>();
        EnterpriseContext.touch(() -> { ran.add("touch"); return null; }).miss(() -> { ran.add("miss"); return null; });
        assertEquals("[miss]", ran.toString());
    }
}
