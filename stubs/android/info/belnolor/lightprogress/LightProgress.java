package info.belnolor.lightprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for the maker's LightProgress library (served by no registry): an indeterminate
 * progress bar, a light segment running along a dim track while {@link #animator} runs.
 */
public class LightProgress extends View {
    /** Drives the light; start it (or call startAnimation()) to show progress. */
    public ValueAnimator animator;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float phase;

    public LightProgress(Context context) {
        this(context, null);
    }

    public LightProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#3329B6F6"));
        lightPaint.setColor(Color.parseColor("#29B6F6"));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void startAnimation() {
        if (!animator.isStarted()) animator.start();
    }

    public void stopAnimation() {
        animator.cancel();
        phase = 0f;
        invalidate();
    }

    public boolean isAnimating() {
        return animator.isStarted() || animator.isRunning();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = Math.round(4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, h, trackPaint);
        if (isAnimating()) {
            float segment = w * 0.3f;
            float start = -segment + (w + segment) * phase;
            canvas.drawRect(start, 0, start + segment, h, lightPaint);
        }
    }
}
