package com.baidu.netdisk.cloudfile.storage.db;

public final class DatabaseInfo {


    /**
     * the name of database
     */
    public static final String DATABASE_NAME = "netdisk.db";

}
