/*
 * Declares an empty package-private interface with no members.
 */
package com.baidu.searchbox.developer;

interface DeveloperStub {

}
