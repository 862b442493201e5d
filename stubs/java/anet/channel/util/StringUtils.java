// Stand-in for anet.channel.util.StringUtils (shipped inside the Umeng push SDK): only isBlank.
package anet.channel.util;

public class StringUtils {
    /** True for null, "" or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
