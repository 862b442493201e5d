/*
 * Sorts GetKeJianBean.ReturnDateBean items by CurrTime, parsed as a number, in ascending order of
 * the integer part; an item whose CurrTime fails to parse compares as equal to the other.
 */
package com.evdelia.modle;

import com.evdelia.modle.bean.GetKeJianBean;

import java.util.Comparator;

public class Order implements Comparator<GetKeJianBean.ReturnDateBean>
{
    @Override
    public int compare(GetKeJianBean.ReturnDateBean lhs, GetKeJianBean.ReturnDateBean rhs)
    {
        try
        {
            double ldata = Double.valueOf(lhs.CurrTime);
            double rdata = Double.valueOf(rhs.CurrTime);
            // Both values are truncated before subtracting: "12.7" vs "3.2" gives 12 − 3 = 9, so
            // lhs sorts after, while "5.9" vs "5.1" gives 0.
            return (int) ldata - (int) rdata;
        } catch (Exception e)
        {
            // A null or non-numeric CurrTime throws inside the try and ends up here.
            return 0;
        }
    }
}
