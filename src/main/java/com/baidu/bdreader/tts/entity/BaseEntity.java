/*
 * Empty Serializable base type with no fields or behaviour.
 */
package com.baidu.bdreader.tts.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable{
}
