package com.baidu.netdisk.transfer.transmitter.ratelimiter;

/**
 * Limits the rate of the transfers it is handed to; transmitters take it through their config.
 */
public interface IRateLimitable {
}
