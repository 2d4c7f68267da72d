/*
 * Has no members; the private constructor prevents anyone outside from creating an instance.
 */
package com.baidu.netdisk.lib.personal.configkey;

public final class PersonalConfigKeyUtils {
    private PersonalConfigKeyUtils() {
        
    }
}
