/*
 * Interface with one method, startTransfer, which implementers use to begin a transfer.
 */
package com.baidu.netdisk.transfer.binaryapi;

public interface ITransfer {
    public void startTransfer();
}
