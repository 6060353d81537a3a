package ad.octopusx.mraid;

public interface Mraid {

    public enum MraidEvent {
        error,
        ready,
        sizeChange,
        stateChange,
        viewableChange
    }

    public enum MraidFeature {
        sms,
        tel,
        calendar,
        storePicture,
        inlineVideo
    }

    public enum PlacementType {
        inline,
        interstitial
    }

    public enum ViewState {
        Loading,
        Default,
        Expanded,
        Resized,
        Hidden
    }

    public static final class Codes {
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int THREE = 3;
        public static final int FOUR = 4;
        public static final int FIVE = 5;
        public static final int SIX = 6;
        public static final int SEVEN = 7;
        public static final int[] ALL_VALUES = {1, 2, 3, 4, 5, 6, 7};

        protected Codes() {
        }

        public static int[] copyValues() {
            return (int[]) ALL_VALUES.clone();
        }
    }
}
