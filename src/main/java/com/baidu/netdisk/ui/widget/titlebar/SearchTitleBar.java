/*
 * Title bar for search screens: initViews inflates the search layout from a stub and binds the
 * outer layout, the bar root, the left label area, the search button, the search box and its back
 * button. No listeners are attached here; callers reach each view through the getters and wire it
 * themselves. releaseResources clears these references after the base class releases its own, so
 * the getters return null from then on. The outer layout also serves as the edit-mode container
 * and gets the same background as the base bar.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.widget.SearchBox;

public class SearchTitleBar extends CommonTitleBar {

    private ViewGroup searchTitleBarLayout;

    private ImageView searchButton;

    private SearchBox mSearchBox;

    private ImageView searchBackButton;

    private View titleLabelLayout;

    private static final String TAG = "SearchTitleBar";

    public SearchTitleBar(Activity activity) {
        super(activity);

    }

    @Override
    protected void initViews() {
        ViewStub stubFileListTitle = (ViewStub)SearchTitleBar.this.findViewById(R.id.viewstub_search_title);
        stubFileListTitle.inflate();
        searchTitleBarLayout = (ViewGroup) SearchTitleBar.this
                .findViewById(R.id.search_title_bar_layout_view);
        // The inherited titleBarRootView serves both as the normal title view and as the search
        // input layout.
        titleBarRootView = (ViewGroup) SearchTitleBar.this
                .findViewById(R.id.search_title_bar);
        titleLabelLayout = findViewById(R.id.title_left_label_layout);
        searchButton = (ImageView) findViewById(R.id.search_button);
        mSearchBox = (SearchBox) findViewById(R.id.search_text);
        searchBackButton = (ImageView) findViewById(R.id.search_back);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // The base class releases its state first, then this bar drops its own view references.
        searchTitleBarLayout = null;
        titleLabelLayout = null;
        searchButton = null;
        mSearchBox = null;
        searchBackButton = null;
    }

    @Override
    public ViewGroup createEditModeContainer() {
        // Edit-mode content goes into the existing outer search layout instead of a newly built
        // container.
        return searchTitleBarLayout;
    }

    @Override
    protected View getNormalTitleView() {
        return titleBarRootView;
    }

    @Override
    public void setEmptyHook(boolean isEmpty) {
    }

    public View getTitleLabelLayout() {
        return titleLabelLayout;
    }

    public ImageView getSearchButton() {
        return searchButton;
    }

    /** The bar that holds the search input. */
    public View getSearchInputLayout() {
        // The same view that getNormalTitleView returns.
        return titleBarRootView;
    }

    public SearchBox getSearchBox() {
        return mSearchBox;
    }

    public ImageView getSearchBackButton() {
        return searchBackButton;
    }

    /** Searching while the search box holds words. */
    @Override
    public boolean isSearchMode() {
        // Decided only by the text length: an empty box gives false, a box holding "a" gives true,
        // and after releaseResources the null box gives false.
        return mSearchBox != null && mSearchBox.length() > 0;
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Must run before releaseResources, while searchTitleBarLayout is still bound; the same
        // resource is then applied through the base class.
        searchTitleBarLayout.setBackgroundResource(resId);
        super.setBackgroundResource(resId);
    }
}
