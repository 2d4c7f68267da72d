/*
 * A runtime-readable field annotation that describes one database column: its name, its TYPE, and
 * optional key, null, unique, default, length, check, index and foreign-key settings. Code that
 * reads the annotation through reflection turns these into a table definition.
 */
package com.baidu.browser.core.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so that reflection can read these values from a field, and allowed only on
 * fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BdDbColumn {
    
    /** 
     * 列名
     */ 
    public abstract String name();

    /** 
     * 是否为主键 
     */
    public boolean primaryKey() default false;
    
    /**
     * 数据类型
     */

    public abstract TYPE type();

    /**
     * 是否递增
     */
    public boolean autoIncrement() default false;

    /**
     * 是否唯一约束
     */
    public boolean unique() default false;

    /**
     * 数据非空约束
     */
    public boolean notNull() default false;

    /**
     * 数据可为空约束
     */
    public boolean nullable() default true;

    /**
     * 默认值
     */
    public String defaultValue() default "''";

    /**
     * 长度
     */
    public int length() default 0;

    /**
     * Check约束,规则自定义
     */
    public String check() default "";

    /**
     * 索引
     */
    public boolean indexed() default false;

    /**
     * 联合索引，规则自定义
     */
    public String[] indexes() default {};

    /**
     * 外键，规则自定义
     * 
     */
    public String foreignKey() default "";

    /**
     * 列的数据类型，目前定义的有TEXT、INTEGER、LONG、SHORT、FLOAT、BLOB
     */
    public enum TYPE {
        /**
         * The six column types a field can declare. This enum defines no mapping to SQL types.
         */
        TEXT, INTEGER, LONG, SHORT, FLOAT, BLOB;
    }
}
