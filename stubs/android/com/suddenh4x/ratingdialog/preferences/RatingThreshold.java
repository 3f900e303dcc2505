package com.suddenh4x.ratingdialog.preferences;

/** Stand-in for AwesomeAppRating's threshold (served by no registry here): the lowest rating sent to the store. */
public enum RatingThreshold {
    ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

    private final int stars;

    RatingThreshold(int stars) {
        this.stars = stars;
    }

    public int getStars() {
        return stars;
    }
}
