// Stand-in for com.mackhartley.roundedprogressbar.RoundedProgressBar (a progress bar view from JitPack,
// not served by any registry): a rounded track filled to the given percentage, optionally animated.
package com.mackhartley.roundedprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundedProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private double percentage;
    private ValueAnimator animator;

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colours are fixed here and no XML attribute is read, unlike the library, whose rpb
        // attributes set the colours and the corner radius.
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        setMinimumHeight((int) (12 * context.getResources().getDisplayMetrics().density));
    }

    public void setProgressPercentage(double percentage, boolean shouldAnimate) {
        if (animator != null) {
            animator.cancel();
        }
        if (!shouldAnimate) {
            this.percentage = percentage;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat((float) this.percentage, (float) percentage);
        animator.addUpdateListener(a -> {
            this.percentage = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        rect.right = (float) (getWidth() * percentage / 100);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
