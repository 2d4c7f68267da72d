package com.baidu.netdisk.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.ui.aiapps.image.SwanImagePagerActivity;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The image pagers fed by a list of picture addresses (the trade messages' pictures and the
 * mini-app's pictures): each shows the listed pictures from the given one, and closes without any.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlListImagePagersTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    @Test
    public void tradePagerShowsTheListedPicturesFromTheGivenOne() throws InterruptedException {
        ViewPager pager = shown(TradeImagePagerActivity.class, "http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg",
                "http://127.0.0.1/c.jpg");
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void miniAppPagerShowsTheListedPicturesAndClosesWithoutAny() throws InterruptedException {
        ViewPager pager = shown(SwanImagePagerActivity.class, "http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg");
        assertEquals(2, pager.getAdapter().getCount());

        Activity empty = Robolectric.buildActivity(SwanImagePagerActivity.class, intent(SwanImagePagerActivity.class))
                .setup().get();
        assertTrue(empty.isFinishing());
    }

    private ViewPager shown(Class<? extends ImagePagerActivity> screen, String... urls) throws InterruptedException {
        // The pictures' pages read the libraries the app registers once its agreement is accepted.
        app.onPrivacyAgreed();
        Intent intent = intent(screen)
                .putStringArrayListExtra("com.baidu.netdisk.EXTRA_IMAGE_URLS", new ArrayList<>(Arrays.asList(urls)))
                .putExtra("com.baidu.netdisk.EXTRA_INDEX", 1);
        Activity pager = Robolectric.buildActivity(screen, intent).setup().get();
        ViewPager shown = pager.findViewById(R.id.pager);
        for (int i = 0; i < 100 && (shown.getAdapter() == null || shown.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50); // the pager's loader is made on a background thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown;
    }

    private Intent intent(Class<? extends ImagePagerActivity> screen) {
        return new Intent(app, screen).putExtra(ImagePagerActivity.EXTRA_LOADER_PARAMS, new PreviewBeanLoaderParams(0));
    }
}
