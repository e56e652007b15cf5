package com.indicator.draw.drawer;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.indicator.animation.data.type.AnimationValue;
import com.indicator.draw.data.IndicatorConfig;
import com.rd.animation.data.Value;

/**
 * Stand-in for PageIndicatorView's painter (renamed copy, not served): draws one dot at the place
 * given to setup. Only the drop is animated; the other kinds draw the dot's static form.
 */
public class IndicatorPainter {

    private final IndicatorConfig config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int position;
    private int x;
    private int y;

    public IndicatorPainter(@NonNull IndicatorConfig config) {
        this.config = config;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setup(int position, int x, int y) {
        this.position = position;
        this.x = x;
        this.y = y;
    }

    public void drawBasic(@NonNull Canvas canvas, boolean selected) {
        paint.setColor(selected ? config.getSelectedColor() : config.getUnselectedColor());
        canvas.drawCircle(x, y, config.getRadius(), paint);
    }

    /**
     * Draws the plain dot, and the moving selected drop once, from the later drawn of the two
     * animated dots so that neither of them covers it.
     */
    public void drawDrop(@NonNull Canvas canvas, @NonNull Value value) {
        drawBasic(canvas, false);
        int other = config.isInteractiveAnimation()
                ? config.getSelectingPosition() : config.getLastSelectedPosition();
        if (value instanceof AnimationValue && position == Math.max(config.getSelectedPosition(), other)) {
            AnimationValue drop = (AnimationValue) value;
            paint.setColor(config.getSelectedColor());
            canvas.drawCircle(drop.getWidth(), drop.getHeight(), drop.getRadius(), paint);
        }
    }

    public void drawColor(@NonNull Canvas canvas, @NonNull Value value) {
        drawStatic(canvas);
    }

    public void drawScale(@NonNull Canvas canvas, @NonNull Value value) {
        drawStatic(canvas);
    }

    public void drawWorm(@NonNull Canvas canvas, @NonNull Value value) {
        drawStatic(canvas);
    }

    public void drawSlide(@NonNull Canvas canvas, @NonNull Value value) {
        drawStatic(canvas);
    }

    public void drawFill(@NonNull Canvas canvas, @NonNull Value value) {
        drawStatic(canvas);
    }

    public void drawThinWorm(@NonNull Canvas canvas, @NonNull Value value) {
        drawStatic(canvas);
    }

    public void drawSwap(@NonNull Canvas canvas, @NonNull Value value) {
        drawStatic(canvas);
    }

    public void drawScaleDown(@NonNull Canvas canvas, @NonNull Value value) {
        drawStatic(canvas);
    }

    private void drawStatic(Canvas canvas) {
        drawBasic(canvas, position == config.getSelectedPosition());
    }
}
