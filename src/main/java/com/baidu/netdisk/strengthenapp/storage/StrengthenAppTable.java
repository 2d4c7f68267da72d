/*
 * Holds the table name shared by the database helper and provider.
 */
package com.baidu.netdisk.strengthenapp.storage;

interface StrengthenAppTable {

    /** 表名 */
    String TABLE_NAME = "strengthen_app_list";

}
