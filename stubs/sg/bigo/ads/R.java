// Stand-in for the Bigo Ads SDK's resource class (sg.bigo.ads.R), which no registry here serves:
// its white colour, taken from the framework's.
package sg.bigo.ads;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int white = android.R.color.white;

        private color() {
        }
    }
}
