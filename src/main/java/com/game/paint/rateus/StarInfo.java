package com.game.paint.rateus;

/**
 * What one star of the rate-us dialog stands for; RateUsManager keeps it as the star view's tag.
 */
public final class StarInfo {
    public int rating;
    public String title;
    public String description;
}
