/*
 * Shows the account's storage quota as a progress bar. When the view is created and a user is
 * logged in, the bar enters its fetching state and a quota request is sent with a result receiver
 * that is created once and reused. When no user is logged in, the bar is hidden. The receiver
 * holds the fragment as its target: on success it stores the returned Quota in mQuota and redraws
 * the bar from it; on failure it flags the fetch as failed and leaves error text to
 * QuotaErrorView.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.widget.ColorfulProgressView;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;

import java.util.ArrayList;

/**
 * quota progress bar fragment
 */
public class QuotaProgressBarFragment extends BaseFragment {

    private static final String TAG = "QuotaProgressBarFragment";

    private ColorfulProgressView mUserQuota;

    private GetQuotaResultReceiver mGetQuotaResultReceiver;

    private ReceiverCallback mGetQuotaResultView;

    private Quota mQuota;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_quota_progress_bar_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUserQuota(view);
    }

    private void initUserQuota(View view) {
        mUserQuota = (ColorfulProgressView) view.findViewById(R.id.quota_progress_bar);
        mUserQuota.setHeight(DimensionUtils.dip2px(getContext(), 24f));
        mUserQuota.setBgColor(getResources().getColor(R.color.progress_bg_color));

        if (AccountUtils.getInstance().isLogin()) {
            mUserQuota.setIsStatusGettingSapce(true);
            // The receiver and its error view are made only on the first call, so a recreated view
            // reuses them. The callbacks still reach the new bar because they read
            // target.mUserQuota at call time.
            if (mGetQuotaResultReceiver == null) {
                mGetQuotaResultView = new QuotaErrorView(getActivity());
                mGetQuotaResultReceiver = new GetQuotaResultReceiver(this, new Handler(), mGetQuotaResultView);
            }
            CloudFileServiceHelper.requestQuota(getContext(), mGetQuotaResultReceiver);
        } else {
            mUserQuota.setVisibility(View.GONE);
        }
    }

    private void updateRemainSpace() {
        // Does nothing without a quota. For example, used 30 and total 100 give [0.3], not
        // overrunning, remain 70; used 120 and total 100 give [1.2], overrunning, remain -20.
        if (mQuota != null) {
            long primary = mQuota.used;
            long second = mQuota.total;

            ArrayList<Float> percentList = getRemainPercentage(primary, second);

            boolean isStatusOverRunning = (second < primary);
            long remain = second - primary;

            mUserQuota.updateView(percentList, isStatusOverRunning, remain, true);
        }
    }

    private ArrayList<Float> getRemainPercentage(long usedSize, long totalSize) {
        ArrayList<Float> arrayList = new ArrayList<Float>(1);
        // Returns the used fraction, not the remainder. Float division never throws, so a total of
        // 0 gives Infinity, or NaN when used is also 0.
        float used = (float) usedSize / (float) totalSize;
        arrayList.add(used);
        return arrayList;
    }

    private static class GetQuotaResultReceiver extends BaseResultReceiver<QuotaProgressBarFragment> {


        GetQuotaResultReceiver(QuotaProgressBarFragment target, Handler handler, ReceiverCallback resultView) {
            super(target, handler, resultView);
        }

        @Override
        protected void onSuccess(QuotaProgressBarFragment target, Bundle resultData) {
            super.onSuccess(target, resultData);
            target.mUserQuota.setIsStatusGettingSapce(false);
            Quota quota = null;
            if (resultData != null) {
                // The class loader must be set so the Bundle can unparcel the Quota type.
                resultData.setClassLoader(Quota.class.getClassLoader());
                quota = resultData.getParcelable("com.torsavio.RESULT");
            }

            // The bar is made visible even when no quota came back; in that case updateRemainSpace
            // leaves it as drawn.
            target.mUserQuota.setVisibility(View.VISIBLE);
            target.mQuota = quota;
            target.updateRemainSpace();

        }

        @Override
        protected boolean onFailed(QuotaProgressBarFragment target, ErrorType errorType, int statusCode, Bundle resultData) {
            target.mUserQuota.setIsStatusGettingSapce(false);
            target.mUserQuota.setIsStatusGetSpaceFailed(true);
            // The failure flags are set before handing over to the base class, whose return value
            // is passed back unchanged.
            return super.onFailed(target, errorType, statusCode, resultData);
        }

    }

    private class QuotaErrorView extends ReceiverCallback {

        QuotaErrorView(Activity activity) {
            super(activity);
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int statusCode, Bundle resultData, Activity uiCallback) {
            // Network errors get the network_exception_message string; all other error types fall
            // back to the base message.
            if (errorType == ErrorType.NETWORK_ERROR) {
                return uiCallback.getString(R.string.network_exception_message);
            }
            return super.getErrorMessage(errorType, statusCode, resultData, uiCallback);
        }


        /**
         * Dismissing the error message triggers no further action.
         */
        @Override
        protected void onErrorDismissed() {
        }
    }
}
