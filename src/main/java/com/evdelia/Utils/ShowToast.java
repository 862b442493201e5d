package com.evdelia.Utils;

import android.content.Context;
import android.widget.Toast;

//全局Toast函数
public class ShowToast {
    private static Toast toast;
    public static void showToast( Context mContext,String str){
        // One Toast is reused, so quick calls replace its text instead of queueing; the first
        // caller's application context stays held.
        if(toast == null){
            toast = Toast.makeText(mContext.getApplicationContext(), str, Toast.LENGTH_SHORT);
        }else{
            toast.setText(str);
        }
        toast.show();
    }
}
