/*
 * Turns a settings object into the JSON text of one config section.
 */
package com.baidu.netdisk.minosagent.config;

public interface IConfigGenerator<T> {

    String generate(T t);
}
