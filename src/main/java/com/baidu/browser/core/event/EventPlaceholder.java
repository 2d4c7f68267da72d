/*
 * Declares a public class with no fields or methods.
 */
package com.baidu.browser.core.event;

public class EventPlaceholder {
}
