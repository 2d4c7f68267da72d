package com.torsavio.autodata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allies Union.
 *
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.ANNOTATION_TYPE})
public @interface Union {

    /**
     * Expression specifying which rows will be in the results.
     * <p>
     * Optional
     */
    String whereClause() default "";

    /**
     * Entity belongs to db.
     */
    Class entityType() default Void.class;

    /**
     * Expressions specifying whether or not a field should be used to group the results.
     */
    String groupBy() default "";

    /**
     * Joins which are needed to perform the query.
     */
    Join[] joins() default {};

    /**
     * The condition that is applied to groups.
     */
    String having() default "";

    /**
     * The names of columns used for grouping.
     */
    String[] groupColumns() default {};

    /**
     * Expressions specifying the order in which rows in a returned cursor should be sorted.
     */
    String orderBy() default "";

    /**
     * The names of columns used for ordering.
     */
    String[] orderColumns() default {};

    /**
     * The number of rows to skip before returning rows in a cursor.
     */
    int offset() default -1;

    // A default of -1, the same as offset, because an int member can never be left null. Also note
    // that select has no default and must always be given. Union has no name member, unlike View,
    // and appears as the element type of View.unions.
    int limit() default -1;

    /**
     * The names of columns returned in the query.
     */
    String[] select();
}
