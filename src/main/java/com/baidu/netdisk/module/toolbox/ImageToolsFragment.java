package com.baidu.netdisk.module.toolbox;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The image tools area of the image previewer, which the preview module creates for it
 * (PreviewApi.createImageToolsFragment): the installed apps that can edit a picture, each view
 * tagged with its {@link AppInfo}; the host hears a tap and when the list is ready.
 */
public class ImageToolsFragment extends BaseFragment implements IImageToolsFragment {

    private final List<AppInfo> mTools = new ArrayList<>();

    private AdapterView.OnItemClickListener mOnItemClickListener;

    private DataLoadFinishListener mDataLoadFinishListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final PackageManager pm = inflater.getContext().getPackageManager();
        Intent edit = new Intent(Intent.ACTION_EDIT).setType("image/*");
        final List<ResolveInfo> editors = pm.queryIntentActivities(edit, 0);
        mTools.clear();
        for (ResolveInfo info : editors) {
            AppInfo app = new AppInfo();
            app.appId = mTools.size();
            app.packageName = info.activityInfo.packageName;
            mTools.add(app);
        }
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(4);
        grid.setAdapter(new ArrayAdapter<AppInfo>(inflater.getContext(), android.R.layout.simple_list_item_1, mTools) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(editors.get(position).loadLabel(pm));
                view.setTag(getItem(position));
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        // The host's first-open tip (onLoadFinish) reads the picture on show and must follow the
        // host's setup of its pictures, which loads them in the background: so the tools count as
        // loaded once its pager has them and that setup has run.
        final ViewPager pager = getActivity().findViewById(R.id.pager);
        if (pager == null || pager.getAdapter() != null) {
            reportLoaded();
        } else {
            pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
                @Override
                public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                    viewPager.post(() -> {
                        viewPager.removeOnAdapterChangeListener(this);
                        reportLoaded();
                    });
                }
            });
        }
        return grid;
    }

    private void reportLoaded() {
        if (mDataLoadFinishListener != null && isAdded()) {
            mDataLoadFinishListener.onLoadFinish();
        }
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setDataLoadFinishListener(DataLoadFinishListener listener) {
        mDataLoadFinishListener = listener;
    }

    @Override
    public int getToolsCount() {
        return mTools.size();
    }
}
