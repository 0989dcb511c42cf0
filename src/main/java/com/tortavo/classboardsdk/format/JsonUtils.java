/*
 * Reads a message's shape type and steps through four-digit, zero-padded page ids.
 */
package com.tortavo.classboardsdk.format;

import com.alibaba.fastjson.JSONObject;

public class JsonUtils {


    /**
     * A missing "type" or a parse failure returns -1 instead of throwing.
     */
    public static int getShapeTypeBy(String json){

        try {
            JSONObject jsonObject=JSONObject.parseObject(json);
            int type=jsonObject.getInteger("type");
            return type;

        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }

    }


    /**
     * 下一页
     */
    public static String nextPage(String pageId){
        // "0009" becomes 10, which is formatted as "0010"; "9999" becomes 10000, which falls
        // outside every branch and comes back as "0001".
        int nextNum=Integer.parseInt(pageId);
        nextNum++;

        return numToPageId(nextNum);
    }

    /**
     *  前一页
     */
    public static String prePage(String pageId){
        int preNum=Integer.parseInt(pageId);
        // Page 1 has no previous page, so null is returned; "0002" gives "0001".
        if(preNum<=1){
            return null;
        }

        preNum--;
        return numToPageId(preNum);
    }

    // num 转为pageId
    public static String numToPageId(int num){

        // Pads to four digits, for example 7 becomes "0007" and 123 becomes "0123".
        if(num<10){
            return "000"+num;
        }
        else if(num<100){
            return "00"+num;
        }
        else if(num<1000){
            return "0"+num;
        }
        else if( num<10000){
            return ""+num;
        }

        return "0001";
    }



    /**
     * Runs prePage on "0002" and prints "0001".
     */
    public static void main(String[] args) {

        String s=prePage("0002");
        System.out.println(s);
    }

}
