/*
 * Declares an empty class with no fields or methods.
 */
package com.evdelia.adapter;

public class PictureHeGeZhengAdapter {}
