/*
 * A Callable returning V, the task type a DoveRequest carries.
 */
package com.baidu.netdisk.dove

import java.util.concurrent.Callable

interface DoveTask<V> : Callable<V>
