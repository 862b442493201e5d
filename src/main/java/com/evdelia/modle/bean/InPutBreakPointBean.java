/*
 * Adds no fields or methods, so a reply read into it carries only what BaseBean declares.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class InPutBreakPointBean extends BaseBean implements Serializable {
}
