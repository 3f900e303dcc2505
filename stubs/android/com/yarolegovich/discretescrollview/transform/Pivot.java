package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Stand-in for DiscreteScrollView's pivot (served by no registry here): the point an item scales around. */
public class Pivot {
    public static final int AXIS_X = 0;
    public static final int AXIS_Y = 1;
    private static final int PIVOT_CENTER = -1;
    private static final int PIVOT_MAX = -2;

    private final int axis;
    private final int pivotPoint;

    public Pivot(int axis, int pivotPoint) {
        this.axis = axis;
        this.pivotPoint = pivotPoint;
    }

    public void setOn(View view) {
        if (axis == AXIS_X) {
            view.setPivotX(pivotPoint == PIVOT_CENTER ? view.getWidth() * 0.5f : pivotPoint == PIVOT_MAX ? view.getWidth() : pivotPoint);
        } else {
            view.setPivotY(pivotPoint == PIVOT_CENTER ? view.getHeight() * 0.5f : pivotPoint == PIVOT_MAX ? view.getHeight() : pivotPoint);
        }
    }

    /**
     * Only CENTER here, while the library's Pivot.X also has LEFT and RIGHT.
     */
    public enum X {
        CENTER(PIVOT_CENTER);

        private final int pivotPoint;

        X(int pivotPoint) {
            this.pivotPoint = pivotPoint;
        }

        public Pivot create() {
            return new Pivot(AXIS_X, pivotPoint);
        }
    }

    /**
     * No TOP here, unlike the library's Pivot.Y.
     */
    public enum Y {
        CENTER(PIVOT_CENTER), BOTTOM(PIVOT_MAX);

        private final int pivotPoint;

        Y(int pivotPoint) {
            this.pivotPoint = pivotPoint;
        }

        public Pivot create() {
            return new Pivot(AXIS_Y, pivotPoint);
        }
    }
}
