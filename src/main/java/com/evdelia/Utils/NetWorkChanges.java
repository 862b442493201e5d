/*
 * Two static string helpers: one percent-encodes the non-ASCII characters and spaces in a URL-like
 * string, the other splits a message on '|'.
 */
package com.evdelia.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NetWorkChanges {


    public static String utf8Togb2312(String str) {

        String retString = "";

        try {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                // Each char above 0x7F and each space becomes its UTF-8 percent escape, so "a b中"
                // becomes "a%20b%E4%B8%AD". Every other ASCII char, such as '?' or '%', is copied
                // unchanged.
                if ((c > 0x7F || c == ' ') && c != ':' && c != '/') {
                    //转为字符串
                    String utf8str = "" + c;
                    //对字符进行编码
                    // Only this character's code is adjusted (space "+" becomes "%20"), so a "+",
                    // "%28" or "%29" already in the URL is left as it is.
                    retString = retString + URLEncoder.encode(utf8str, "utf-8").replace("+", "%20");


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
        // The pipe is escaped because split takes a regex. Trailing empty pieces are dropped, so
        // "a||b|" gives [a, , b].
        String[] haha = message.split("\\|");
        List<String> list = new ArrayList<>();
        for (String h : haha) {
            list.add(h);
        }
        return list;
    }
}
