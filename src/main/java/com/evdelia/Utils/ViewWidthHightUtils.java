/*
 * Returns a view's natural height or width by measuring it without limits; a spec of 0 also means
 * UNSPECIFIED with size 0, and a null view gives 0.
 */
package com.evdelia.Utils;

import android.view.View;

//获取View的宽或高
public class ViewWidthHightUtils {
    public static int getWidthHight(View view,boolean isHight){
        if(view == null)return 0;
        int result ;
        if(isHight){
            view.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), 0);
            result = view.getMeasuredHeight();
        }else{
            view.measure(0, View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            result = view.getMeasuredWidth();
        }
        return  result;
    }
}
