/*
 * Pairs a database file's name and version with the manager that creates and upgrades its schema.
 */
package com.baidu.browser.core.database;

public class DbVersionInfo {
    String name;
    int version;
    IDbVersionManager versionManager;

}
