/*
 * Data binding mapper for this module that owns no layouts itself. Its layout table is empty, so
 * both getDataBinder overloads return null for every layout id and getLayoutId returns 0 for every
 * tag. The binding library then consults the eleven mappers listed by collectDependencies. It also
 * maps BR ids 0 to 2 to their property names.
 */
package com.baidu.netdisk.youth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.ComponentBinderMapper;
import com.baidu.netdisk.component.base.BaseComponent;
import com.baidu.netdisk.cursorlist.CursorListBinderMapper;
import com.baidu.netdisk.filesystem.youth.YouthDataBinderMapper;
import com.baidu.netdisk.filesystemcommon.FileSystemCommonBinderMapper;
import com.baidu.netdisk.myfiles.MyFilesBinderMapper;
import com.baidu.netdisk.safebox.SafeBoxDataBinderMapper;
import com.baidu.netdisk.video.VideoDataBinderMapper;
import com.baidu.netdisk.youth.main.MainDataBinderMapper;
import com.example.baidunetdiskmodules_recent.RecentBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty map: get returns the SparseIntArray default of 0 for any key, which keeps the
   * greater-than-zero checks below false.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Null or empty arrays return early, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value an unknown tag gets from the empty lookup table.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 and 2, so convertBrIdToString(5)
    // returns null.
    String localVal = BrIdNameLookup.brIdNames.get(localId);
    return localVal == null ? null : localVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the eleven mappers added below: the library's base-adapters mapper
    // first, followed by the feature modules' mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ComponentBinderMapper());
    result.add(new BaseComponent());
    result.add(new CursorListBinderMapper());
    result.add(new YouthDataBinderMapper());
    result.add(new FileSystemCommonBinderMapper());
    result.add(new MyFilesBinderMapper());
    result.add(new SafeBoxDataBinderMapper());
    result.add(new VideoDataBinderMapper());
    result.add(new MainDataBinderMapper());
    result.add(new RecentBinderMapper());
    return result;
  }

  /**
   * As a nested holder class, its static block fills brIdNames the first time convertBrIdToString
   * touches it.
   */
  private static class BrIdNameLookup {
    final static SparseArray<String> brIdNames = new SparseArray<String>(3);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "isEditMode");
      brIdNames.put(2, "videoMark");
    }
  }

  /**
   * Never filled, so every non-null tag misses and getLayoutId returns 0.
   */
  private static class LayoutIdLookup {
    final static HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
