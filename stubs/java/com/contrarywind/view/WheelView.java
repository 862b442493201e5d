// Stand-in for Android-PickerView's WheelView (com.contrarywind.view); only its divider type is used.
package com.contrarywind.view;

public class WheelView {
    /** FILL draws the divider across the wheel, WRAP only under the text. */
    public enum DividerType { FILL, WRAP }
}
