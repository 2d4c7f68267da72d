/*
 * Synchronously answers whether the share link with shareId is consumed; activity and shareId are
 * @NonNull, while from may be null.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.external.ShareExtApi")
public interface ShareExtApiGen {
    boolean isShareLinkConsumed(@NonNull Activity activity, @NonNull String shareId, @Nullable String from);
}
