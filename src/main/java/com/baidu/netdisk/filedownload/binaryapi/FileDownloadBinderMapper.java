/*
 * Supplies the data-binding lookups for a module that declares no bound layouts and no variables
 * beyond the shared "_all" id. Layout lookups by tag find nothing and return 0, and both
 * getDataBinder overloads return null. Real bindings come from the two mappers that
 * collectDependencies returns. The tag-required check reads an empty table, so as the table stands
 * it never throws.
 */
package com.baidu.netdisk.filedownload.binaryapi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.component.base.BaseComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileDownloadBinderMapper extends DataBinderMapper {

    /**
     * Maps binding variable ids to names. Only id 0 ("_all") is present, so any other id makes
     * convertBrIdToString return null.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);


        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    }
    /**
     * Layout ids whose root view must carry a tag. SparseIntArray.get returns 0 for an absent id,
     * and the binder methods read 0 as "no tag needed".
     */
    private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new BaseComponent());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }

        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (tagRequiredLayouts.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so the tag check cannot
        // index past the end.
        if(views == null || views.length == 0) {
            return null;
        }


        int tagRequiredCount = tagRequiredLayouts.get(layoutId);
        if(tagRequiredCount > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;

    }
}
