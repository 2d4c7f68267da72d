/*
 * Empty package-private interface without members, usable as a type within this package.
 */
package com.baidu.abtest;

interface ExperimentMarker {
}
