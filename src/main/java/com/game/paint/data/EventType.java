/*
 * Kinds of event, each carrying a fixed numeric code and a mutable flag that records whether its
 * guide has been shown.
 */
package com.game.paint.data;

public enum EventType {
    CARD(1),
    PUZZLE(2),
    BADGE(3),
    SCRATCHCARD(10000);

    private final int type;

    /**
     * Stored on the enum constant itself, so a single value is shared by every user of that
     * constant. markGuideShown and setShownGuide both write it.
     */
    private boolean shownGuide;

    EventType(int type) {
        this.type = type;
    }

    public final boolean getShownGuide() {
        return shownGuide;
    }

    public final int getType() {
        return type;
    }

    public final void markGuideShown() {
        shownGuide = true;
    }

    public final void setShownGuide(boolean shownGuide) {

        this.shownGuide = shownGuide;
    }

    public final boolean isShownGuide() {
        return shownGuide;
    }
}
