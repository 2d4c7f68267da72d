/*
 * Builds a new list of five default id providers on each call. HeliosBridge reads providers
 * through IdProviderFactory, keeps those its config leaves enabled and keys them by getName, so a
 * later provider with the same name would replace an earlier one.
 */
package com.baidu.helios.defaults;

import com.baidu.helios.ids.BaseIdProvider;
import com.baidu.helios.ids.IdProviderFactory;
import com.baidu.helios.ids.aid.AidIdProvider;
import com.baidu.helios.ids.gaid.GaidProvider;
import com.baidu.helios.ids.iid.IidIdProvider;
import com.baidu.helios.ids.ssaid.SsaidIdProvider;
import com.baidu.helios.ids.misc.OtherIdProvider;

import java.util.ArrayList;
import java.util.List;

public class IdProviderImpl implements IdProviderFactory.IdFactoryProvider {
    @Override
    public List<BaseIdProvider> getIdProviders() {
        List<BaseIdProvider> list = new ArrayList<BaseIdProvider>();
        list.add(new AidIdProvider());
        list.add(new OtherIdProvider());
        list.add(new GaidProvider());
        list.add(new SsaidIdProvider());
        list.add(new IidIdProvider());
        return list;
    }
}
