/*
 * Gives access to the DatabaseOpenHelper behind an implementer.
 */
package com.baidu.netdisk.db;

public interface IOpenable {
    DatabaseOpenHelper getOpenHelper();
}
