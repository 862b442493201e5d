/*
 * Adds no members; it is BaseBean's status fields under its own type.
 */
package com.evdelia.modle.bean;

public class ForGetPassBean extends BaseBean {
}
