/*
 * Empty package-private marker interface with no members in the config package.
 */
package com.baidu.abtest.config;

interface ConfigMarker {
}
