/*
 * Source-retained method annotation describing a join: a join-type string that defaults to the
 * LEFT_JOIN constant, a table class that defaults to Void.class, and optional alias, ON clause,
 * USING columns and condition strings.
 */
package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface Join {
    String joinType() default LEFT_JOIN;

    Class table() default Void.class;

    String alias() default "";

    String onClause() default "";

    String usingColumns() default "";

    String condition() default "";

    String LEFT_JOIN = "LEFT JOIN";
    String INNER_JOIN = "INNER JOIN";
    String CROSS_JOIN = "CROSS JOIN";

}
