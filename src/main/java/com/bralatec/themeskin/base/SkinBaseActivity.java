package com.bralatec.themeskin.base;

import androidx.fragment.app.FragmentActivity;

import com.bralatec.themeskin.core.SkinInflaterFactory;

/**
 * An activity whose views can take their colours and drawables from the current skin.
 */
public class SkinBaseActivity extends FragmentActivity {
    private final SkinInflaterFactory inflaterFactory = new SkinInflaterFactory();

    public SkinInflaterFactory getInflaterFactory() {
        return inflaterFactory;
    }
}
