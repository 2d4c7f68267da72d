package com.baidu.netdisk.kernel.architecture.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.kernel.architecture.component.IBaseActivityCallback;
import com.baidu.netdisk.ui.widget.LoadingDialog;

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

    private Dialog mProgressDialog;

    // The view calls of the app's pages (IView): a progress dialog and toasts.
    public void startProgress(int taskType) {
        if (getContext() != null && mProgressDialog == null) {
            mProgressDialog = LoadingDialog.show(getContext());
        }
    }

    public void stopProgress(int taskType) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void showError(String toast) {
        showToast(toast);
    }

    public void showError(int resID) {
        showToast(getContext() == null ? null : getString(resID));
    }

    public void showError(int resID, String pram) {
        showToast(getContext() == null ? null : getString(resID, pram));
    }

    public void showSuccess(String toast) {
        showToast(toast);
    }

    public void showSuccess(int resID) {
        showToast(getContext() == null ? null : getString(resID));
    }

    private void showToast(String text) {
        if (getContext() != null && text != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
