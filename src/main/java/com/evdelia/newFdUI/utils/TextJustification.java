/*
 * Rewraps a TextView's text to a pixel width: words are packed greedily into lines by measured
 * width, each full line gets extra spaces spread over its gaps, and the lines are joined back into
 * one string.
 */
package com.evdelia.newFdUI.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;

public class TextJustification {

    // 按给定宽度两端对齐
    public static void justify(TextView textView, final float width) {
        // Lines are rejoined with single spaces. replaceFirst drops a leading space at the
        // start of the text, if there is one.
        textView.setText(TextUtils.join(" ", lineBreak(textView.getText().toString(), textView.getPaint(), width)).replaceFirst("^\\s", ""));
    }


    private static ArrayList<String> lineBreak(String str, Paint paint, float width) {
        String words[] = str.split("\\s");
        ArrayList<String> strings = new ArrayList<>();
        String line = "";

        for (String w : words) {
            if (paint.measureText(line + " " + w) <= width) {
                line += (line.isEmpty() ? "" : " ") + w;
            } else {
                // count is how many whole space widths fit in the leftover room, truncated toward
                // zero.
                strings.add(justifyLine(line, (int) ((width - paint.measureText(line)) / paint.measureText(" "))));
                line = w;
            }
        }
        strings.add(line);

        return strings;
    }

    private static String justifyLine(String line, int count) {
        String words[] = line.split("\\s");
        String append = " ";

        // 只有一个词时没有间隔可分配
        while (words.length > 1 && count >= words.length - 1) {
            append += " ";
            count -= (words.length - 1);
        }

        String newLine = "";
        int i = 0;
        for (String w : words) {
            // The first count words take one leftover space each; every word, the last included,
            // is followed by the padding, so the line ends in spaces.
            if (i < count)
                newLine += w + " " + append;
            else
                newLine += w + append;
            i++;
        }

        return newLine;
    }

}
