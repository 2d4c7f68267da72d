/*
 * Data-binding mapper for this module, which registers no layouts of its own. Both getDataBinder
 * overloads only check that a tagged view exists for layouts that require one, then return null.
 * Lookups by tag and by BR id go to lazily loaded static holder maps. collectDependencies hands
 * the data-binding runtime the base-adapters mapper and BaseComponent, so bindings from those
 * modules are reached through this mapper.
 */
package com.baidu.netdisk.component.upgrade.binaryapi;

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

public class UpgradeBinderMapper extends DataBinderMapper {

  /**
   * The array is empty, so get returns 0 for every id and the tag checks below never throw.
   */
  private static final SparseIntArray LAYOUT_IDS_REQUIRING_TAG
      = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int localLayoutId) {
    int tag = LAYOUT_IDS_REQUIRING_TAG.get(localLayoutId);
    if (tag > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int localLayoutId) {
    // A null or empty array returns early, before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    int tag = LAYOUT_IDS_REQUIRING_TAG.get(localLayoutId);
    if (tag > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0. Any other tag also gives 0, because NAME_TO_ID holds no entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = StringToIdHolder.NAME_TO_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localBrId) {
    return IdToNameHolder.ID_TO_NAME.get(localBrId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new BaseComponent());
    return result;
  }

  /**
   * Nested holder classes delay creating each map until it is first used.
   */
  private static class StringToIdHolder {
    static final HashMap<String, Integer> NAME_TO_ID  = new HashMap<>(0);
  }

  private static class IdToNameHolder {
    static final SparseArray<String> ID_TO_NAME  = new SparseArray<>(1);
    static {
      // Only BR id 0 is mapped, to "_all", so any other id returns null.
      ID_TO_NAME.put(0, "_all");
    }
  }
}
