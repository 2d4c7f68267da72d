/*
 * Serializable root type shared by ad models.
 */
package com.baidu.searchbox.ad.dazzle;

import java.io.Serializable;

public abstract class AdBaseModel implements Serializable{
}
