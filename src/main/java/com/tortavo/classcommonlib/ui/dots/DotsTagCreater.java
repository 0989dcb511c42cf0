/*
 * Holds ten base mark tags in a static list and serves them in two ways. getDotTag returns a fresh
 * copy for one type key. create returns a larger list for the tag cloud that reuses the base beans
 * themselves.
 */
package com.tortavo.classcommonlib.ui.dots;

import java.util.ArrayList;
import java.util.List;

public class DotsTagCreater {

    public static List<DotTagBean> dotTagBeans = new ArrayList<>();

    static {
        dotTagBeans.add(new DotTagBean("1","重点","#E0B35F"));
        dotTagBeans.add(new DotTagBean("2","笑点","#BCCEDA"));
        dotTagBeans.add(new DotTagBean("3","槽点","#86BBBA"));
        dotTagBeans.add(new DotTagBean("4","考点","#BF2D3A"));
        dotTagBeans.add(new DotTagBean("5","高频","#C67987"));
        dotTagBeans.add(new DotTagBean("6","必考","#AF6D55"));
        dotTagBeans.add(new DotTagBean("7","易错","#99C9BE"));
        dotTagBeans.add(new DotTagBean("8","难点","#A79782"));
        dotTagBeans.add(new DotTagBean("9","段子","#CCE1F4"));
        dotTagBeans.add(new DotTagBean("10","开车","#FBC9BE"));
    }

    /**
     * Linear scan that returns a copy of the first bean whose type equals the argument, so the
     * template is never handed out; for example, "4" gives a new bean named 考点 with count 0. An
     * unknown type returns null.
     */
    public static DotTagBean getDotTag(String type){
        for (int i = 0;i<dotTagBeans.size();i++){
            DotTagBean bean =  dotTagBeans.get(i);
            if (bean.getType().equals(type)){
                return bean.copy();
            }
        }
        return null;
    }

    public static List<DotTagBean> create(){
        // Adds the ten base beans five times, giving 50 entries. All five entries for a tag are
        // the same object, so a change to one shows at all five positions.
        List<DotTagBean> list = new ArrayList<>();
        list.addAll(dotTagBeans);
        list.addAll(dotTagBeans);
        list.addAll(dotTagBeans);
        list.addAll(dotTagBeans);
        list.addAll(dotTagBeans);
        return list;
    }
}
