/*
 * Controls a header banner that prompts the user to fix auto-start permissions. The host view
 * supplies the activity and adds or removes the banner. onInitHeaderView must run first, because
 * it inflates the view that the add, remove and click paths use. onRefreshHeadViews shows the
 * banner only when every one of its conditions holds, and otherwise removes it. Clicks store the
 * user's choice in AppConfig4 and log a statistics event.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.netdisk.backup.albumbackup.AlbumBackupChecker;
import com.baidu.netdisk.base.storage.config.PermissionConfigValue;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.component.filesystem.caller.BackupObjectFactory;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.permission.PermissionHelperFactory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.view.IAutoStartGuideHeadView;

public class AutoStartGuidePresenter implements View.OnClickListener {

    private View mAutoStartGuideView;

    private IAutoStartGuideHeadView mHeaderView;

    private final PermissionConfigValue mConfigPermission;

    public AutoStartGuidePresenter(IAutoStartGuideHeadView host) {
        mHeaderView = host;

        // The permission config is read once here, so mInterval stays fixed for the presenter's
        // lifetime.
        mConfigPermission = new PermissionConfigValue(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.PERMISSION_INFO));
    }

    public void onInitHeaderView() {
        mAutoStartGuideView = LayoutInflater.from(mHeaderView.getActivity()).inflate(
                R.layout.auto_start_guide_header_layout, null);
        mAutoStartGuideView.findViewById(R.id.close_guide_layout).setOnClickListener(this);
        mAutoStartGuideView.findViewById(R.id.immediately_fix_btn).setOnClickListener(this);
    }

    public void onRefreshHeadViews(boolean visiable) {
        // The conditions short-circuit from left to right, so the backup lookups at the end run
        // only when every earlier check passes.
        if (mHeaderView.isShowAutoStartGuide() && visiable
                && !isCloseGuideViewForever() && !isInBatteryOptimization()
                && isShowThisTime() && isOpenAnyBackupService()) {
            addGuideHeadView();
        } else {
            removeGuideHeadView();
        }
    }

    private boolean isCloseGuideViewForever() {
        return AppConfig4.getInstance().getBoolean(
                "is_close_auto_start_guide_view_forever", false);
    }

    private boolean isShowThisTime() {
        // A missing timestamp defaults to 0, so the banner qualifies on first use. With an
        // interval of 3 it stays hidden for 3 × 86400000 = 259200000 ms after the fix button is
        // tapped. The long literal keeps the product in long arithmetic.
        long lastCloseTime = AppConfig4.getInstance().getLong(
                "last_close_auto_start_guide_headerview_time", 0);
        // the configured interval is in days
        return (System.currentTimeMillis() - lastCloseTime) > mConfigPermission
                .mInterval * 86400000L;
    }

    private boolean isInBatteryOptimization() {
        return PermissionHelperFactory.create().isInBatteryOptimization(mHeaderView.getActivity());
    }

    private boolean isOpenAnyBackupService() {
        AlbumBackupChecker checker = new AlbumBackupChecker();

        boolean isImageAutoBackup = checker.isImageAutoBackupEnabled();
        boolean isVideoAutoBackup = checker.isVideoAutoBackupEnabled();

        // A single enabled backup setting among those checked is enough; the config flags default
        // to false when unset.
        return isImageAutoBackup || isVideoAutoBackup
                || AppConfig4.getInstance().getBoolean(
                        ConstantApiFacade.getPimPersonalConfigKey2ConfigCalllogBackup(), false)
                || AppConfig4.getInstance().getBoolean(
                        ConstantApiFacade.getFileBackupConfigKey2FileAutoBackup(), false)
                || AppConfig4.getInstance().getBoolean(
                        ConstantApiFacade.getPimPersonalConfigKey2ConfigAddress(), false)
                || AppConfig4.getInstance().getBoolean(
                        ConstantApiFacade.getPimPersonalConfigKey2SmsBackupChecked(), false)
                || BackupObjectFactory.createAppBackupConfig().isAppBackupEnabled();
    }

    /**
     * Logs a show event on every call, including repeated refreshes while the banner is already
     * up.
     */
    public void addGuideHeadView() {
        mHeaderView.addHeaderView(mAutoStartGuideView);
        NetdiskStatisticsLogForMutilFields.getInstance()
                .recordEvent("show_permission_guide_tip_main_page");
    }

    public void removeGuideHeadView() {
        mHeaderView.removeHeaderView(mAutoStartGuideView);
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // Closing sets the permanent flag. The fix button only stores the current time, so the
        // banner can return once the configured interval has passed.
        if (vid == R.id.close_guide_layout) {
            removeGuideHeadView();
            AppConfig4.getInstance().putBoolean(
                    "is_close_auto_start_guide_view_forever", true);
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_close_on_permission_guide_tip_main_page");
        } else if (vid == R.id.immediately_fix_btn) {
            removeGuideHeadView();
            UiRouterHelper.startPermissionListActivity(mHeaderView.getActivity());
            AppConfig4.getInstance().putLong(
                    "last_close_auto_start_guide_headerview_time",
                    System.currentTimeMillis());
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_fix_on_permission_guide_tip_main_page");
        }
        // Runs for every click, including views with other ids, and commits the writes above in
        // the background.
        AppConfig4.getInstance().asyncCommit();
    }

}
