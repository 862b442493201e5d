// Stand-in for anet.channel.util.Utils (shipped inside the Umeng push SDK): the app only uses
// Utils.class as a lock object.
package anet.channel.util;

public class Utils {
}
