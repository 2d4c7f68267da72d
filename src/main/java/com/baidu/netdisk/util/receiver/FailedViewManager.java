package com.baidu.netdisk.util.receiver;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ToastUtils2;

/**
 * The views a ReceiverCallback shows for a failed request, set up in its onCreateFailedView: one
 * for an errno, one for network and one for server errors, and a default one. Lookup goes errno,
 * then error type, then the default; a failure with none shows its message as a toast.
 */
public class FailedViewManager {

    private final SparseArray<FailedViewPlaceholder> mErrnoViews = new SparseArray<>();

    private FailedViewPlaceholder mNetworkErrorView;

    private FailedViewPlaceholder mServerErrorView;

    private FailedViewPlaceholder mDefaultView;

    public void setNetworkErrorView(FailedViewPlaceholder placeholder) {
        mNetworkErrorView = placeholder;
    }

    public void setServerErrorView(FailedViewPlaceholder placeholder) {
        mServerErrorView = placeholder;
    }

    /** The view of a failure that no errno or error type view takes. */
    public void setPlaceholder(FailedViewPlaceholder placeholder) {
        mDefaultView = placeholder;
    }

    /** The view of any network or server failure. */
    public void setFailedView(FailedViewPlaceholder placeholder) {
        mNetworkErrorView = placeholder;
        mServerErrorView = placeholder;
    }

    public void setErrorNoView(int errno, FailedViewPlaceholder placeholder) {
        mErrnoViews.put(errno, placeholder);
    }

    void show(Activity activity, ErrorType errorType, int errno, String message) {
        FailedViewPlaceholder placeholder = mErrnoViews.get(errno);
        if (placeholder == null) {
            placeholder = errorType == ErrorType.NETWORK_ERROR ? mNetworkErrorView
                    : errorType == ErrorType.SERVER_ERROR ? mServerErrorView : null;
        }
        (placeholder != null ? placeholder : mDefaultView != null ? mDefaultView : new FailedViewPlaceholder()).show(activity, message);
    }

    /**
     * One failed view: the message as a toast, or, given a dialog builder, that dialog as its
     * builder words it.
     */
    public static class FailedViewPlaceholder {

        private final NewVersionDialog.NewVersionDialogBuilder mDialogBuilder;

        public FailedViewPlaceholder() {
            this(null);
        }

        public FailedViewPlaceholder(NewVersionDialog.NewVersionDialogBuilder dialogBuilder) {
            mDialogBuilder = dialogBuilder;
        }

        void show(Activity activity, String message) {
            if (mDialogBuilder == null) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils2.showToast(activity, message);
                }
                return;
            }
            mDialogBuilder.show();
        }
    }
}
