/*
 * Adds Closeable to indexed reading, so a value source can be released, for example within use.
 */
package com.bralatec.library.objectpersistence.utils

import java.io.Closeable

interface ArrayValueCloseable<U> : ArrayValue<U>, Closeable
