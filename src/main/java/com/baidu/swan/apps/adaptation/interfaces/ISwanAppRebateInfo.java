/*
 * Checks a rebate's validity from master, item and business ids, and clears rebate info; the
 * constants name the three id keys.
 */
package com.baidu.swan.apps.adaptation.interfaces;

public interface ISwanAppRebateInfo {
    String MASTER_ID_KEY = "masterId";
    String ITEM_ID_KEY = "itemId";
    String BUSINESS_ID_KEY = "businessId";
    /**
     * Rebate delay time
     */
    int DELAY_TIME = 2 * 1000;

    boolean isRebateValid(final String masterId, final String itemId,
                            final String businessId);

    void clearRebateInfo();
}
