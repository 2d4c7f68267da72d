/*
 * A runtime-readable class annotation that names a database table, carries its schema text, and
 * gives an optional list of columns that is empty by default.
 */
package com.baidu.browser.core.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BdTable {
    
    /**
     * Table字段
     */
    String[] columns() default {};
    
    /**
     * DbTable数据库表名
     */
    String name();

    /**
     * 表Schema
     */
    String schema();
}
