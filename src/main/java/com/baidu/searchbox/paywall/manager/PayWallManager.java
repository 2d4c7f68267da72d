/*
 * Single access point for paywall content from registered providers. The lazily created instance
 * fills its provider holder from PayWallProviderFactory in the constructor; lookups then pick the
 * first provider whose data type equals the requested type. loadDataAsync reads that provider's
 * items on an ElasticTaskExecutor worker, keeps only complete items, converts them to PaywallItem
 * and reports onSuccess or onFail on the UI thread. dispatchIds forwards ids to the matching
 * provider for prefetch.
 */
package com.baidu.searchbox.paywall.manager;

import android.text.TextUtils;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.pyramid.annotation.component.DefaultListHolder;
import com.baidu.pyramid.annotation.component.ListHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.paywall.IPayWallContentProvider;
import com.baidu.searchbox.paywall.PayWallDataType;
import com.baidu.searchbox.paywall.PayWallProviderFactory;
import com.baidu.searchbox.paywall.callback.IPayWallData;
import com.baidu.searchbox.paywall.openmodel.BusinessPayWallItem;
import com.baidu.searchbox.paywall.privatemodel.PaywallItem;

import java.util.ArrayList;
import java.util.List;

/**
 * PayWall内容获取的统一管理者
 * 业务方添加：
 * 1. 注册提供者到{@link com.baidu.searchbox.paywall.PayWallProviderFactory}中
 */
public class PayWallManager {

    public static final boolean DEBUG = AppConfig.isDebug();

    /**
     * Package-visible and replaced by each initProviders call; every lookup returns early while it
     * is null.
     */
    ListHolder<IPayWallContentProvider> providers;

    /**
     * 静态内部类实现单例，兼顾了懒加载和线程安全
     */
    private static class SingletonHolder {
        private static final PayWallManager INSTANCE = new PayWallManager();
    }

    private PayWallManager() {
        initProviders();
    }

    public static PayWallManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the matching provider's list as it is, which may be null or empty, and null when the
     * type or holder is null or no provider matches; it runs on the caller's thread, the worker
     * thread in loadDataAsync.
     */
    public ArrayList<BusinessPayWallItem> getDataByType(PayWallDataType type) {
        if (providers != null && type != null) {
            List<IPayWallContentProvider> list = providers.getList();
            if (list != null && list.size() != 0) {
                //找到对应type的Provider，然后读取Data
                for (IPayWallContentProvider provider : list) {
                    if (provider != null && type.equals(provider.getDataType())) {
                        return provider.getData();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 异步加载数据
     *
     * @param type     数据类型
     * @param callback 数据回调
     */
    public void loadDataAsync(final PayWallDataType type, final IPayWallData callback) {
        // Null arguments return without calling the callback at all.
        if (type == null || callback == null) {
            return;
        }

        //在工作线程中读取数据，结果回到UI线程
        ElasticTaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                //拿到数据对应业务型数据结构
                final ArrayList<BusinessPayWallItem> businessPayWallItems = getDataByType(type);
                // Both failure cases post onFail to the UI thread, like onSuccess, so the callback
                // never runs on the worker.
                if (businessPayWallItems == null || businessPayWallItems.size() <= 0) {
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail();
                        }
                    });
                    return;
                }
                //转换
                final ArrayList<PaywallItem> result = convertItems(businessPayWallItems);
                // Conversion can leave an empty list when every item is incomplete; that counts as
                // failure too.
                if (result == null || result.size() <= 0) {
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail();
                        }
                    });
                    return;
                }

                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        }, type.toString(), 1);
    }

    /**
     * Only the first provider whose data type matches receives the ids; null or empty ids, a null
     * type or a null holder do nothing.
     */
    public void dispatchIds(PayWallDataType type, List<String> ids) {
        if (type == null || ids == null || ids.size() <= 0 || providers == null) {
            return;
        }

        List<IPayWallContentProvider> list = providers.getList();
        if (list == null || list.size() <= 0) {
            return;
        }

        //找到对应type的Provider，然后派发Ids
        for (IPayWallContentProvider provider : list) {
            if (provider != null && type.equals(provider.getDataType())) {
                provider.prefetch(ids);
                return;
            }
        }
    }

    /**
     * 内部转换
     */
    private ArrayList<PaywallItem> convertItems(ArrayList<BusinessPayWallItem> items) {
        // Returns null for null or empty input, otherwise a new list that may be shorter than the
        // input, even empty.
        if (items != null && items.size() > 0) {
            ArrayList<PaywallItem> list = new ArrayList<>();
            for (BusinessPayWallItem item : items) {
                // Items missing any required text or with negative readTime are dropped, while
                // readTime 0 is kept; e.g. three items, one with an empty cover, yield two
                // PaywallItems.
                if (item == null || TextUtils.isEmpty(item.cmd)
                        || TextUtils.isEmpty(item.cover)
                        || TextUtils.isEmpty(item.status)
                        || TextUtils.isEmpty(item.thirdId)
                        || TextUtils.isEmpty(item.title)
                        || TextUtils.isEmpty(item.tplid)
                        || TextUtils.isEmpty(item.type)
                        || item.readTime < 0) {
                    continue;
                }

                // Copies field by field, so the returned list holds its own objects rather than
                // the provider's items.
                PaywallItem paywallItem = new PaywallItem();
                paywallItem.cmd = item.cmd;
                paywallItem.cover = item.cover;
                paywallItem.status = item.status;
                paywallItem.thirdId = item.thirdId;
                paywallItem.title = item.title;
                paywallItem.tplid = item.tplid;
                paywallItem.type = item.type;
                paywallItem.readTime = item.readTime;

                list.add(paywallItem);
            }
            return list;
        }
        return null;
    }

    /**
     * Public and called from the constructor; calling it again builds a fresh holder from a new
     * factory.
     */
    public void initProviders() {
        providers = DefaultListHolder.create();
        //set from PaywallProviderFactory
        providers.setList(new PayWallProviderFactory());
    }

}
