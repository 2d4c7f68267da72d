/* Stand-in for the module router runtime (outside code, not served): marks a caller's copy of a module's bean. */
package com.lanbevo.annotations.source

@Retention(AnnotationRetention.BINARY)
annotation class RGeneratedValue(val fpc: String = "")
