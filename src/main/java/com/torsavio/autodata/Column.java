/*
 * Field annotation with a required string and an optional default-value string; unlike most of
 * these annotations it is kept at runtime, so reflection can read it.
 */
package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 映射为数据表的列，可以手动设置默认值
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String value();

    /**
     * It is empty by default.
     */
    String defaultValue() default "";
}
