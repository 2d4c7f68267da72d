/*
 * Drives a storage capacity bar. loadQuota asks CloudFileServiceHelper for the quota,
 * SubResultReceiver gets the reply, and resetProgress maps used/total onto a ProgressDrawable
 * scaled 0 to 1000, tinting it at warning and serious levels and updating the view's text and
 * manage-space entry. When free space has moved by at least 500 MiB since the last quota, the bar
 * is animated from 0 and onProgressChanged rewrites the text as it rises; otherwise it jumps
 * straight to the value. getProgressDrawable must run before any quota arrives, since the
 * receivers and resetProgress use the drawable field directly.
 */
package com.baidu.netdisk.youth.capacity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ServerConfigParams;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.widget.ProgressDrawable;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.main.R;

import java.util.ArrayList;

public class CapacityBarPresenter implements ProgressDrawable.OnProgressChangedListener {

    public static final String TAG = "CapacityBarPresenter";

    private static final int RADIUS = 0;
    private static final int MIN_DURATION = 0;
    private static final int MAX_DURATION = 0;
    /**
     * Progress scale for the drawable; 600 and 900 on it (60% and 90%) are where the warning and
     * serious colours begin.
     */
    private static final int MAX_PROGRESS = 1000;
    private static final int WARNING_PROGRESS = 600;
    private static final int SERIOUS_PROGRESS = 900;

    /**
     * 500 MiB, that is 524,288,000 bytes, which still fits in int arithmetic.
     */
    private static final long CHANGE_THRESHOLD_BYTES = 500 * 1024 * 1024;

    public static final String ALERT_LEVEL_NORMAL = "0";
    public static final String ALERT_LEVEL_WARNING = "1";
    public static final String ALERT_LEVEL_SERIOUS = "2";

    /**
     * 3 TiB and 10 GiB in bytes, built from long literals so the products do not overflow int.
     */
    public static final long THREE_TERABYTES = 1024L * 1024L * 1024L * 1024L * 3L;
    public static final long TEN_GIGABYTES = 1024L * 1024L * 1024L * 10L;

    /**
     * Last quota applied; isQuotaChanged compares each new quota against it.
     */
    private Quota mQuota;
    /**
     * True while a quota is being applied or animated, so a second quota in that time is dropped,
     * not queued.
     */
    private boolean isResetting = false;
    private ICapacityBarView view;
    private ResultReceiver quotaReceiver;
    private ResultReceiver originalQuotaReceiver;
    private ProgressDrawable progressDrawable;

    private Animator createColorAnimator(long target, long duration, int colorFrom, int colorTo) {
        // ObjectAnimator calls setProgressColor on the drawable, and ArgbEvaluator blends each
        // colour channel instead of the raw int value.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressDrawable, "progressColor", getColor(colorFrom), getColor(colorTo));
        try {
            // A negative duration is rejected by setDuration; the exception is logged and the
            // default duration is kept.
            animator.setDuration(duration);
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "" + e);
        }
        animator.setStartDelay(target);
        animator.setEvaluator(new ArgbEvaluator());
        return animator;
    }

    /**
     * Returns null at or below 600, one normal-to-warning animator above 600, and two animators
     * above 900. The second argument is the duration, scaled by how far past the threshold the
     * value is; for 950 it is (950 - 900) * MAX_DURATION / 1000, which is 0 while MAX_DURATION is
     * 0.
     */
    private ArrayList<Animator> createColorAnimators(int firstValue) {
        ArrayList<Animator> animators = null;
        if (firstValue > SERIOUS_PROGRESS) {
            animators = new ArrayList<Animator>(2);
            animators.add(createColorAnimator(0, 0, R.color.youth_progress_normal, R.color.youth_progress_warning));
            int target = (firstValue - SERIOUS_PROGRESS) * MAX_DURATION / MAX_PROGRESS;
            animators.add(createColorAnimator(0, target, R.color.youth_progress_warning, R.color.youth_progress_serious));
        } else if (firstValue > WARNING_PROGRESS) {
            animators = new ArrayList<Animator>(1);
            int target = (firstValue - WARNING_PROGRESS) * MAX_DURATION / MAX_PROGRESS;
            animators.add(createColorAnimator(0, target, R.color.youth_progress_normal, R.color.youth_progress_warning));
        }
        return animators;
    }

    private Animator createProgressAnimator(int value) {
        // The duration scales with the value and is clamped at 0 because setDuration rejects
        // negatives.
        long duration = value * MAX_DURATION / MAX_PROGRESS;
        duration = duration < 0 ? 0 : duration;
        ObjectAnimator animator = ObjectAnimator.ofInt(progressDrawable, "progress", 0, value);
        animator.setDuration(duration);
        return animator;
    }

    private AnimatorSet createProgressAnimatorSet(Quota quota) {
        AnimatorSet animatorSet = new AnimatorSet();
        // For 7 GiB used of 10 GiB, 0.7 * 1000 gives 700; the value is capped at 1000 when used
        // exceeds total.
        int firstValue = (int) ((quota.used / (double) quota.total) * MAX_PROGRESS);
        if (firstValue > MAX_PROGRESS) {
            firstValue = MAX_PROGRESS;
        }
        // Each animator is added with its own play call, so all of them start together.
        animatorSet.play(createProgressAnimator(firstValue));
        ArrayList<Animator> colorAnimators = createColorAnimators(firstValue);
        if (colorAnimators != null) {
            for (Animator colorAnimator : colorAnimators) {
                animatorSet.play(colorAnimator);
            }
        }
        return animatorSet;
    }

    /**
     * 校验剩余空间变化是否过大，超过阈值进入动画逻辑
     */
    private boolean isQuotaChanged(Quota quota) {
        // Compares free space, not used space: free falling from 2 GiB to 1.4 GiB is a change of
        // about 614 MiB, which passes the 500 MiB threshold. The first quota always counts as
        // changed.
        return (mQuota == null || Math.abs(quota.total - quota.used - (mQuota.total - mQuota.used)) >= CHANGE_THRESHOLD_BYTES) ? true : false;
    }

    public CapacityBarPresenter(ICapacityBarView view) {
        this.view = view;
        // quotaReceiver draws the bar, while originalQuotaReceiver only caches used and total;
        // each delivers results on the looper of the thread that built the presenter.
        this.quotaReceiver = new SubResultReceiver(view, new Handler(), false);
        this.originalQuotaReceiver = new SubResultReceiver(view, new Handler(), true);
    }

    public ProgressDrawable getProgressDrawable() {
        if (progressDrawable == null) {
            // Built once; the listener makes every progress change, animated or not, call
            // onProgressChanged.
            progressDrawable = new ProgressDrawable(MAX_PROGRESS, getColor(R.color.progress_background), getColor(R.color.youth_progress_normal), 0, RADIUS);
            progressDrawable.setOnProgressChangedListener(this);
        }
        return progressDrawable;
    }

    private int getColor(int resId) {
        return NetDiskApplication.getInstance().getResources().getColor(resId);
    }

    private String getString(int resId) {
        return NetDiskApplication.getInstance().getString(resId);
    }

    public Quota getQuota() {
        return mQuota;
    }

    /**
     * Result code 1 carries a Quota under the result key and code 2 an error. Results are dropped
     * when the view is gone or its activity is missing or finishing.
     */
    private class SubResultReceiver extends WeakRefResultReceiver<ICapacityBarView> {
        private boolean isGetOriginalQuota;
        SubResultReceiver(ICapacityBarView referent, Handler handler, boolean isGetOriginalQuota) {
            super(referent, handler);
            this.isGetOriginalQuota = isGetOriginalQuota;
        }

        @Override
        protected void onResult(ICapacityBarView referent, int resultCode, Bundle resultData) {
            if (referent == null || referent.getActivity() == null || referent.getActivity().isFinishing()) {
                return;
            }

            Logger.d(TAG, "onResult");

            switch (resultCode) {
                case 1:
                    // The Quota class loader must be set on the bundle before the parcelable is
                    // read.
                    resultData.setClassLoader(Quota.class.getClassLoader());
                    Quota quota = resultData.getParcelable("com.torsavio.RESULT");
                    if (isGetOriginalQuota) {
                        if (quota != null) {
                            FileSizeUtils.cacheQuotaValue(quota.used);
                            FileSizeUtils.cacheQuotaValue(quota.total);
                        }
                    } else {
                        // resetProgress ignores a null quota, so a code 1 reply without data
                        // changes nothing.
                        resetProgress(quota);
                    }
                    break;
                case 2:
                    // A network failure shows a toast, and an account error code plus optional
                    // remote exception info are passed to AccountErrorHandler, for both receiver
                    // variants.
                    if (ServiceErrorHandler.isNetworkError(resultData)) {
                        ToastUtils2.showToast(referent.getActivity(), R.string.network_exception_message);
                    }
                    if (resultData.containsKey("com.torsavio.ERROR")) {
                        int errorCode = resultData.getInt("com.torsavio.ERROR");
                        new AccountErrorHandler().handleErrorCode(referent.getActivity(), errorCode);
                        RemoteExceptionInfo exceptionInfo = resultData.getParcelable("com.torsavio.ERROR_INFO");
                        if (exceptionInfo != null) {
                            new AccountErrorHandler().handleRemoteExceptionInfo(referent.getActivity(), exceptionInfo);
                        }
                    }

                    // The caching variant stops after error handling and leaves the bar and text
                    // untouched.
                    if (isGetOriginalQuota) {
                        return;
                    }

                    referent.hideTotalStorage();
                    referent.showError();
                    progressDrawable.setProgress(0);
                    break;
                default:
                    break;
            }
        }
    }

    private void resetProgress(Quota quota) {
        // A null quota or a non-positive total is ignored, which keeps the used/total ratios below
        // finite.
        if (quota == null || quota.total <= 0) {
            return;
        }

        Logger.d(TAG, "resetProgress :"+isResetting+"|"+quota.toString());

        if (isResetting) {
            return;
        }
        isResetting = true;
        Logger.d(TAG, "enter !");
        // Resetting to the normal colour first keeps a drop from serious to normal usage from
        // keeping the old tint.
        progressDrawable.setProgressColor(getColor(R.color.youth_progress_normal));

        // Must be computed before mQuota is replaced, because it compares against the previous
        // quota.
        boolean isQuotaChanged = isQuotaChanged(quota);
        mQuota = quota;
        view.updateQuota(mQuota);
        // Stays 0 in the animated branch, so the text starts at "0" and "0%"; onProgressChanged
        // raises it as the bar moves and refreshProgress writes the final values.
        long usedSize = 0;
        // Property animators need API 11 (Honeycomb), so older devices and small changes take the
        // direct path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && isQuotaChanged) {
            AnimatorSet animatorSet = createProgressAnimatorSet(mQuota);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    Logger.d(TAG, "onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    Logger.d(TAG, "onAnimationEnd");
                    refreshProgress();
                    // Cleared only after refreshProgress has set the exact final value.
                    isResetting = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    Logger.d(TAG, "onAnimationCancel");
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    Logger.d(TAG, "onAnimationRepeat");
                }
            });
            animatorSet.start();
            Logger.d(TAG, "animatorSet.start()");
        } else {
            // For 950 used of 1000 total this gives 950, above 900, so the bar turns serious;
            // values at 600 or below keep the normal colour set earlier.
            int firstValue = (int) ((mQuota.used / (double) mQuota.total) * MAX_PROGRESS);
            usedSize = quota.used;
            progressDrawable.setProgress(firstValue);
            if (firstValue > SERIOUS_PROGRESS) {
                progressDrawable.setProgressColor(getColor(R.color.youth_progress_serious));
            } else if (firstValue > WARNING_PROGRESS) {
                progressDrawable.setProgressColor(getColor(R.color.youth_progress_warning));
            }
            isResetting = false;
        }

        view.showTotalStorageText(formatStorageText(usedSize, mQuota.total), formatUsagePercent(usedSize, mQuota.total));
        updateManageSpace(mQuota);
    }

    /**
     * Sets the exact final value once the animation ends; skipped when the activity is gone or
     * finishing.
     */
    private void refreshProgress() {
        if (view.getActivity() == null || view.getActivity().isFinishing()) {
            return;
        }

        int firstValue = (int) ((mQuota.used / (double) mQuota.total) * MAX_PROGRESS);
        progressDrawable.setProgress(firstValue);
        if (firstValue > SERIOUS_PROGRESS) {
            progressDrawable.setProgressColor(getColor(R.color.youth_progress_serious));
        } else if (firstValue > WARNING_PROGRESS) {
            progressDrawable.setProgressColor(getColor(R.color.youth_progress_warning));
        }

        view.showTotalStorageText(formatStorageText(mQuota.used, mQuota.total), formatUsagePercent(mQuota.used, mQuota.total));
        updateManageSpace(mQuota);
    }

    @Override
    public void onProgressChanged(int max, int progress) {
        // Converts drawable progress back to bytes: progress 500 of max 1000 with a 10 GiB total
        // gives 5 GiB. The int progress is widened to long by mQuota.total.
        long usedSize = (progress * mQuota.total / max);
        view.showTotalStorageText(formatStorageText(usedSize, mQuota.total), formatUsagePercent(usedSize, mQuota.total));
    }

    /**
     * Does nothing when logged out or with no activity; the reply arrives on quotaReceiver.
     */
    public void loadQuota() {
        if (AccountUtils.getInstance().isLogin()) {
            Activity activity = view.getActivity();
            if (activity != null) {
                CloudFileServiceHelper.requestQuota(activity, quotaReceiver);
            }
        }
    }

    private String formatStorageText(long usedSize, long totalSize) {
        return FileSizeUtils.formatFileSize(usedSize) + "/"
                + FileSizeUtils.formatFileSize(totalSize);
    }

    /**
     * 3 of 8 bytes is 37.5%, which rounds to "38%"; a zero or negative used or total size gives
     * "0%".
     */
    private String formatUsagePercent(long usedSize, long totalSize) {
        int percent = 0;
        if (totalSize > 0 && usedSize > 0) {
            percent = (int) Math.round(((double) usedSize / totalSize) * 100);
        }
        return percent + "%";
    }

    /**
     * Builds a RecycleEntryConfig from the capacity-bar server config, filling the normal entry
     * and then the recycle entry; the view gets it only when config.getTitle() is non-empty.
     */
    private void updateManageSpace(Quota quota) {
        if (quota == null || quota.total <= 0 || quota.used < 0) {
            return;
        }

        if (view == null) {
            return;
        }

        String configValue = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.CAPACITY_BAR_CONFIG);
        ServerConfigParams params = new ServerConfigParams(configValue);

        //回收站配置
        RecycleEntryConfig config = new RecycleEntryConfig();

        fillManageSpaceInfo(quota, params, config);

        int status;
        // A negative recycleStatus means the quota carries none, so the last stored status is
        // used, defaulting to 0. The recycle entry is enabled only for status 1 when
        // showSpaceRecycle is set.
        if (quota.recycleStatus >= 0) {
            status = quota.recycleStatus;
        } else {
            status = AppConfig4.getInstance().getInt("key_latest_check_space_recycle_status", 0);
        }
        String title = status == 1 ? params.spaceRecycleText : null;
        String url = params.checkSpaceRecycleUrl;
        boolean enabled = status == 1 && params.showSpaceRecycle;
        config.setRecycleEntry(title, url, enabled);

        if (!TextUtils.isEmpty(config.getTitle())) {
            view.showManageSpace(config);
        }
    }

    /**
     * A threshold of -1, a disabled flag or an empty URL leaves the normal entry unset. Otherwise
     * accounts below the terabyte threshold whose usage exceeds the percentage threshold get
     * serious at 100% or more, warning when the free GiB are at or below the gigabyte threshold,
     * else normal. Example: 2048 GiB total with 1946 used gives 95% and 102 GiB free, so with
     * thresholds 3, 90 and 10 the level is normal, and with 8 GiB free it would be warning.
     */
    private void fillManageSpaceInfo(Quota quota, ServerConfigParams params, RecycleEntryConfig config) {
        int terabyteThreshold = params.userMaxCapacity;
        int gigabyteThreshold = params.remainCapacity;
        int usagePercentThreshold = params.capacityUsageRate;
        String normalTitle = params.normalText;
        String warningTitle = params.willFullText;
        String seriousTitle = params.alreadyFullText;
        String normalUrl = params.manageSpaceUrl;
        boolean enabled = params.showManageSpace;

        if (terabyteThreshold == -1 || gigabyteThreshold == -1 || usagePercentThreshold == -1) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(normalUrl)) {
            return;
        }
        // Integer division truncates, so a total of 1.9 TiB counts as 1 TiB and sizes are whole
        // GiB.
        int totalGB = (int) (quota.total / (1024L * 1024L * 1024L));
        int totalTB = (int) (quota.total / (1024L * 1024L * 1024L * 1024L));
        int usedGB = (int) (quota.used / (1024L * 1024L * 1024L));
        // used * 100 is computed in long, and a used value of 0 gives 0 directly.
        int percent = quota.used == 0 ? 0 : (int) ((quota.used * 100) / quota.total);
        int leftCapacity = totalGB - usedGB;
        if (totalTB < terabyteThreshold && percent > usagePercentThreshold) {
            if (percent >= 100) {
                config.setNormalEntry(seriousTitle, normalUrl, ALERT_LEVEL_SERIOUS);
            } else {
                if (leftCapacity <= gigabyteThreshold) {
                    config.setNormalEntry(warningTitle, normalUrl, ALERT_LEVEL_WARNING);
                } else {
                    config.setNormalEntry(normalTitle, normalUrl, ALERT_LEVEL_NORMAL);
                }
            }
        } else {
            config.setNormalEntry(normalTitle, normalUrl, ALERT_LEVEL_NORMAL);
        }
    }
}
