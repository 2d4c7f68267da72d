/*
 * Lazily creates one shared ScanCodeDefault; getInstance is synchronized, so concurrent first
 * calls still create only one.
 */
package com.baidu.swan.scan;

public class ScanCodeProvider {
    private ScanCodeProvider() {
    }

    private static volatile ScanCodeDefault instance;

    public static synchronized ScanCodeDefault getInstance() {
        if (instance == null) {
            instance = new ScanCodeDefault();
        }
        return instance;
    }
}
