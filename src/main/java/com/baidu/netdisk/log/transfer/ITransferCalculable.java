package com.baidu.netdisk.log.transfer;

import android.util.Pair;

/**
 * Counts what a scheduler's transfers moved: the number of files and their size in bytes.
 */
public interface ITransferCalculable {

    Pair<Integer, Long> calculate();
}
