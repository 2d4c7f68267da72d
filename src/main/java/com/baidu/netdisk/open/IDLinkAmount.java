package com.baidu.netdisk.open;

import android.os.Parcelable;

/**
 *
 * Indicates the dlink amount of "get dlink" API
 */
public interface IDLinkAmount extends Parcelable {

    /**
     * Returns the dlink amount sent to NetDisk; NormalAmount always returns 50.
     */
    int getValue();

}
