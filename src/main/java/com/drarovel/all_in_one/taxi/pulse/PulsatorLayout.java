/*
 * Draws one expanding, fading circle behind the children. A ValueAnimator runs from 0 to 1 each
 * second, each frame invalidates the view, and onDraw turns the current fraction into radius and
 * alpha. start and stop drive the animator, and the started flag lets the pulse resume after the
 * view is detached and reattached.
 */
package com.drarovel.all_in_one.taxi.pulse;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws a circle that grows from the centre and fades out, once a second, between start() and
 * stop().
 */
public class PulsatorLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    private boolean started;

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this call the circle would never be
        // painted.
        setWillNotDraw(false);
        paint.setColor(Color.parseColor("#3498db"));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> invalidate());
    }

    public void start() {
        started = true;
        animator.start();
    }

    public void stop() {
        started = false;
        animator.cancel();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator.isRunning()) {
            float fraction = animator.getAnimatedFraction();
            // Example: at fraction 0.25 the alpha is (int) (255 * 0.75) = 191, and in a 200 x 100
            // view at fraction 0.5 the radius is 0.5 * 100 / 2 = 25, so the circle grows until it
            // touches the shorter side.
            paint.setAlpha((int) (255 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, fraction * Math.min(getWidth(), getHeight()) / 2f, paint);
        }
    }
}
