/*
 * Stand-in for the contacts backup SDK's manager (backup.pim.contact), which this app does not
 * ship: the one question the permission recheck asks, whether contact sync can run here, answered
 * from the device: a contacts provider is installed and the app holds the contacts read and write
 * permissions.
 */
package com.baidu.netdisk.backup.pim.contact;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;

import com.baidu.netdisk.kernel.BaseApplication;

public final class ContactSDKManager {

    private static final ContactSDKManager INSTANCE = new ContactSDKManager();

    private ContactSDKManager() {
    }

    public static ContactSDKManager getInstance() {
        return INSTANCE;
    }

    public boolean isContactsSyncAvailable() {
        android.content.Context context = BaseApplication.getAppContext();
        return context != null
                && context.getPackageManager().resolveContentProvider(ContactsContract.AUTHORITY, 0) != null
                && context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }
}
