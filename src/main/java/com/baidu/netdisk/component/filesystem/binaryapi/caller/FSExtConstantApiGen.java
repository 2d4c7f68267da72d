/*
 * Returns two Intents, each built from a Context and an int limit, plus one String value. @Caller
 * holds the fully qualified name of the provider class.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.filesystem.external.FSExtConstantApi")
public interface FSExtConstantApiGen {
	Intent getSwanBucketActivity2SelectImagesPageIntent(Context context, int selectImageCount);

	String getPickOneNetdiskFileActivity2ExtraSelectFiles();

	Intent getPickOneNetdiskFileActivityIntent(Context context, int maxSize);
}
