/*
 * Two list helpers: an integer range builder and a loop that maps items into a caller's list.
 */
package com.evdelia.newFdUI.acitivity;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    /**
     * Returns from through from + n inclusive, which is n + 1 values: range(3, 2) gives [3, 4, 5],
     * and n = -1 gives an empty list.
     */
    public static List<Integer> range(int from, int n) {
        List<Integer> listArr = new ArrayList<>();
        for (int i = from; i < from + n + 1; i++) {
            listArr.add(i);
        }
        return listArr;
    }

    /**
     * Appends f's result for each item, in order; resultArr is not cleared first.
     */
    public static <T1, T2> void mapTo(List<T1> arr, List<T2> resultArr, Action1<T1, T2> f) {
        for (T1 v : arr) {
            resultArr.add(f.action(v));
        }
    }
    public  interface Action1<T1, T2> {
        T2 action(T1 item);
    }

}
