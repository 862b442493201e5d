package com.evdelia.Utils;

/**
 * Holds the listener through which a picked date reaches a screen.
 */
public class DataUtils {

    public interface DataLinstener {
        void setDataTime(String start, String end);
    }
}
