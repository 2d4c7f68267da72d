package com.baidu.netdisk.cloudfile.base;

import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.base.storage.config.GuideConfig;
import com.baidu.netdisk.base.storage.config.ImageSampleConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigHolder;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;

/**
 * The cloud-file module's view of the server configuration.
 */
public class CloudFileConfig3 {

    private static final CloudFileConfig3 INSTANCE = new CloudFileConfig3();

    public static CloudFileConfig3 getInstance() {
        return INSTANCE;
    }

    /**
     * Read anew on each call from the server's cloud image configuration, so that a later
     * configuration shows through.
     */
    public CloudImageConfig getCloudImageConfig() {
        return new CloudImageConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.CLOUD_IMAGE));
    }

    /**
     * Read anew on each call from the server's guide-tip configuration, as the guide presenter
     * reads it.
     */
    public GuideConfig getGuideConfig() {
        return new GuideConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.GUIDE_TIP));
    }

    /** The shortest time between two diffs of one directory, in milliseconds. */
    public long getDiffInterval() {
        return ServerConfigProvider.getServerConfig().getDiffIntervalMillis();
    }

    /** The shortest time between two listings of one directory, in milliseconds (the list frequency). */
    public long getListIntervalTime() {
        return ServerConfigProvider.getServerConfig().getRequestTimeout();
    }

    /** The sampling of the cloud image diff's cursor reset, read anew on each call. */
    public ImageSampleConfig getImageSampleConfig() {
        return new ImageSampleConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SAMPLE_CONFIG));
    }

    /**
     * The on-device person clustering switch (the same-image configuration the cluster manager
     * reads), read anew on each call.
     */
    public ServerConfigHolder getPersonConfig() {
        return new ServerConfigHolder(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SAME_IMAGE_CONFIG));
    }
}
