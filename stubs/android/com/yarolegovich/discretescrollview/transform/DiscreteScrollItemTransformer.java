package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Stand-in for DiscreteScrollView's item transformer (served by no registry here). position is
 * the item's distance from the centre in item widths: 0 centred, -1 one to the left, 1 one to
 * the right (clamped to [-1, 1]).
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
