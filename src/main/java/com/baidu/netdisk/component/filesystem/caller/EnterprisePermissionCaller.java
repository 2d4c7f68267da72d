/*
 * Static permission checks on an int permission value, plus getters for permission codes and one
 * launcher that takes a list of CloudFile. All calls are forwarded to an EnterpriseProviderGen
 * implementation looked up through CommunicationManager.getInstance().getProxy().create(...) on
 * every call. Each boolean check returns the implementation's answer unchanged. When no
 * implementation is found, every check returns false, so a caller treating true as permitted sees
 * the action as not permitted. The int getters return -1, getPermissionCode returns null and the
 * launcher does nothing.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class EnterprisePermissionCaller {
    /**
     * permission is passed unchanged with no range or validity check, so any int, including 0 or a
     * negative value, reaches the implementation. The seven other check methods below work the
     * same way.
     */
    public static boolean unzipDirPermissionsCheck(int permission) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.unzipDirPermissionsCheck(permission);
        }
        return false;
    }

    public static boolean fileOpenWayPermissionsCheck(int permission) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileOpenWayPermissionsCheck(permission);
        }
        return false;
    }

    public static boolean fileDeletePermissionsCheck(int permission) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileDeletePermissionsCheck(permission);
        }
        return false;
    }

    public static boolean fileDownPermissionsCheck(int permission) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileDownPermissionsCheck(permission);
        }
        return false;
    }

    public static boolean fileSharePermissionsCheck(int permission) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileSharePermissionsCheck(permission);
        }
        return false;
    }

    public static boolean fileCopyPermissionsCheck(int permission) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileCopyPermissionsCheck(permission);
        }
        return false;
    }

    public static boolean fileMovePermissionsCheck(int permission) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileMovePermissionsCheck(permission);
        }
        return false;
    }

    public static boolean fileReNamePermissionsCheck(int permission) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.fileReNamePermissionsCheck(permission);
        }
        return false;
    }

    /**
     * getPermissionCode100 and getPermissionCode300 take no argument and return -1 on the fallback
     * path. Callers comparing a permission with their result should rule out -1 first.
     */
    public static int getPermissionCode100() {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.getPermissionCode100();
        }
        return -1;
    }

    public static int getPermissionCode300() {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.getPermissionCode300();
        }
        return -1;
    }

    /**
     * null rather than a String is returned when no implementation exists, so callers must
     * null-check before any string operation.
     */
    public static String getPermissionCode(int permission) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            return enterpriseProviderGen.getPermissionCode(permission);
        }
        return null;
    }

    /**
     * files is forwarded as the same list reference. With no implementation, nothing is started
     * and the caller is not told.
     */
    public static void startFilesPermissionsSetActivity(Context context, ArrayList<CloudFile> files) {
        EnterpriseProviderGen enterpriseProviderGen = CommunicationManager.getInstance().getProxy().create(EnterpriseProviderGen.class);
        if (enterpriseProviderGen != null) {
            enterpriseProviderGen.startFilesPermissionsSetActivity(context, files);
        }
    }
}
