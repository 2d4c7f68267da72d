package com.baidu.netdisk.ui.cloudfile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filesystemcommon.R;

/**
 * The picture category of the category search (SearchCategoryActivity hides its own search bar for
 * it): the account's pictures from the local file store, as the other categories list theirs, under
 * a search bar of its own; a typed name narrows the list to the pictures whose names hold it. Back
 * (key or the bar's button) leaves as the other categories do.
 */
public class SearchCategoryImageFragment extends CategoryFileFragment implements TextWatcher {

    public static final String TAG = "SearchCategoryImageFragment";

    private static final int CATEGORY_IMAGE = 3;

    private EditText mImageSearchBox;

    public static SearchCategoryImageFragment newInstance() {
        SearchCategoryImageFragment fragment = new SearchCategoryImageFragment();
        Bundle args = new Bundle();
        args.putInt(CATEGORY_EXTRA, CATEGORY_IMAGE);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View list = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.search_category_image, container, false);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mImageSearchBox = root.findViewById(R.id.search_image_text);
        mImageSearchBox.addTextChangedListener(this);
        root.findViewById(R.id.search_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        return root;
    }

    @Override
    protected boolean initUriInBundle(Bundle bundle, String bduss, CloudFile dir) {
        bundle.putParcelable(EXTRA_URI, CloudFileContract.CloudFileUris.getCategoryUri(CATEGORY_IMAGE, bduss));
        String name = mImageSearchBox == null ? "" : mImageSearchBox.getText().toString().trim();
        if (!name.isEmpty()) {
            bundle.putString(EXTRA_SELECTION, CloudFileContract.FilesColumns.FILE_NAME + " LIKE ?");
            bundle.putStringArray(EXTRA_SELECTION_ARGS, new String[]{"%" + name + "%"});
        }
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        destroyLoaderAndCursor();
        showDirFile(mCurrentDir, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
