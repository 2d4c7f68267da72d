package com.baidu.netdisk.kernel.log;

/**
 * The debug log of {@link Logger2} under the name the transfer list's adapters write to.
 */
public class NetdiskLog extends Logger2 {
}
