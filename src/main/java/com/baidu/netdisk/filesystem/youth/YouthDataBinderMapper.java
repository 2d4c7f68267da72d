/*
 * Resolves the single layout card_youth_list_linear to its binding class. layoutIds maps the
 * R.layout id to local id 1. getDataBinder checks that the view's tag equals
 * "layout/card_youth_list_linear_0" and then builds a CardYouthListLinearBindingImpl. getLayoutId
 * maps that same tag back to the R.layout id. Any other layout yields null or 0, which leaves it
 * to the five mappers returned by collectDependencies.
 */
package com.baidu.netdisk.filesystem.youth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.filesystem.youth.databinding.CardYouthListLinearBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YouthDataBinderMapper extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown layout, so 0 has to
   * mean "not ours".
   */
  private static final int cardYouthListLinearId = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.card_youth_list_linear, cardYouthListLinearId);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag is an error, not a miss, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case cardYouthListLinearId: {
          if ("layout/card_youth_list_linear_0".equals(tag)) {
            return new CardYouthListLinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_youth_list_linear is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // For a known layout the multi-view overload only checks the first view's tag and still
    // returns null, because this layout has no binding that takes several root views.
    if(view != null && view.length != 0 && layoutIds.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup succeeds only for the exact tag registered in LayoutIdLookup and returns
    // R.layout.card_youth_list_linear; any other tag returns 0.
    final Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id yields null.
    return NameLookup.nameById.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.baidu.netdisk.component.base.BaseComponent());
    result.add(new com.baidu.netdisk.cursorlist.CursorListBinderMapper());
    result.add(new com.baidu.netdisk.filesystemcommon.FileSystemCommonBinderMapper());
    result.add(new com.example.baidunetdiskmodules_recent.RecentBinderMapper());
    return result;
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(1);

    static {
      layoutIdByTag.put("layout/card_youth_list_linear_0", R.layout.card_youth_list_linear);
    }
  }

  private static class NameLookup {
    static final SparseArray<String> nameById = new SparseArray<String>(1);
    static {
      nameById.put(0, "_all");
    }
  }
}
