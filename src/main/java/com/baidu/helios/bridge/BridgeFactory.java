package com.baidu.helios.bridge;

/**
 * 构建Helios Bridge
 */
public class BridgeFactory {
    /**
     * An interface for creation of helios bridges
     */
    public interface BridgeProvider {
        BaseBridge createBridge();
    }

    private BridgeProvider provider;

    public BridgeFactory(BridgeProvider provider) {
        this.provider = provider;
    }

    /**
     * Delegates to the provider given at construction. Each call may return a new bridge.
     */
    public BaseBridge createBridge() {
        return provider.createBridge();
    }
}
