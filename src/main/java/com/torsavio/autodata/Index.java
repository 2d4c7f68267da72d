/*
 * Repeatable source-retained annotation for a field or type holding column strings; it can repeat
 * only on a type, because its Indices container targets types alone.
 */
package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(Indices.class)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Index {
    /**
     * The column values of the index.
     */
    String[] value();
}
