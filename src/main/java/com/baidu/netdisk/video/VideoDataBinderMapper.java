/*
 * Data binding mapper for this module: it turns a layout id and an inflated view into the matching
 * binding object, and it converts between layout tags, layout ids and variable names. Only
 * video_mark_list_item is registered, so getDataBinder either builds a
 * VideoMarkListItemBindingImpl or returns null. collectDependencies lists two further mappers,
 * which the binding framework can consult for layouts this mapper does not know.
 */
package com.baidu.netdisk.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.video.mark.VideoMarkListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper for video module
 *
 */
public class VideoDataBinderMapper extends androidx.databinding.DataBinderMapper {

    private static final int LAYOUT_VIDEO_MARK_LIST_ITEM = 1;

    /**
     * Maps resource layout ids to the local constants used in the switch; SparseIntArray.get
     * returns 0 for an unknown id, which the greater-than-zero checks treat as not handled.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(R.layout.video_mark_list_item, LAYOUT_VIDEO_MARK_LIST_ITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_VIDEO_MARK_LIST_ITEM: {
                    // The view tag must name the default layout variant: the tag
                    // layout/video_mark_list_item_0 yields a binding, while any other non-null tag
                    // throws.
                    if ("layout/video_mark_list_item_0".equals(tag)) {
                        return new VideoMarkListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_mark_list_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty views array returns null before the first element's tag is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unregistered tags both map to 0, which callers treat as no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutNameMap.layoutNameToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 2 match the constants in BindingIds; any other id yields null from the
        // SparseArray.
        return PropertyNameMap.propertyIdToName.get(localId);
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.baidu.netdisk.component.base.BaseComponent());
        return result;
    }

    private static class LayoutNameMap {
        static final HashMap<String, Integer> layoutNameToId;

        static {
            layoutNameToId = new HashMap<String, Integer>(1);

            layoutNameToId.put("layout/video_mark_list_item_0", R.layout.video_mark_list_item);
        }
    }

    private static class PropertyNameMap {
        static final SparseArray<String> propertyIdToName;

        static {
            propertyIdToName = new SparseArray<String>(3);
            propertyIdToName.put(0, "_all");
            propertyIdToName.put(1, "isEditMode");
            propertyIdToName.put(2, "videoMark");
        }
    }
}
