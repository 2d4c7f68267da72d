/*
 * SamsungCloudMigrationCaller hands this interface to CommunicationManager's proxy; the @Caller
 * value names the provider class it targets.
 */
package com.baidu.netdisk.account.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.samsungcloudmigrate.component.provider.SamsungCloudMigrationApi")
public interface SamsungCloudMigrationApiGen {

    public boolean isSupportMigration(Context paramContext);

}
