/*
 * Reports whether push alerts are enabled; it always returns true.
 */
package app.push.alert;

public class PushSwitch {
    public static boolean isEnabled() {
        boolean res = true;
        return res;
    }
}
