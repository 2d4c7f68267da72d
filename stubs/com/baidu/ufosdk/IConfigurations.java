/*
 * Stand-in for the feedback SDK (com.baidu.ufosdk), which no registry serves: the settings the app
 * hands it at start-up.
 */
package com.baidu.ufosdk;

public interface IConfigurations {
}
