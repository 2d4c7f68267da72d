/*
 * Transfer-list helpers. There are synchronous queries for the task count and tab, navigation to
 * the transfer list, and registration of an ITransferTaskChangeCallback to follow count changes.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.external.TransferExtApi")
public interface TransferExtApiGen {
    long transferTaskNumber();

    void openTransferListTabIntent(Activity activity);

    void showBatteryPrivilegeGuide(Activity activity);

    void listenTransferTaskChange(@NonNull ITransferTaskChangeCallback callback);

    long fireHideIndicator();

    int getFinishedTab();

    /**
     * Forward the onActivityResult arguments unchanged; as with any activity result, data may be
     * null.
     */
    void handlerUploadActivityResult(FragmentActivity fragmentActivity, int requestCode,
                                     int resultCode, Intent data);
}
