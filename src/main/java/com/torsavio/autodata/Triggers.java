/*
 * Holds several Trigger annotations for one type in its triggers array; Trigger is not marked
 * repeatable, so this wrapper is written out explicitly.
 */
package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 拥有很多数据库触发器
 *
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
public @interface Triggers {
    Trigger[] triggers();
}
