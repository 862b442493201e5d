/*
 * Adds nothing to BaseBean and is not declared Serializable.
 */
package com.evdelia.modle.bean;

public class VideoRecordBean extends BaseBean {
}
