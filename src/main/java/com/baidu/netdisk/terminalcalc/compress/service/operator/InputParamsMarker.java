/*
 * Empty package-private marker interface that declares no members.
 */
package com.baidu.netdisk.terminalcalc.compress.service.operator;

interface InputParamsMarker {
}
