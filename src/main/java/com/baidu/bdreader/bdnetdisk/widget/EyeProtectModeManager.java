/*
 * Process-wide singleton that keeps BDReaderState.isEyeProtectMode in step with the stored
 * eye-protect setting and manages overlay views over an activity's content. addEyeProtectView
 * creates an overlay and attaches it to the android.R.id.content frame in a posted task;
 * showEyeProtect and dissMissEyeProtect then toggle every overlay found among that frame's direct
 * children. Reading the stored state needs BDReaderOpenHelper.mContext.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectManager;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectView;
import com.baidu.bdreader.ui.BDReaderState;

public class EyeProtectModeManager {
    private static EyeProtectModeManager instance;

    /**
     * Creation and read happen under the class lock, so concurrent first calls still produce a
     * single instance, whose constructor loads the stored state.
     */
    public static EyeProtectModeManager getInstance() {
        EyeProtectModeManager eyeProtectModeManager;
        synchronized (EyeProtectModeManager.class) {
            if (instance == null) {
                instance = new EyeProtectModeManager();
            }
            eyeProtectModeManager = instance;
        }
        return eyeProtectModeManager;
    }

    private EyeProtectModeManager() {
        initStatus();
    }

    /**
     * Overwrites the global flag with the stored setting read through BDReaderOpenHelper.mContext.
     */
    public void initStatus() {
        BDReaderState.isEyeProtectMode = BDReaderEyeProtectManager.getInstance().getEyeProtectModeOpened(BDReaderOpenHelper.mContext);
    }

    /**
     * Returns null for a null activity; otherwise the new view is returned at once, before it is
     * attached.
     */
    public BDReaderEyeProtectView addEyeProtectView(Activity activity) {
        if (activity == null) {
            return null;
        }
        final BDReaderEyeProtectView eyeProtectView = new BDReaderEyeProtectView(activity);
        final View decorView = activity.getWindow().getDecorView();
        if (decorView != null) {
            // Attachment is posted to the decor view, so the visibility is taken from the global
            // flag when the task runs, not when this method is called. The view is added only if
            // the content frame is found.
            decorView.post(new Runnable() {
                public void run() {
                    FrameLayout content = (FrameLayout) decorView.findViewById(android.R.id.content);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    if (BDReaderState.isEyeProtectMode) {
                        eyeProtectView.setVisibility(View.VISIBLE);
                    } else {
                        eyeProtectView.setVisibility(View.GONE);
                    }
                    eyeProtectView.setLayoutParams(params);
                    if (content != null) {
                        content.addView(eyeProtectView);
                    }
                }
            });
        }
        return eyeProtectView;
    }

    /**
     * Only direct children of the content frame are checked, and every BDReaderEyeProtectView
     * among them is made visible.
     */
    public void showEyeProtect(FrameLayout content) {
        int contentCount = content.getChildCount();
        for (int i = 0; i < contentCount; i++) {
            View view = content.getChildAt(i);
            if (view instanceof BDReaderEyeProtectView) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides every BDReaderEyeProtectView among the frame's direct children with GONE.
     */
    public void dissMissEyeProtect(FrameLayout content) {
        int contentCount = content.getChildCount();
        for (int i = 0; i < contentCount; i++) {
            View view = content.getChildAt(i);
            if (view instanceof BDReaderEyeProtectView) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes only the in-memory flag; overlay views and the stored setting are not updated here.
     */
    public void refreshStatus(boolean isEyeProtectMode) {
        if (BDReaderState.isEyeProtectMode != isEyeProtectMode) {
            BDReaderState.isEyeProtectMode = isEyeProtectMode;
        }
    }
}
