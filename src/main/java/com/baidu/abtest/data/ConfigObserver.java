/*
 * Declares a package-private interface that has no methods.
 */
package com.baidu.abtest.data;

interface ConfigObserver {

}
