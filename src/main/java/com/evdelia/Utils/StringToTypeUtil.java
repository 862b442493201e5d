/*
 * Maps integer course type and class codes to display values for course items: a background color,
 * a Chinese title with a category suffix, and a dialog background drawable. Each method is a
 * stateless switch, and a code that is not listed gets a fallback value instead of an error.
 */
package com.evdelia.Utils;

import android.graphics.Color;

import com.evdelia.R;

//处理Itemet课程项目公用方法
public class StringToTypeUtil {
    /**
     * Codes 1, 5 and 7 share one color, 2, 4 and 8 share another, 3 and 9 share a third, and 6 has
     * its own; any other code, including 0, gets the same color as 2.
     */
    public static int getGoryToColor( int type){
        int backColor;
        switch (type) {
            case 1:
            case 5:
                backColor= Color.parseColor("#74D572");
                break;
            case 2:
            case 4:
            case 8:
                backColor=Color.parseColor("#297BF6");
                break;
            case 3:
            case 9:
                backColor=Color.parseColor("#ED4D3D");
                break;
            case 6:
                backColor=Color.parseColor("#F49C14");
                break;
            case 7:
                backColor=Color.parseColor("#74D572");
                break;
            default:
                backColor= Color.parseColor("#297BF6");
        }
        return backColor;
    }
    //字符转换工具
    public static String getStringToType(int type,int Class){
        // Starts empty, so an unmatched type yields only the suffix; for example type 7 with Class
        // 3 returns " - 危运" with its leading space.
        String newStr = "";
        switch (type) {
            case 0:
                newStr = "出租汽车驾驶员继续教育学习";
                break;
            case 1://安全文明驾驶
                newStr = "安全文明驾驶教育专项行动学习";
                break;
            case 2:
                newStr = "道路运输驾驶员继续教育学习";
                break;
            case 3://道路运输驾驶员安全文明驾驶学习
                newStr = "道路运输驾驶员安全文明驾驶学习";
                break;
            case 4://两类人员
                newStr = "两类人员";
                break;
        }
        // Class codes 7, 8 and 9 append the same suffixes as 1, 2 and 3; for example type 2 with
        // Class 1 gives "道路运输驾驶员继续教育学习 - 货运".
        switch (Class) {
            case 1:
                newStr += " - 货运";
                break;
            case 2:
                newStr += " - 客运";
                break;
            case 3:
                newStr += " - 危运";
                break;
            case 4:
                newStr += " - 专项";
                break;
            case 5://巡游车
                newStr += " - 巡游车";
                break;
            case 6://网约车
                newStr += " - 网约车";
                break;
            case 7:
                newStr += " - 货运";
                break;
            case 8:
                newStr += " - 客运";
                break;
            case 9:
                newStr += " - 危运";
                break;
            default:
                newStr += "";
        }
        return newStr;
    }

    //弹窗背景返回
    public static int getGoryToBackground(int type){
        // dialog_learning is the fallback for any type not matched below.
        int dialogistId = R.drawable.dialog_learning;
        switch (type) {
            case 1:
            case 7:
                dialogistId = R.drawable.dialog_freight;
                break;
            case 2:
            case 8:
                dialogistId = R.drawable.dialog_bus;
                break;
            case 3:
            case 9:
                dialogistId = R.drawable.dialog_risk;
                break;
            // The case is 41, not 4, so type 4 falls back to dialog_learning.
            case 41:
                dialogistId = R.drawable.dialog_twopeople;
                break;
            case 6:
                dialogistId = R.drawable.dialog_didi;
                break;
            case 5:
                dialogistId = R.drawable.dialog_taxi;
                break;
        }
        return dialogistId;
    }

}
