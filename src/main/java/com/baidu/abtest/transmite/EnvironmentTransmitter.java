package com.baidu.abtest.transmite;

import com.baidu.abtest.Environment;
import com.baidu.netdisk.base.network.NetworkConfig;

/**
 * Where the experiment statistics go: the app's API host (the debug host in a debug run), under
 * the QA path while the QA environment is set.
 */
public class EnvironmentTransmitter {
    private static volatile Environment environment = Environment.ONLINE;

    public static void setEnvironment(Environment env) {
        environment = env;
    }

    public static String getStatisticUrl() {
        return NetworkConfig.getDomain() + (environment == Environment.QA ? "/abtest/qa/log" : "/abtest/log");
    }
}
