/*
 * Source-retained annotation for a type or package whose only required member is the entities
 * class array; name, version, upgrades, callback and views default to an empty string, 1, empty
 * arrays and Void.class.
 */
package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 带有该注解的类都视为数据库
 *
 */
@Target({ElementType.TYPE, ElementType.PACKAGE})
@Retention(RetentionPolicy.SOURCE)
public @interface Database {
    Class[] entities();

    String name() default "";

    //使用int版本的数据库version是可以的，但是这种方式已经废弃。
    @Deprecated
    int version() default 1;

    Upgrade[] upgrades() default {};

    Class callback() default Void.class;

    View[] views() default {};
}
