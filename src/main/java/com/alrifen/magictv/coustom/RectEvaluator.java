/*
 * Interpolates between two Rects for Android property animations, moving each edge linearly by the
 * animation fraction.
 */
package com.alrifen.magictv.coustom;

import android.animation.TypeEvaluator;
import android.graphics.Rect;
import androidx.annotation.NonNull;

class RectEvaluator implements TypeEvaluator<Rect> {

    /**
     * Every evaluate call overwrites and returns this same Rect, so a caller that keeps a result
     * past the next call must copy it.
     */
    private final Rect mCacheRect = new Rect();

    @Override
    @NonNull
    public Rect evaluate(float fraction, @NonNull Rect startValue, @NonNull Rect endValue) {
        // The cast truncates toward zero, e.g. left 0 to 100 at fraction 0.25 gives 0 + (int) 25.0
        // = 25.
        int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);
        mCacheRect.set(left, top, right, bottom);
        return mCacheRect;
    }

}
