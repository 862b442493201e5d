/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.evdelia.modle;

public class NotificationBean {
}
