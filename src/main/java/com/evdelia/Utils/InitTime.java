/*
 * Builds and shows wheel date pickers and passes the confirmed selection, formatted as text, to a
 * RefreshDateInterface. Both picker methods set the same appearance, start the wheels at the
 * current time and cap selection at midnight of the current day through endDate1. They differ only
 * in which wheels are shown and the output pattern. The nested interfaces that extend
 * RefreshDateInterface supply refreshText as a default that forwards to their own single method,
 * so each can be passed straight to the pickers.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.evdelia.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class InitTime {
    /**
     * Only the most recently built picker is kept; each call to either picker method replaces it.
     */
    private static TimePickerView pvCustomTime;

    /*
     *设置年
     * */
    public static void initTimePickerUp(Context mContext, final RefreshDateInterface dateInterface) {
        Calendar startCalendar = Calendar.getInstance();
        // The builder chain shows only the year wheel (the first of the six setType flags), starts
        // at now, and sets the range with no start and endDate1 as the end. On confirm, the
        // listener formats the date with "yyyy" and passes it on.
        pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateString = TimeUtils.getDatePattern(date, "yyyy");
                dateInterface.refreshText(dateString);
            }
        }).setDate(startCalendar)
                .setRangDate(null, endDate1())
                .setType(new boolean[]{true, false, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(R.color.green_color)
                .setCancelColor(R.color.green_color)
                .setTitleColor(R.color.color_333333)
                .isCenterLabel(false)
                .setContentTextSize(16)
                .setTextColorCenter(mContext.getResources().getColor(R.color.color_333333))
                .setTextColorOut(mContext.getResources().getColor(R.color.can_color))
                .setLineSpacingMultiplier(3)
                .setLabel("年", "", "", "", "", "")
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(mContext.getResources().getColor(R.color.green_color))
                .setSubmitColor(mContext.getResources().getColor(R.color.green_color))
                .setCancelColor(mContext.getResources().getColor(R.color.green_color))
                .isDialog(false)
                .build();
        // Shown as an embedded picker rather than a dialog, right after it is built.
        pvCustomTime.show();
    }

    /**
     * Callback that carries a start string and an end string.
     */
    public interface DataLinstener {
        void setDataTime(String start, String end);
    }

    public interface RefreshDateInterface {
        void refreshText(String date);
    }

    /**
     * Lets a caller implement only onTimePicker, because refreshText forwards the picked string to
     * it.
     */
    public interface DateTimePickCallBack extends RefreshDateInterface {
        void onTimePicker(String time);

        default void refreshText(String date) {
            onTimePicker(date);
        }
    }

    /**
     * Same forwarding as DateTimePickCallBack, but to doTime.
     */
    public interface CallTime extends RefreshDateInterface {
        void doTime(String time);

        default void refreshText(String date) {
            doTime(date);
        }
    }

    public interface OnGetTime extends RefreshDateInterface {
        void todo(String time);

        default void refreshText(String date) {
            todo(date);
        }
    }



    /**
     * 设置可以选择的最大时间（今天零点）
     */
    private static Calendar endDate1() {
        // Formats now as "yyyy,MM,dd", splits on commas and rebuilds the date at 00:00:00. The
        // month is reduced by one because Calendar months start at 0, so "07" becomes 6, which is
        // July.
        Calendar endDate = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy,MM,dd");
        long currentTime = System.currentTimeMillis();
        String s = simpleDateFormat.format(Long.valueOf(currentTime));
        String[] split = s.split(",");

        //最大时间
        int endYear = Integer.parseInt(split[0]);
        int endMonth = Integer.parseInt(split[1]) - 1;
        int endDay = Integer.parseInt(split[2]);
        endDate.set(endYear, endMonth, endDay, 0, 0, 0);

        return endDate;
    }


    /*
    *
    * 设置年 月的时间选择器
    * */
    public static void initTimePickerUp2(Context mContext, final RefreshDateInterface dateInterface) {
        Calendar startCalendar = Calendar.getInstance();
        // Same as initTimePickerUp, but with the year and month wheels shown and the result
        // formatted as "yyyy-MM".
        pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String dateString = TimeUtils.getDatePattern(date, "yyyy-MM");
                dateInterface.refreshText(dateString);
            }
        }).setDate(startCalendar)
                .setRangDate(null, endDate1())
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(R.color.green_color)
                .setCancelColor(R.color.green_color)
                .setTitleColor(R.color.color_333333)
                .isCenterLabel(false)
                .setContentTextSize(16)
                .setTextColorCenter(mContext.getResources().getColor(R.color.color_333333))
                .setTextColorOut(mContext.getResources().getColor(R.color.can_color))
                .setLineSpacingMultiplier(3)
                .setLabel("年", "月", "", "", "", "")
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(mContext.getResources().getColor(R.color.green_color))
                .setSubmitColor(mContext.getResources().getColor(R.color.green_color))
                .setCancelColor(mContext.getResources().getColor(R.color.green_color))
                .isDialog(false)
                .build();
        pvCustomTime.show();
    }


}
