package com.bralatec.themeskin.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bralatec.themeskin.listener.ILoaderListener;
import com.bralatec.themeskin.listener.ISkinCustomDrawableLoader;
import com.bralatec.themeskin.util.ResourcesFactory;
import com.bralatec.themeskin.util.SkinPreferences;
import com.bralatec.themeskin.util.ThemeFileUtils;

import java.io.File;

/**
 * Loads a skin package (an apk holding resources) and answers colours and drawables from it: a
 * resource of the app is looked up in the skin by its type and name, and the app's own is used when
 * the skin lacks it or no skin is loaded.
 */
public class ThemeSkinLoader {

    private static final ThemeSkinLoader INSTANCE = new ThemeSkinLoader();

    private Context context;
    private Resources skinResources;
    private String skinPackageName;
    private ISkinCustomDrawableLoader customDrawableLoader;

    private ThemeSkinLoader() {
    }

    public static ThemeSkinLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The resources that answer now: the skin's, else the app's.
     */
    public static Resources getSkinResources() {
        return INSTANCE.skinResources != null ? INSTANCE.skinResources : INSTANCE.context.getResources();
    }

    public static Resources getCurrentResources() {
        return getSkinResources();
    }

    /**
     * Keeps the application context and loads the skin that was in use last, if any.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String skin = ThemeFileUtils.getCurrentSkinName(this.context);
        if (!TextUtils.isEmpty(skin)) {
            loadSkin(skin, null);
        }
    }

    public void setCustomDrawableLoader(ISkinCustomDrawableLoader loader) {
        customDrawableLoader = loader;
    }

    public boolean isSkinLoaded() {
        return skinResources != null;
    }

    /**
     * Loads the skin file, a name in the skin folder or a path, and remembers it as the current
     * skin. A missing or unreadable file keeps the current resources.
     */
    public void loadSkin(String skin, ILoaderListener listener) {
        File file = new File(skin);
        if (!file.isAbsolute()) {
            file = new File(ThemeFileUtils.getSkinDir(context), skin);
        }
        Resources resources = null;
        String packageName = null;
        if (file.isFile()) {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getPath(), PackageManager.GET_ACTIVITIES);
            packageName = info != null ? info.packageName : null;
            try {
                AssetManager assets = AssetManager.class.newInstance();
                AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, file.getPath());
                Resources app = context.getResources();
                resources = ResourcesFactory.createResources(assets, app.getDisplayMetrics(), app.getConfiguration());
            } catch (Exception e) {
                resources = null;
            }
        }
        if (resources == null || packageName == null) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        skinResources = resources;
        skinPackageName = packageName;
        SkinPreferences.putString(context, ThemeFileUtils.KEY_SKIN_NAME, skin);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Back to the app's own resources; no skin is current any more.
     */
    public void restoreDefaultTheme() {
        skinResources = null;
        skinPackageName = null;
        SkinPreferences.putString(context, ThemeFileUtils.KEY_SKIN_NAME, "");
    }

    /**
     * The id of the skin's resource that stands for the app's resId, or 0.
     */
    private int skinId(int resId) {
        if (skinResources == null) {
            return 0;
        }
        Resources app = context.getResources();
        try {
            return skinResources.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), skinPackageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    public int getColor(int resId) {
        int id = skinId(resId);
        return id != 0 ? skinResources.getColor(id) : context.getResources().getColor(resId);
    }

    @SuppressWarnings("deprecation")
    public ColorStateList getColorStateList(int resId) {
        int id = skinId(resId);
        return id != 0 ? skinResources.getColorStateList(id) : context.getResources().getColorStateList(resId);
    }

    @SuppressWarnings("deprecation")
    public Drawable getDrawable(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            return skinResources.getDrawable(id);
        }
        Drawable custom = customDrawableLoader != null ? customDrawableLoader.getDrawable(resId) : null;
        return custom != null ? custom : context.getResources().getDrawable(resId);
    }

    public float getDimension(int resId) {
        int id = skinId(resId);
        return id != 0 ? skinResources.getDimension(id) : context.getResources().getDimension(resId);
    }
}
