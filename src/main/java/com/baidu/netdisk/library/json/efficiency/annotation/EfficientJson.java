package com.baidu.netdisk.library.json.efficiency.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model that reads and writes itself: a static getEfficiencyJsonFields() gives the reader
 * of each key, a (Gson, HashMap<String, Value>) constructor builds it from the values read, and
 * writeJson(Gson, JsonWriter) writes its keys. EfficientAdapterFactory serves such models to Gson.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EfficientJson {
}
