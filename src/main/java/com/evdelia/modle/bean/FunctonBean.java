/*
 * Adds no members to BaseBean; the Serializable it declares is already inherited.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class FunctonBean extends BaseBean implements Serializable{
}
