/*
 * Source-retained annotation on a field or type listing column strings, with an optional
 * onConflict string that stays empty unless set.
 */
package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Unique {
    String[] value();

    String onConflict() default "";
}
