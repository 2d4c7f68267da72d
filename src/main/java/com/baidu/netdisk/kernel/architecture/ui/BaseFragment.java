package com.baidu.netdisk.kernel.architecture.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.kernel.architecture.component.IBaseActivityCallback;

/**
 * The base of the app's fragments: subclasses put their inflated view in mLayoutView and look
 * views up in it; the host screen asks onBackKeyPressed() before it handles Back itself.
 */
public class BaseFragment extends Fragment implements IBackKeyListener {

    protected View mLayoutView;

    public <T extends View> T findViewById(int id) {
        return mLayoutView == null ? null : mLayoutView.<T>findViewById(id);
    }

    /** True once the fragment is leaving or its screen is finishing. */
    public boolean isDestroying() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || isRemoving() || isDetached();
    }

    /**
     * A service of the app by name, from the callback registered in BaseComponentManager.
     */
    public <T> T getService(String key) {
        IBaseActivityCallback callback = BaseComponentManager.getInstance().getBaseActivityCallback();
        return callback == null ? null : callback.<T>getService(key);
    }

    /** Whether the fragment follows the app's skin changes (onSkinChanged); off unless it says so. */
    public boolean isObserveSkinChange() {
        return false;
    }

    /** The app's skin changed; fragments that observe skin changes redraw here. */
    public void onSkinChanged() {
    }

    /** True when the fragment consumed Back. */
    @Override
    public boolean onBackKeyPressed() {
        return false;
    }
}
