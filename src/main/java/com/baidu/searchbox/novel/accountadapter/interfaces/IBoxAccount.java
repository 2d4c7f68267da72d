/*
 * Exposes the current account's user id to the novel code.
 */
package com.baidu.searchbox.novel.accountadapter.interfaces;

public interface IBoxAccount {

    String getUid();
}
