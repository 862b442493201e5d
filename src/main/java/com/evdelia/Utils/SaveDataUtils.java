/*
 * Holds one process-wide mutable list that any class can read, change or replace.
 */
package com.evdelia.Utils;

import com.evdelia.modle.bean.JianGuanListBean1;

import java.util.ArrayList;
import java.util.List;

public class SaveDataUtils {

    public static List<JianGuanListBean1.ReturnDateBean> list= new ArrayList<>();

}
