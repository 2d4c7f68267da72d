/*
 * Hosts a NovelTab inside an AndroidX Fragment and forwards fragment lifecycle calls to it. The
 * subclass builds the tab in onAttach from the tab info given earlier by setTabInfo, and the tab
 * is marked with page source 2. The tab's view is created once and reused when the fragment view
 * is recreated. Selection changes that arrive before the view exists are held in two flags and
 * delivered in onViewCreated. Each fragment is registered with NovelTabRegistry from onCreate
 * until onDestroy.
 */
package com.baidu.searchbox.discovery.novel.tab.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.skin.SkinManager;

public abstract class NovelTabBaseFragment extends Fragment implements IRefreshable {

    private static final String TAG = "NovelTabBaseFragment";

    /**
     * May be null, as in EmptyTabFragment, so every forwarding method checks it.
     */
    private NovelTab mNovelTab;
    private NovelTabInfo mTabInfo;
    /**
     * The cached tab view outlives onDestroyView, so the same view is returned on the next
     * onCreateView.
     */
    private View mRootView;
    /**
     * True between onViewCreated and onDestroyView; selection calls are forwarded directly only
     * while it is true.
     */
    private boolean mViewCreated;
    /**
     * Pending selection changes. Setting one clears the other, so only the latest is delivered.
     */
    private boolean mNeedNotifySelected;
    private boolean mNeedNotifyUnSelected;

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        NovelLog.d(TAG, "onAttach");

        // setTabInfo must run before attach, as newInstance does; otherwise the tab is made with
        // null info.
        mNovelTab = makeNovelTab(context,mTabInfo);
        if (mNovelTab != null) {
            // NovelWebTab checks this value to skip its load dispatcher on selection.
            mNovelTab.setPageSource(2);
            mNovelTab.onAttach(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NovelLog.d(TAG, "onCreate");
        NovelTabRegistry.getInstance().addFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NovelLog.d(TAG, "onCreateView");
        if (mNovelTab != null) {
            // The tab's view is built only on the first view creation.
            if (mRootView == null) {
                mRootView = mNovelTab.onCreateView(inflater, container, savedInstanceState);
            }
            // Data is loaded on every view creation, including when the cached view is reused.
            mNovelTab.onLoadData();
            try {
                // A reused view may still be inside its old parent; it is detached so the fragment
                // container can add it. Errors are printed and ignored.
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                if (parent != null) {
                    parent.removeView(mRootView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mRootView;
        }
        // With no tab, Fragment's default view creation is used.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NovelLog.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        // Delivers a selection that arrived while there was no view.
        if (mNeedNotifySelected) {
            mNeedNotifySelected = false;
            if (mNovelTab != null) {
                mNovelTab.onTabSelected();
            }
        }
        // Only the latest held change is kept, so at most one of the two flags is set here.
        if (mNeedNotifyUnSelected && mViewCreated) {
            mNeedNotifyUnSelected = false;
            if (mNovelTab != null) {
                mNovelTab.onTabUnSelected();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        NovelLog.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        NovelLog.d(TAG, "onResume");
        if (mNovelTab != null) {
            mNovelTab.onResume();
        }
        // The current skin is re-applied on every resume.
        onNightModeChanged(SkinManager.isNightMode());
    }

    @Override
    public void onPause() {
        super.onPause();
        NovelLog.d(TAG, "onPause");
        if (mNovelTab != null) {
            mNovelTab.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NovelLog.d(TAG, "onStop");
        if (mNovelTab != null) {
            mNovelTab.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NovelLog.d(TAG, "onDestroyView");
        // Selection changes after this are held until the view is created again.
        mViewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NovelLog.d(TAG, "onDestroy");
        NovelTabRegistry.getInstance().removeFragment(this);
        if (mNovelTab != null) {
            mNovelTab.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NovelLog.d(TAG, "onDetach");
        if (mNovelTab != null) {
            mNovelTab.onDetach();
        }
    }

    public NovelTab getNovelTab() {
        return mNovelTab;
    }

    /**
     * Make NovelTab with a tabinfo.
     *
     */
    protected abstract NovelTab makeNovelTab(Context context,NovelTabInfo tabInfo);

    /**
     * Set the tabinfo to deliver information about tab.
     */
    public void setTabInfo(NovelTabInfo tabInfo) {
        mTabInfo = tabInfo;
    }

    public void onNightModeChanged(boolean isToDayMode) {
        if (mNovelTab != null) {
            mNovelTab.onNightModeChanged(isToDayMode);
        }
    }

    /**
     * Tab callback, called when tab is selected.
     */
    public void onTabSelected() {
        NovelLog.d(TAG, "onTabSelected");
        // Forwarded now only if the view exists. Otherwise the selection is recorded and any
        // pending unselect is dropped.
        if (mNovelTab != null && mViewCreated) {
            mNovelTab.onTabSelected();
        } else {
            mNeedNotifySelected = true;
            mNeedNotifyUnSelected = false;
        }
    }


    /**
     * Tab callback, called when tab is unselected.
     */
    public void onTabUnSelected() {
        NovelLog.d(TAG, "onTabUnSelected");
        // Same as onTabSelected: held until onViewCreated when there is no view yet, replacing any
        // pending select.
        if (mNovelTab != null && mViewCreated) {
            mNovelTab.onTabUnSelected();
        } else {
            mNeedNotifyUnSelected = true;
            mNeedNotifySelected = false;
        }
    }

    @Override
    public void pullToRefresh() {
        NovelLog.d(TAG, "pullToRefresh by frame");
        if (mNovelTab != null) {
            // Pull-to-refresh from the frame is forwarded as a refresh of the tab.
            mNovelTab.onRefresh();
        }
    }
}
