/*
 * Stand-in for the module router runtime (outside code, not served): the errors a route raises.
 */
package com.lanbevo.route.exception

/** A query or result value is not of the type the other side declares. */
class BadValueException(expected: String, actual: String) :
    RuntimeException("expected $expected but got $actual")

/** The declared type of a value could not be read. */
class BadTypeException(type: String) : RuntimeException("cannot resolve type $type")

/** No module answers the path, or the request's version is newer than the router's. */
class BadPathOrVersionException(path: String) : RuntimeException("bad path or version: $path")
