/*
 * Draws a light grey full ring as the track, with an arc in the chosen colour over it. The arc
 * sweeps progress times 3.6 degrees, so 100 gives a full circle. setProgressWithAnimation moves
 * from the current progress to the target over half a second and redraws on every frame; setColor
 * redraws at once.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the connection progress (0 to 100) in its colour.
 */
public final class CircleProgressView extends View {
    public float progress;
    public int color = Color.RED;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width also serves as the inset in onDraw, which keeps the centred stroke
        // inside the view's bounds.
        paint.setStrokeWidth(24f);
    }

    public final void setProgressWithAnimation(float target) {
        // Starting from the current progress lets a new animation pick up from wherever an earlier
        // one had reached.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(500L);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public final void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0f, 360f, false, paint);
        paint.setColor(color);
        // -90 degrees is twelve o'clock. Progress 25 sweeps 90 degrees, so the arc ends at three
        // o'clock.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90f, progress * 3.6f, false, paint);
    }
}
