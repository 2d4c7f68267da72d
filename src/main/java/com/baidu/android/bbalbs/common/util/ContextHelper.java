/*
 * Static helper that gets a storage path for a Context from StoragePathResolver.
 */
package com.baidu.android.bbalbs.common.util;

import android.content.Context;

public class ContextHelper {
    private static final String logTag = ContextHelper.class.getSimpleName();

	public static String getStoragePath(Context context) {
		// Always passes false as the resolver's second argument.
		return StoragePathResolver.resolve(context, false);
	}
}
