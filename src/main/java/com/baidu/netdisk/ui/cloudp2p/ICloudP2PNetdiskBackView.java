/*
 * Callbacks a view offers for going back and leaving choose mode.
 */
package com.baidu.netdisk.ui.cloudp2p;

public interface ICloudP2PNetdiskBackView {
    
    void goBack();
    
    void cancelChooseMode();
}
