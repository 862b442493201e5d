/*
 * Wraps the Reservoir key-value cache in static helpers that print and swallow errors: the getters
 * catch any Exception, and put catches IOException. Each typed getter checks that the key exists
 * before reading. It falls back to its default, null unless one is given, when the key is absent
 * or the read throws. The courseware helpers read and write one object under the fixed key
 * "GetCoursewareBean".
 */
package com.evdelia.Utils;

import com.anupcowkur.reservoir.Reservoir;
import com.evdelia.modle.bean.GetCoursewareBean;

import java.io.IOException;

public class ReservoirUtils {

    /**
     * Returns null both for a missing key and for a failed read, so callers cannot tell the two
     * apart.
     */
    public static <T> T get(final String key, Class<T> type) {
        try {
            if (Reservoir.contains(key)) {
                return Reservoir.get(key, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A failed write is only printed, and the caller gets no signal.
     */
    public static void put(final String key, final Object obj) {
        try {
            Reservoir.put(key, obj);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getString(final String key) {
        // The one-argument getters pass a null default, so they return null rather than a
        // primitive default when the key is absent.
        return getString(key, null);
    }

    public static String getString(final String key, final String defValue) {
        try {
            if (Reservoir.contains(key)) {
                return Reservoir.get(key, String.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static Integer getInt(final String key) {
        return getInt(key, null);
    }

    public static Integer getInt(final String key, final Integer defValue) {
        try {
            if (Reservoir.contains(key)) {
                return Reservoir.get(key, Integer.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defValue;
    }

    public static Float getFloat(final String key) {
        return getFloat(key, null);
    }

    public static Float getFloat(final String key, final Float defValue) {
        try {
            if (Reservoir.contains(key)) {
                return Reservoir.get(key, Float.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static Double getDouble(final String key) {
        return getDouble(key, null);
    }

    public static Double getDouble(final String key, final Double defValue) {
        try {
            if (Reservoir.contains(key)) {
                return Reservoir.get(key, Double.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static Boolean getBoolean(final String key) {
        return getBoolean(key, null);
    }

    public static Boolean getBoolean(final String key, final Boolean defValue) {
        try {
            if (Reservoir.contains(key)) {
                return Reservoir.get(key, Boolean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }
    public static GetCoursewareBean getCoursewareInfo() {
        return get("GetCoursewareBean", GetCoursewareBean.class);
    }
    public static void setCoursewareInfo(final GetCoursewareBean coursewareBean) {
        put("GetCoursewareBean", coursewareBean);
    }
    public static void clearCertificationInfo() {
        // Clears by writing null under the same key that setCoursewareInfo uses, instead of
        // removing the key.
        put("GetCoursewareBean", null);
    }
}
