/*
 * Returns a new NoOpPaymentManager on each call, so callers get a pay method that does nothing.
 */
package com.baidu.searchbox.novel.payadapter.factory;

import com.baidu.searchbox.novel.payadapter.interfaces.IPaymentManager;

public class PaymentManagerFactory {
    public static IPaymentManager create() {
        return new com.baidu.searchbox.novel.payadapter.impl.NoOpPaymentManager();
    }
}
