/*
 * Indexes the channels of a ChannelProvider by name, once, in the constructor, and serves lookups
 * and copies from that map. Channel names double as map keys, so a later channel with a duplicate
 * name replaces the earlier one. It also publishes the known channel names and their default
 * priorities.
 */
package com.baidu.helios.channels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelFactory {
    private Map<String, Channel> channelsByName = new HashMap<>();
    private ChannelProvider provider;

    /**
     * 收集外部的渠道提供者, 以便于提供渠道
     */
    public interface ChannelProvider {
        List<Channel> getChannels();
    }

    public ChannelFactory(ChannelProvider provider) {
        this.provider = provider;
        // The provider's list is read only here, so channels it adds later are never seen.
        List<Channel> channels = provider.getChannels();
        for (Channel ch : channels) {
            channelsByName.put(ch.getName(), ch);
        }
    }

    public List<Channel> getChannels() {
        // Returns a fresh list in HashMap order, which is unspecified, so callers needing priority
        // order sort it with Channel.BY_PRIORITY.
        return new ArrayList<>(channelsByName.values());
    }

    public Channel getChannel(String name) {
        return channelsByName.get(name);
    }

    public static final String CHANNEL_CSC = "csc";
    /**
     * Priorities descend from csc down to ccc-ap, so under BY_PRIORITY csc sorts first and ccc-ap
     * last.
     */
    public static final long CSC_PRIORITY = 9000000L;
    public static final String CHANNEL_UPC = "upc";
    public static final long UPC_PRIORITY = 8500000L;
    public static final String CHANNEL_ISC = "isc";
    public static final long ISC_PRIORITY = 8000000L;
    public static final String CHANNEL_ESC_MS = "esc-ms";
    public static final long ESC_MS_PRIORITY = 7500000L;
    public static final String CHANNEL_ESC_ES = "esc-es";
    public static final long ESC_ES_PRIORITY = 7000000L;
    public static final String CHANNEL_SSC = "ssc";
    public static final long SSC_PRIORITY = 6000000L;
    public static final String CHANNEL_CCC_CP = "ccc-cp";
    public static final long CCC_CP_PRIORITY = 5000000L;
    public static final String CHANNEL_CCC_AP = "ccc-ap";
    public static final long CCC_AP_PRIORITY = 4000000L;
}
