/*
 * Stands in for the security SDK's privacy-controlled settings reads: a secure setting as the
 * system gives it.
 */
package com.baidu.sofire.xclient.privacycontrol.lib;

import android.content.ContentResolver;
import android.provider.Settings;

public class DeviceIdHelper {

    public static String getStringFromSettingSecure(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }
}
