/*
 * Declares an empty class with no members, state or behaviour of its own.
 */
package com.baidu.netdisk.business.guide

class GuidePlaceholder
