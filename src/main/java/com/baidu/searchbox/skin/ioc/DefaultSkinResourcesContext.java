/*
 * Pass-through resources context: resolveResourceId returns the given Resources and id unchanged
 * in a new Pair, and getSkinResources returns null because there are no separate skin Resources.
 */
package com.baidu.searchbox.skin.ioc;

import android.content.res.Resources;

import com.baidu.android.common.others.java.Pair;

public class DefaultSkinResourcesContext implements ISkinResourcesContext {

    @Override
    public Pair<Resources, Integer> resolveResourceId(Resources resources, int resId) {
        return new Pair<Resources, Integer>(resources, resId);
    }

    @Override
    public Resources getSkinResources() {
        return null;
    }
}
