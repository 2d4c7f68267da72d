/*
 * Marks a field with the database column name it maps to.
 */
package com.baidu.searchbox.discovery.novel.database.db;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Documented
public @interface TableColumn {

    String name();

}
