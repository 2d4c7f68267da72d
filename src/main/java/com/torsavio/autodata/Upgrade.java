/*
 * Pairs an int version with a class; its target allows it directly only on annotation types, but
 * it can still be nested as a value such as Database.upgrades.
 */
package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.ANNOTATION_TYPE})
public @interface Upgrade {
    int version();

    Class upgradeClass();
}
