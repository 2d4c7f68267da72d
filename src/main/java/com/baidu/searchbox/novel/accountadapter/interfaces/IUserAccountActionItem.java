/*
 * Declares no members; it is an empty interface.
 */
package com.baidu.searchbox.novel.accountadapter.interfaces;

public interface IUserAccountActionItem {
}
