/* Stand-in for the module router runtime (outside code, not served): marks a module's bean handed out by a route. */
package com.lanbevo.annotations.route

@Retention(AnnotationRetention.BINARY)
annotation class RValue
