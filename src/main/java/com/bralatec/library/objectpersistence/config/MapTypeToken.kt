/*
 * Type token that lets JSON parsing produce a Map<String, String>.
 */
package com.bralatec.library.objectpersistence.config

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, String>>()
