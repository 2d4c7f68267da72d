/*
 * Loads the permission entries for this screen and hands them to an attached view. loadPermissions
 * stores the view and starts a list request with the current account's bduss and uid; the nested
 * receiver hands the view either the returned entries or two built-in ones. onPermissionClick
 * picks a controller for an entry. An entry the controller accepts is kept for showGuideToast,
 * which loads its guide image and shows it as a delayed toast. An entry the controller declines is
 * counted as a click error with device details. loadPermissions must run before a result arrives,
 * and an accepted click must come before showGuideToast.
 */
package com.baidu.netdisk.ui.permission.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.DeviceModelConfig;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.permission.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.deviceModel.IDeviceModel;
import com.baidu.netdisk.ui.deviceModel.DeviceModelServiceStarter;
import com.baidu.netdisk.ui.permission.controller.PermissionDynamicController;
import com.baidu.netdisk.ui.permission.controller.PermissionControllerFactory;
import com.baidu.netdisk.ui.permission.model.ListPermissionsResponse;
import com.baidu.netdisk.ui.permission.model.PermissionModel;
import com.baidu.netdisk.ui.permission.view.IPermissionDynamicView;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.request.RequestOptions;

import java.util.ArrayList;

public class PermissionDynamicPresenter {

    private static final String TAG = "PermissionDynamicPresenter";

    /**
     * Stored once; used for resource strings, the controller call, the guide image view and the
     * toast.
     */
    private Context mContext;

    /**
     * Created once in the constructor and reused by every loadPermissions call, so each list
     * result comes back through this same receiver.
     */
    private ListPermissionsResultReceiver resultReceiver;
    /**
     * updatePermissionList replaces the contents of this stored copy only while it already holds
     * entries.
     */
    private ArrayList<PermissionModel> permissionList = new ArrayList<>();

    /**
     * Statistics keys for the two built-in entries from addDefaultPermissions, one each for the
     * entry being viewed, clicked, and failing on click.
     */
    private static final String AUTO_START_VIEW_KEY = "auto_start_view";
    private static final String AUTO_START_CLICK_KEY = "auto_start_click";
    private static final String AUTO_START_CLICK_ERROR_KEY = "auto_start_click_error";
    private static final String BATTERY_OPTIMIZATION_VIEW_KEY = "batter_optimization_view";
    private static final String BATTERY_OPTIMIZATION_CLICK_KEY = "batter_optimization_click";
    private static final String BATTERY_OPTIMIZATION_CLICK_ERROR_KEY = "batter_optimization_click_error";

    private static final long TOAST_DELAY_MS = 1000L;

    private IDeviceModel deviceModel;
    private IPermissionDynamicView view;

    private PermissionDynamicController permissionController;

    /**
     * Entry whose controller accepted the last click; showGuideToast reads it and clears it once
     * the guide image loads or fails, so one accepted click gives at most one guide toast.
     */
    private PermissionModel currentPermission;

    /**
     * Handler() without arguments binds to the calling thread's looper and throws if that thread
     * has none, so the presenter must be built on a looper thread such as the main thread.
     */
    public PermissionDynamicPresenter(Context context) {
        this.mContext = context;
        deviceModel = new DeviceModelServiceStarter();
        resultReceiver = new ListPermissionsResultReceiver(this, new Handler(), null);
    }

    /**
     * Turns a list result into the entries to show. A success with no usable entries and a failure
     * both fall back to the built-in pair, so the list handed on is never empty.
     */
    private static class ListPermissionsResultReceiver extends BaseResultReceiver<PermissionDynamicPresenter> {

        private ListPermissionsResultReceiver(PermissionDynamicPresenter presenter,
                                              Handler handler, ReceiverCallback receiverCallback) {
            super(presenter, handler, receiverCallback);
        }

        @Override
        protected void onSuccess(PermissionDynamicPresenter presenter, Bundle bundle) {
            super.onSuccess(presenter, bundle);
            Logger2.i(TAG, "ListPermissionsResultReceiver::SUCCESS");
            ArrayList<PermissionModel> permissionList = new ArrayList<>();

            // Three cases fall back to the defaults: no bundle, nothing stored under the result
            // key, or a response whose confInfo is null or empty. Example: confInfo holding three
            // entries shows those three; an empty confInfo shows the auto-start and
            // battery-optimization pair.
            if (bundle != null) {
                ListPermissionsResponse response = bundle.getParcelable("com.torsavio.RESULT");
                if (response == null || response.confInfo == null || response.confInfo.size() == 0) {
                    presenter.addDefaultPermissions(permissionList);
                } else {
                    permissionList.addAll(response.confInfo);
                }
            } else {
                presenter.addDefaultPermissions(permissionList);
            }

            presenter.updatePermissionList(permissionList);
        }

        @Override
        protected boolean onFailed(PermissionDynamicPresenter presenter, ErrorType errorType, int response, Bundle resultData) {
            // A failure still shows the built-in entries, and only then lets the base class decide
            // the return value.
            Logger2.i(TAG, "ListPermissionsResultReceiver::FAILED");
            ArrayList<PermissionModel> permissionList = new ArrayList<>();
            presenter.addDefaultPermissions(permissionList);
            presenter.updatePermissionList(permissionList);
            return super.onFailed(presenter, errorType, response, resultData);
        }

        @Override
        protected void onOperating(PermissionDynamicPresenter presenter, Bundle resultData) {
            super.onOperating(presenter, resultData);
        }
    }

    /**
     * Nothing is displayed while no view is attached, so a result that arrives before
     * loadPermissions has set one is not shown.
     */
    private void updatePermissionList(final ArrayList<PermissionModel> permissionList) {
        // The stored copy changes only when it is already non-empty; the view always gets the
        // argument list itself.
        if (this.permissionList.size() > 0) {
            this.permissionList.clear();
            this.permissionList.addAll(permissionList);
        }

        if (view != null) {
            view.showPermissions(permissionList);
        }
    }

    /**
     * The view is assigned before the request starts so the receiver has a target when the result
     * comes back.
     */
    public void loadPermissions(final int from, final IPermissionDynamicView view) {
        this.view = view;
        deviceModel.listPermissions(mContext, resultReceiver, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(),
                from);
    }

    public void onPermissionClick(final PermissionModel permissionModel) {
        // The flag is written and committed before the null check, so a click with a null model
        // still sets it.
        AppConfig4.getInstance().putBoolean("click_check_in_advance_permission", true);
        AppConfig4.getInstance().asyncCommit();

        if (permissionModel == null) {
            return;
        }

        // The controller is kept in a field and chosen from the clicked entry; its boolean result
        // decides between remembering the entry and counting an error.
        permissionController = PermissionControllerFactory.createController(permissionModel);
        boolean handle = permissionController.handlePermission(mContext, permissionModel);

        if (handle) {
            currentPermission = permissionModel;
        } else {
            // The error count goes under the entry's own click-error key and is tagged with brand,
            // model and a device key built from the server's device-model config entry for this
            // brand.
            DeviceModelConfig deviceModelConfig = new DeviceModelConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DEVICE_MODEL));
            String deviceModelInfo = deviceModelConfig.getDeviceModelInfo(android.os.Build.BRAND);
            String deviceModel = deviceModelConfig.buildDeviceKey(deviceModelInfo);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(permissionModel.getKeyOfPermissionClickError(), true,
                    Build.BRAND, Build.MODEL, deviceModel);
        }
    }

    /**
     * Needs an entry accepted by onPermissionClick first; returns at once when there is no such
     * entry or its guide URL is empty.
     */
    public void showGuideToast() {
        if (currentPermission == null) {
            return;
        }

        String url = currentPermission.getPermissionGuide();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The image view is created here and becomes the toast's content once the image is ready.
        final ImageView imageView = new ImageView(mContext);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.uJL).
                format(DecodeFormat.PREFER_RGB_565);

        ImageLoader.getInstance().displayImage(url, imageView, requestOptions, new
                GlideLoadingListener() {

                    @Override
                    public void onLoadCleared(View view, Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(View view, Drawable errorDrawable) {
                        // Clearing on failure means a later call shows nothing until another entry
                        // is clicked and accepted.
                        currentPermission = null;
                    }

                    @Override
                    public void onLoadStarted(View view, Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(View view, Object resource) {
                        // The resource is cast to Drawable; any exception while building the toast
                        // is logged, and currentPermission is still cleared below.
                        final Toast toast = new Toast(mContext);
                        try {
                            imageView.setImageDrawable((Drawable) resource);
                            toast.setView(imageView);
                            // The toast sits at the bottom-right corner, with both offsets passed
                            // through pxToDp(30).
                            toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, DimensionUtils.pxToDp
                                    (30), DimensionUtils
                                    .pxToDp(30));
                            // Shows the toast TOAST_DELAY_MS (1000 ms) later on the main thread,
                            // without blocking the thread delivering this callback.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.show();
                                }
                            }, TOAST_DELAY_MS);
                        } catch (Exception e) {
                            Logger2.e(TAG, e.getMessage(), e);
                        }

                        currentPermission = null;
                    }
                });
    }


    /**
     * Appends two entries to the given list, auto start first and battery optimization second.
     * Each gets an icon, label and description from resources, a config source of 2, and its own
     * view, click and click-error statistics keys. Callers pass a fresh empty list, so the result
     * always has exactly these two.
     */
    private void addDefaultPermissions(final ArrayList<PermissionModel> permissionList) {
        // 自启权限
        PermissionModel autoStartPermissionModel = new PermissionModel();
        autoStartPermissionModel.setPermissionIconRes(R.drawable.permission_auto_start);
        autoStartPermissionModel.setPermissionLabel(mContext.getString(R.string.permission_advance_two_auto_start_label));
        autoStartPermissionModel.setPermissionDes(mContext.getString(R.string.permission_advance_two_auto_start_des));
        autoStartPermissionModel.setPermissionConfigFrom(2);
        autoStartPermissionModel.setKeyOfPermissionView(AUTO_START_VIEW_KEY);
        autoStartPermissionModel.setKeyOfPermissionClick(AUTO_START_CLICK_KEY);
        autoStartPermissionModel.setKeyOfPermissionClickError(AUTO_START_CLICK_ERROR_KEY);

        permissionList.add(autoStartPermissionModel);

        // 电池优化权限
        PermissionModel batteryOptimizationPermissionModel = new PermissionModel();
        batteryOptimizationPermissionModel.setPermissionIconRes(R.drawable.permission_batter_optimization);
        batteryOptimizationPermissionModel.setPermissionLabel(mContext.getString(R.string.permission_advance_two_battery_optimization_label));
        batteryOptimizationPermissionModel.setPermissionDes(mContext.getString(R.string.permission_advance_two_battery_optimization_des));
        batteryOptimizationPermissionModel.setPermissionConfigFrom(2);
        batteryOptimizationPermissionModel.setKeyOfPermissionView(BATTERY_OPTIMIZATION_VIEW_KEY);
        batteryOptimizationPermissionModel.setKeyOfPermissionClick(BATTERY_OPTIMIZATION_CLICK_KEY);
        batteryOptimizationPermissionModel.setKeyOfPermissionClickError(BATTERY_OPTIMIZATION_CLICK_ERROR_KEY);

        permissionList.add(batteryOptimizationPermissionModel);
    }

}
