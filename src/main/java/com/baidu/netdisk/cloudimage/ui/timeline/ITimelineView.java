/*
 * Contract for a timeline screen: selection state by fsid, section selection, entering choice
 * mode, first-screen load timing and the hosting activity.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.app.Activity;

public interface ITimelineView {

    boolean isSelected(int fsid);

    void selectItem(int fsid, int selectedCount);

    boolean sectionSelect(int position, int selectedCount, boolean isSectionSelected);

    void enterChoiceMode();

    boolean isViewMode();

    boolean canReportFirstScreenLoadTime();

    long getEnterTimelineTime();

    Activity getActivity();

}
