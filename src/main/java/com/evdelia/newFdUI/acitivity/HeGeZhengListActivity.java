/*
 * Declares a class with no fields or methods.
 */
package com.evdelia.newFdUI.acitivity;

public class HeGeZhengListActivity {
}
