package com.baidu.netdisk.flutter.route

/**
 * Native Router与目标页面的约定契约
 */
object FileMigrationRoute {

    //网盘内部页面跳转
    internal const val FILE_MIGRATION_HOME_PATH = "youth/flutter/file_migration/home"
}
