package com.baidu.netdisk.module.toolbox;

import android.widget.AdapterView;

/**
 * The image tools area that the image previewer hosts: the apps a picture can be edited with. A
 * tapped tool's view carries its {@link AppInfo} as its tag.
 */
public interface IImageToolsFragment {

    void setOnItemClickListener(AdapterView.OnItemClickListener listener);

    void setDataLoadFinishListener(DataLoadFinishListener listener);

    int getToolsCount();
}
