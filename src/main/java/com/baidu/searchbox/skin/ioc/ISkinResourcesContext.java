package com.baidu.searchbox.skin.ioc;

import android.content.res.Resources;

import com.baidu.android.common.others.java.Pair;

/**
 * Resource lookup hook for skinning; a resolver may swap both the Resources and the id.
 */
public interface ISkinResourcesContext {

    /**
     * resolve the Resources and resource id to use for a resource
     *
     * @param resources default Resources
     * @param resId the resource id
     * @return resolved resource Pair containing Resources and resource id
     */
    Pair<Resources, Integer> resolveResourceId(Resources resources, int resId);

    /**
     * May return null when no skin resources exist, as the default implementation does.
     */
    Resources getSkinResources();
}
