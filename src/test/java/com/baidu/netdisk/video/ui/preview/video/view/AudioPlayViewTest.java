package com.baidu.netdisk.video.ui.preview.video.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.baidu.netdisk.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The audio play view's background: a thumbnail address given before the layout is inflated is
 * shown once it is, and a thumbnail picture given after it is shown as the background.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theBackgroundSetByAddressOrPictureIsShown() {
        AudioPlayView view = new AudioPlayView(app, Robolectric.buildAttributeSet().build());
        view.setBackground("http://127.0.0.1:9/thumb.jpg");
        view.show(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImageView background = view.findViewById(R.id.iv_background);
        assertNotNull(background.getDrawable());

        view.setBackground(Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        assertTrue(background.getBackground() instanceof BitmapDrawable);
    }
}
