/*
 * Builds a new list of four default channels on each call; this order is only the insertion order,
 * because HeliosBridge re-sorts the channels by priority after applying any config overrides.
 */
package com.baidu.helios.defaults;

import com.baidu.helios.channels.Channel;
import com.baidu.helios.channels.ChannelFactory;
import com.baidu.helios.channels.csc.QuantumChannel;
import com.baidu.helios.channels.esc.EscChannel;
import com.baidu.helios.channels.esc.EscFallbackChannel;
import com.baidu.helios.channels.isc.IscChannel;

import java.util.ArrayList;
import java.util.List;

public class ChannelProviderImpl implements ChannelFactory.ChannelProvider {
    @Override
    public List<Channel> getChannels() {
        List<Channel> list = new ArrayList<>();
        list.add(new QuantumChannel());
        list.add(new EscChannel());
        list.add(new EscFallbackChannel());
        list.add(new IscChannel());
        return list;
    }
}
