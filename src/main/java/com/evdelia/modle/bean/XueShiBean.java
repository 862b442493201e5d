/*
 * Adds no fields to BaseBean, only Serializable.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class XueShiBean extends BaseBean implements Serializable {
}
