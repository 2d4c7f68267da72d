/*
 * Empty package-private marker interface with no members in the statistic package.
 */
package com.baidu.abtest.statistic;

interface StatisticMarker {
}
