/*
 * Holds login mode codes; BOX_SMS_LOGIN has the value 1.
 */
package com.baidu.searchbox.novel.accountadapter.interfaces;

public interface ILoginMode {
    int BOX_SMS_LOGIN = 1;
}
