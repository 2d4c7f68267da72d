package com.bralatec.themeskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bralatec.themeskin.listener.ILoaderListener;
import com.bralatec.themeskin.loader.ThemeSkinLoader;
import com.bralatec.themeskin.util.SkinPreferences;
import com.bralatec.themeskin.util.SkinResourcesUtils;
import com.bralatec.themeskin.util.ThemeFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeSkinLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withoutASkinTheAppsOwnResourcesAndDrawableLoaderAnswer() {
        ThemeSkinLoader loader = ThemeSkinLoader.getInstance();
        loader.init(context);
        Drawable custom = new ColorDrawable(0xff00ff00);
        loader.setCustomDrawableLoader(resId -> resId == android.R.drawable.btn_default ? custom : null);

        assertEquals(context.getResources().getColor(android.R.color.holo_red_dark), SkinResourcesUtils.getColor(android.R.color.holo_red_dark));
        assertSame(custom, SkinResourcesUtils.getDrawable(android.R.drawable.btn_default));
    }

    @Test
    public void aMissingSkinFileFailsAndIsNotRemembered() {
        ThemeSkinLoader loader = ThemeSkinLoader.getInstance();
        loader.init(context);
        boolean[] failed = {false};
        loader.loadSkin("dark_theme.skin", new ILoaderListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                failed[0] = true;
            }
        });
        assertTrue(failed[0]);
        assertFalse(loader.isSkinLoaded());
        assertNull(ThemeFileUtils.getCurrentSkinName(context));
    }

    @Test
    public void darkThemeSwitchIsKeptInSkinPreferences() {
        ThemeSkinLoader.getInstance().init(context);
        ThemeUtil.setDarkThemeEnabled(context, true);
        assertTrue(SkinPreferences.getBoolean(context, "dark_theme_enabled"));
        assertTrue(ThemeUtil.isNightMode(context));
        ThemeUtil.setDarkThemeEnabled(context, false);
        assertTrue(ThemeUtil.isDayMode(context));
    }
}
