/*
 * Maps the dialog_bound_phone layout to its generated binding for the data binding library,
 * checking the root view's tag before it builds DialogBoundPhoneBindingImpl. Layout ids and tag
 * strings map both ways through INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
 * collectDependencies lists the mappers of other modules alongside this one.
 */
package com.baidu.netdisk.youth.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.youth.main.binding.DialogBoundPhoneBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainDataBinderMapper extends DataBinderMapper {
  /**
   * Must be nonzero, because SparseIntArray.get returns 0 for an unknown layout id, and 0 is read
   * as no match.
   */
  private static final int LAYOUT_DIALOGBOUNDPHONE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.baidu.netdisk.youth.main.R.layout.dialog_bound_phone, LAYOUT_DIALOGBOUNDPHONE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGBOUNDPHONE: {
          // Only the exact tag for variant 0 is accepted. For a known layout, any other tag throws
          // rather than returning null.
          if ("layout/dialog_bound_phone_0".equals(tag)) {
            return new DialogBoundPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bound_phone is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding is ever built from several root views here. For a known layout, the first view's
    // tag is still required to be non-null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the lookup above: 'layout/dialog_bound_phone_0' yields the layout
    // resource id, and any other tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, and it maps to '_all'. SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of ten new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.baidu.netdisk.component.base.BaseComponent());
    result.add(new com.baidu.netdisk.component.upgrade.binaryapi.UpgradeBinderMapper());
    result.add(new com.baidu.netdisk.cursorlist.CursorListBinderMapper());
    result.add(new com.baidu.netdisk.dynamic.binaryapi.DynamicBinderMapper());
    result.add(new com.baidu.netdisk.filedownload.binaryapi.FileDownloadBinderMapper());
    result.add(new com.baidu.netdisk.filesystem.binaryapi.FileSystemBinderMapper());
    result.add(new com.baidu.netdisk.filesystemcommon.FileSystemCommonBinderMapper());
    result.add(new com.baidu.netdisk.ufo.binaryapi.UfoBinderMapper());
    result.add(new com.example.baidunetdiskmodules_recent.RecentBinderMapper());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dialog_bound_phone_0", com.baidu.netdisk.youth.main.R.layout.dialog_bound_phone);
    }
  }
}
