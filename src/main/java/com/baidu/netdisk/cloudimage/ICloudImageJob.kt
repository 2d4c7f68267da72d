/*
 * Declares an empty interface, so implementers take on no methods.
 */
package com.baidu.netdisk.cloudimage

interface ICloudImageJob
