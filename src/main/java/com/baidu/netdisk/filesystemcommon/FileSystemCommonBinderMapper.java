/*
 * Maps this module's single data-bound layout to its binding class. A layout resource id is first
 * translated through LAYOUT_IDS into a local id, and only a positive local id leads on to a
 * binding, which also needs the view's tag to equal the expected layout tag string. getLayoutId
 * and convertBrIdToString answer lookups from the two nested tables. collectDependencies lists the
 * mappers of other modules so that their layouts resolve too.
 */
package com.baidu.netdisk.filesystemcommon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileSystemCommonBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTSELECTFILETABNEW = 1;

  /**
   * SparseIntArray.get returns 0 for unknown keys, so local ids start at 1 and 0 means the layout
   * does not belong to this module.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);
  static {
    LAYOUT_IDS.put(R.layout.fragment_select_file_tab_new, LAYOUT_FRAGMENTSELECTFILETABNEW);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
                                       int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of a data-bound layout carries a tag naming its layout variant, and without that
      // tag the variant cannot be confirmed.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSELECTFILETABNEW: {
          if ("layout/fragment_select_file_tab_new_0".equals(tag)) {
            return new com.baidu.netdisk.filesystemcommon.databinding.FragmentSelectFileTabNewBindingImpl(mBindingComponent, view);
          }
          // A known layout with an unexpected tag is an error rather than a quiet null result.
          throw new IllegalArgumentException("The tag for fragment_select_file_tab_new is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
                                       int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // For a multi-root layout only the first view's tag is checked, and no binding is created for
    // any layout, so the result is null.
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
    // Both a null tag and an unknown tag yield 0 instead of throwing.
    Integer tmpVal = LayoutIdMap.LAYOUT_TAG_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return ResourceNameMap.BR_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.baidu.netdisk.component.base.BaseComponent());
    result.add(new com.baidu.netdisk.cursorlist.CursorListBinderMapper());
    result.add(new com.example.baidunetdiskmodules_recent.RecentBinderMapper());
    return result;
  }
  private static class LayoutIdMap {
    static final HashMap<String, Integer> LAYOUT_TAG_IDS = new HashMap<String, Integer>(1);

    static {
      LAYOUT_TAG_IDS.put("layout/fragment_select_file_tab_new_0", R.layout.fragment_select_file_tab_new);
    }
  }
  private static class ResourceNameMap {
    static final SparseArray<String> BR_NAMES = new SparseArray<String>(1);
    static {
      BR_NAMES.put(0, "_all");
    }
  }

}
