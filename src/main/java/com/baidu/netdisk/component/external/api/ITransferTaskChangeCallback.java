/*
 * Callback given to TransferExtApiGen.listenTransferTaskChange; onChange receives the current task
 * count as a long.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.main.external.ITransferTaskChangeCallback")
public interface ITransferTaskChangeCallback {
    void onChange(long taskNumber);
}
