/*
 * Base class for title bars that switch between a normal title view and an edit (selection) mode
 * layout. Each constructor stores the activity weakly, calls the subclass hook initViews and then
 * builds the EditModeLayout around the container from createEditModeContainer. Because these hooks
 * run inside the base constructor, they run before the subclass's own field initializers. Entering
 * or leaving edit mode toggles the normal view, shows or hides the edit layout and sends a local
 * broadcast. Selection updates set the edit layout title and the select-all label. destroy clears
 * the activity reference, drops the edit layout and calls releaseResources.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.component.base.R;

import java.lang.ref.WeakReference;

/**
 * 各种标题栏基类
 *
 */
public abstract class AbstractTitleBar {

    /**
     * Held weakly so the title bar does not keep the activity alive. Every reader calls get() and
     * gives up when it returns null, either after collection or after destroy clears it.
     */
    protected WeakReference<Activity> activityRef;
    protected int height;
    // checkbox定制时传递的参数
    protected Boolean checkBoxVisible = false;
    /**
     * Only the two-view constructor supplies this; the other constructors leave it null.
     */
    protected View titleBarView;
    // 选中模式
    protected boolean editMode;

    /**
     * Created at the end of every constructor and set to null by destroy.
     */
    protected EditModeLayout editModeLayout;

    public AbstractTitleBar(Activity act) {
        this(act, null, 0);
    }

    /**
     * Fields are assigned before initViews so the hook can use findViewById. initEditModeLayout
     * runs last, so the container can come from views that initViews set up.
     */
    public AbstractTitleBar(Activity act, View mTitlebarView, int height) {
        activityRef = new WeakReference<Activity>(act);
        this.height = height;
        titleBarView = mTitlebarView;
        initViews();
        initEditModeLayout(act);
    }

    public AbstractTitleBar(Activity act, Boolean mCheckBoxVisible) {
        // Assigned before the hooks run, so initEditModeLayout passes the caller's value to the
        // EditModeLayout.
        checkBoxVisible = mCheckBoxVisible;
        activityRef = new WeakReference<Activity>(act);
        this.height = 0;
        titleBarView = null;
        initViews();
        initEditModeLayout(act);
    }

    protected void initEditModeLayout(Activity act) {
        editModeLayout = new EditModeLayout(act, createEditModeContainer(),checkBoxVisible);
    }

    /**
     * 初始化界面资源
     */
    protected abstract void initViews();

    /**
     * 创建编辑层的容纳器
     */
    protected abstract ViewGroup createEditModeContainer();

    /**
     * 释放当前控件的相关资源
     */
    protected abstract void releaseResources();

    /**
     * Returns null once the activity is gone, so callers must check the result.
     */
    protected View findViewById(int id) {
        Activity activity = activityRef.get();
        if (activity != null) {
            return activity.findViewById(id);
        }
        return null;
    }

    protected abstract View getNormalTitleView();

    /**
     * 释放所有资源
     */
    public void destroy() {
        activityRef.clear();

        editModeLayout = null;
        releaseResources();
    }

    /**
     * 进入选中模式 发送广播Action 编辑 模式，外部可监听此广播，
     * 进行编辑相关 按钮的变更等
     */
    public synchronized void enterEditMode() {
        // The guard makes repeated calls no-ops, so each real switch sends exactly one broadcast.
        // Both mode methods are synchronized, so the check and the flag change happen as one step.
        if (!editMode) {
            editMode = true;
            editModeLayout.show(new EditModeLayout.EditModeLayoutVisibleListener() {
                @Override
                public void onChange(boolean isShow) {
                    // The normal view is hidden only when the layout reports it is shown, not at
                    // the moment show is called.
                    if (isShow) {
                        getNormalTitleView().setVisibility(View.GONE);
                    }
                }
            });
            // Sent through LocalBroadcastManager, so only receivers inside this app get the action
            // string.
            sendBroadcastAction("action_change_to_edit_mode");
        }
    }

    /**
     * 退出选中模式
     * */
    public synchronized void exitEditMode() {
        if (editMode) {
            editMode = false;
            if (getNormalTitleView() != null) {
                getNormalTitleView().setVisibility(View.VISIBLE);
            }
            if(editModeLayout != null){
                editModeLayout.hide();
            }
            // Lets listeners for the mode-change actions reset their edit buttons.
            sendBroadcastAction("action_change_to_normal_mode");
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Select mode on enters the edit (selection) mode, off leaves it. */
    public void setSelectMode(boolean selectMode) {
        if (selectMode) {
            enterEditMode();
        } else {
            exitEditMode();
        }
    }

    /**
     * 更新选中条目的，同时更新文字
     */
    public void updateSelectedCount(int seletedCount, int viewCount) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Formats the count into the resource string, for example 3 selected items gives that
        // string with 3 filled in.
        String title = activity.getResources().getString(
                R.string.selected_file_to_edit, seletedCount);
        editModeLayout.setTitle(title);
        // 更新全选按钮状态
        if (seletedCount == viewCount && viewCount > 0) {
            editModeLayout.setSelectAllText(R.string.deselect_all);
        } else {
            editModeLayout.setSelectAllText(R.string.select_all);
        }
    }

    /**
     * Arguments from the last updateTitle call, cached so the no-argument updateTitle can apply
     * them again.
     */
    private String lastTitle;
    private int lastSelectedCount;
    private int lastViewCount;

    /** Shows again the selection title given last, as a page that comes back does. */
    public void updateTitle() {
        if (lastTitle != null) {
            updateTitle(lastTitle, lastSelectedCount, lastViewCount);
        }
    }

    /**
     * 更新选中条目的TextView，传递显示文字
     */
    public void updateTitle(String title, int seletedCount, int viewCount) {
        // Cached before the activity check, so a later no-argument call repeats these values.
        lastTitle = title;
        lastSelectedCount = seletedCount;
        lastViewCount = viewCount;
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        editModeLayout.setTitle(title);

        // 更新全选按钮状态
        if (seletedCount == viewCount && viewCount > 0) {
            editModeLayout.setSelectAllText(R.string.deselect_all);
        } else {
            editModeLayout.setSelectAllText(R.string.select_all);
        }
    }

    /**
     * 设置下部编辑框的可见性
     */
    public void setLayoutVisible(boolean visible) {
        editModeLayout.setBottomLayoutVisible(visible);
    }

    /**
     * 设置下部编辑模式相关操作按钮回调
     */
    public void setSelectedModeListener(ITitleBarSelectedModeListener listener) {
        if( editModeLayout != null ){
            editModeLayout.setListener(listener);
        }
    }

    public void setBackgroundResource( int resId ){
    }

    /**
     * 设置下部编辑框的背景
     */
    public void setLayoutBackgroundResource(int id) {
        editModeLayout.setBackgroundResource(id);
    }

    /**
     * 设置下部编辑框的背景颜色
     */
    public void setLayoutBackgroundColor(int color) {
        editModeLayout.setBackgroundColor(color);
    }

    /**
     * 设置下部编辑框的文字颜色
     */
    public void setLayoutTextResource(int id) {
        editModeLayout.setTextResource(id);
    }

    /**
     * 设置下部编辑框的高度
     */
    void setLayoutHeight(int height) {
        editModeLayout.setHeight(height);
    }

    /**
     * Does nothing once the activity is gone.
     */
    private void sendBroadcastAction(String action) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        LocalBroadcastManager manager = LocalBroadcastManager
                .getInstance(activity);
        manager.sendBroadcast(new Intent(action));
    }
}
