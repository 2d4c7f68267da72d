package com.baidu.netdisk.filelist.domain

/**
 * 不中断，始终继续执行下一个UseCase
 */
const val NO_BREAK = 0

/**
 * 任意一个UseCase返回true即终止
 */
const val BREAK_ON_ANY = 1

/**
 * 任意一个UseCase返回false即终止
 */
const val BREAK_ON_ALL = 2
