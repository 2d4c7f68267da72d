/*
 * Data-binding mapper for a module with no binding layouts of its own: both getDataBinder
 * overloads only check tags and return null, getLayoutId looks tags up in an empty map, and
 * convertBrIdToString answers from a one-entry table. collectDependencies lists the base-adapter
 * mapper and BaseComponent so the binding framework can also consult them.
 */
package com.baidu.netdisk.ufo.binaryapi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class UfoBinderMapper extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for every layout id and the tag checks below never throw.
   */
  private static final SparseIntArray VIEW_ID_TAG_REQUIRED = new SparseIntArray(0);
  public UfoBinderMapper() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {

    if(VIEW_ID_TAG_REQUIRED.get(layoutId) > 0) {
      Object tag = view.getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returns before views[0] is read, so a null or empty array is answered with null.
    if(views == null || views.length == 0) {
      return null;
    }
    if(VIEW_ID_TAG_REQUIRED.get(layoutId) > 0) {
      Object tag = views[0].getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = NameToIdHolder.NAME_TO_ID_MAP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps, to "_all"; every other id returns null.
    String tmpVal = IdToNameHolder.ID_TO_NAME_MAP.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.baidu.netdisk.component.base.BaseComponent());
    return result;
  }

  /**
   * Holder classes build their tables on first use, when the class is initialized.
   */
  private static class NameToIdHolder {
    static final HashMap<String, Integer> NAME_TO_ID_MAP = new HashMap<>(0);
  }
  private static class IdToNameHolder {
    static final SparseArray<String> ID_TO_NAME_MAP = new SparseArray<>(1);
    static {
      ID_TO_NAME_MAP.put(0, "_all");
    }
  }
}
