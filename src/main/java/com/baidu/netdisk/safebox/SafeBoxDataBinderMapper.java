/*
 * Maps data-binding layout tags and binding-resource ids to generated bindings for this module,
 * and lists the mappers of the modules it depends on. Its layout table and tag map are created
 * empty, so lookups by layout id fall through to null and lookups by tag fall through to 0. The
 * id-to-name table holds only entry 0. collectDependencies hands back five other mappers to be
 * consulted alongside this one.
 */
package com.baidu.netdisk.safebox;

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

public class SafeBoxDataBinderMapper extends DataBinderMapper {
  private static final SparseIntArray SPARSE_LAYOUT_IDS;
  static {
    SPARSE_LAYOUT_IDS  = new SparseIntArray(0);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. With an empty table every layout id takes
    // that path, so the tag check is skipped and null is returned.
    int localizedLayoutId = SPARSE_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array yields null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }

    int localizedLayoutId = SPARSE_LAYOUT_IDS.get(layoutId);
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

    int retVal = 0;

    // HashMap.get gives null for an unknown tag; that case keeps retVal at 0, the same value
    // returned for a null tag.
    Integer tmpVal = LayoutIdHolder.ID_MAP.get(tag);
    if(tmpVal != null) {
      retVal = tmpVal;
    }

    return retVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for id 0 and null for any other id, since SparseArray.get defaults to null
    // for absent keys.
    return BrowseIdNameHolder.NAME_MAP.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new BaseComponent());
    result.add(new com.baidu.netdisk.cursorlist.CursorListBinderMapper());
    result.add(new com.baidu.netdisk.filesystemcommon.FileSystemCommonBinderMapper());
    result.add(new com.example.baidunetdiskmodules_recent.RecentBinderMapper());
    return result;
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> ID_MAP = new HashMap<String, Integer>(0);
  }
  private static class BrowseIdNameHolder {
    static final SparseArray<String> NAME_MAP = new SparseArray<String>(1);
    static {
      NAME_MAP.put(0, "_all");
    }
  }
}
