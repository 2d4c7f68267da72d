/*
 * Source-retained annotation on a field or type listing key column strings, with autoIncrement
 * true and onConflict empty unless they are set.
 */
package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表主键
 *
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface PrimaryKey {
    String[] value();

    boolean autoIncrement() default true;

    String onConflict() default "";
}
