/*
 * Lazily creates one shared PaymentDefault; getInstance is synchronized, so concurrent first calls
 * still create only one.
 */
package com.baidu.swan.payment;

public class PaymentProvider {
    private PaymentProvider() {
    }

    private static volatile PaymentDefault instance;

    public static synchronized PaymentDefault getInstance() {
        if (instance == null) {
            instance = new PaymentDefault();
        }
        return instance;
    }
}
