/*
 * Declares an empty public class with no fields or methods.
 */
package com.evdelia.newFdUI.adapter;

public class HeGeZhengItemAdapter   {
}
