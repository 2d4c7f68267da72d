/*
 * Has no members; its private constructor keeps outside code from creating instances.
 */
package com.baidu.netdisk.lib.security;

public final class SecurityUtils {
    private SecurityUtils() {
        
    }
}
