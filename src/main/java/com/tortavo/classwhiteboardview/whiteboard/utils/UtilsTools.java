/*
 * Static helpers for comparing integer lists and for checking whether an Activity is finishing or
 * destroyed, plus a main that prints the result of getOnlyList1 for a sample.
 */
package com.tortavo.classwhiteboardview.whiteboard.utils;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UtilsTools {


    /**
     * Returns the values of list2 that were already added, either from list1 or from earlier in
     * list2, so list1 {1} and list2 {2, 2} give {2}. Neither list may be null.
     */
    public static Set<Integer> getSomeList(List<Integer> list1, List<Integer> list2) {
        Set<Integer> list = new HashSet<>();   //存放  重复的
        Set<Integer> set = new HashSet<>();

        for (int i = 0; i < list1.size(); i++) {
            set.add(list1.get(i));
        }

        for (int i = 0; i < list2.size(); i++) {
            if (!set.add(list2.get(i))) {
                list.add(list2.get(i));
            }
        }

        return list;
    }

    //获取 第一个list 不存在第二个list 的结果
    public static List<Integer> getOnlyList1(List<Integer> list1, List<Integer> list2) {

        List<Integer> temp = new ArrayList<Integer>();


        if (list1 == null) {
            return temp;
        }

        // list2 must not be null. The order and duplicates of list1 are kept, so {1, 2, 4} minus
        // {2, 3, 4} gives [1].
        for (Integer s : list1) {
            boolean flag = false;
            for (Integer black : list2) {
                if (s.equals(black)) {
                    flag = true;
                    break;
                }
            }

            if (!flag) {
                temp.add(s);
            }

        }
        return temp;
    }

    public static void main(String[] args) {
        Integer[] listStr1 = {1, 2, 4};
        Integer[] listStr2 = {2, 3, 4};

        List<Integer> list1 = Arrays.asList(listStr1);
        List<Integer> list2 = Arrays.asList(listStr2);
        List<Integer> list3 = getOnlyList1(list1, list2);
        for (Integer s : list3) {
            System.out.println(s);
        }


    }



    /**
     * activity 是否销毁
     *
     * @param activity Activity
     * @return true  销毁  false 没有销毁
     */
    public static boolean isDestroy(Activity activity) {

        // isDestroyed is checked only on API 17 and above; below that, only null and finishing
        // count.
        return activity == null || activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());

    }





}
