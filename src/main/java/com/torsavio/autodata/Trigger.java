/*
 * Source-retained type annotation describing a trigger: required timing, event and body strings,
 * an optional column, a per-row flag and a when-clause, with the BEFORE, AFTER, INSERT, UPDATE and
 * DELETE constants offered for timing and event.
 */
package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
public @interface Trigger {
    String timing();

    String event();

    String column() default "";

    boolean forEachRow() default false;

    /**
     * 触发该触发器的条件
     */
    String whenClause() default "";

    String body();

    String BEFORE = "BEFORE";
    String AFTER = "AFTER";

    String INSERT = "INSERT";
    String UPDATE = "UPDATE";
    String DELETE = "DELETE";
}
