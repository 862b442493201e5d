package com.evdelia.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NetWorkChanges {


    /**
     * A null str throws NullPointerException, which the catch does not handle.
     */
    public static String utf8Togb2312(String str) {

        String retString = "";

        try {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                // Colon and slash are kept unencoded so the URL's scheme and path separators
                // survive.
                if ("".getBytes().length + c > 1 && c != ':' && c != '/') {
                    //转为字符串
                    String utf8str = "" + c;
                    //对字符进行编码
                    retString = retString + URLEncoder.encode(utf8str, "utf-8");

                    // 区分特殊字符
                    //空格
                    retString = retString.replace("+", "%20");

                    //(
                    retString = retString.replace("%28", "(");
                    //)
                    retString = retString.replace("%29", ")");


                } else {
                    //冒号和斜杠直接拼接
                    retString = retString + c;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {

            System.out.println(retString);
        }


        return retString;
    }


    public static List<String> fengezifu(String message) {
        // split drops trailing empty pieces, so "a||b|" gives [a, , b].
        String[] haha = message.split("\\|");
        List<String> list = new ArrayList<>();
        for (String h : haha) {
            list.add(h);
        }
        return list;
    }
}
