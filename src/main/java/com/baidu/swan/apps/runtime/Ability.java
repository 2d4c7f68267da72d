package com.baidu.swan.apps.runtime;

/**
 * An interface that defines a function
 */
public interface Ability {

    /**
     * Enable function
     *
     * @return enable result
     */
    boolean enable();

    /**
     * Disable function
     */
    void disable();

    /**
     * Return if function is enabled
     *
     * @return true if enabled, otherwise false
     */
    boolean enabled();

    /**
     * Return if function is available
     *
     * @return true if available, otherwise false
     */
    boolean available();
}
