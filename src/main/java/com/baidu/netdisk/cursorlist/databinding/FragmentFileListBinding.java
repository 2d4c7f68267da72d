package com.baidu.netdisk.cursorlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.cursorlist.R;
import com.baidu.netdisk.filelist.view.FileListRecyclerView;

/**
 * Binding of fragment_file_list: the file list's views, found by their ids.
 */
public class FragmentFileListBinding {
    private final View root;
    public final FileListRecyclerView listRecyclerView;
    public final LinearLayout emptyHeaders;
    public final RelativeLayout emptyContainer;
    public final RelativeLayout emptyCategoryContainer;
    public final RelativeLayout loadingContainer;
    public final RelativeLayout bottomSelectionViewContainer;
    public final LinearLayout topFloatingBarContainer;
    public final LinearLayout bottomFloatingBarContainer;
    public final TextView floatingCategory;

    private FragmentFileListBinding(View root) {
        this.root = root;
        listRecyclerView = root.findViewById(R.id.list_recycler_view);
        emptyHeaders = root.findViewById(R.id.empty_headers);
        emptyContainer = root.findViewById(R.id.empty_container);
        emptyCategoryContainer = root.findViewById(R.id.empty_category_container);
        loadingContainer = root.findViewById(R.id.loading_container);
        bottomSelectionViewContainer = root.findViewById(R.id.bottom_selection_view_container);
        topFloatingBarContainer = root.findViewById(R.id.top_floating_bar_container);
        bottomFloatingBarContainer = root.findViewById(R.id.bottom_floating_bar_container);
        floatingCategory = root.findViewById(R.id.floating_category);
    }

    public static FragmentFileListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentFileListBinding(inflater.inflate(R.layout.fragment_file_list, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
