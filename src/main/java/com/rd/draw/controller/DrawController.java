/*
 * Draws a row of indicator dots onto a canvas and turns a lifted touch into an indicator click.
 * draw walks every position from the config and gets its coordinates. It paints a plain dot, or,
 * for a selected dot while an animation value is present, passes that value to the painter method
 * for the configured animation type. The value is pushed in through setIndicatorValue; setting it
 * to null makes every dot draw plainly.
 */
package com.rd.draw.controller;

import android.graphics.Canvas;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.animation.data.Value;
import com.rd.animation.type.AnimationType;

import com.indicator.draw.data.IndicatorConfig;
import com.indicator.draw.drawer.IndicatorPainter;
import com.indicator.utils.IndicatorUtils;

public class DrawController {

    private IndicatorConfig indicatorConfig;
    private IndicatorPainter painter;
    private Value indicatorValue;
    private ClickListener clickListener;

    public interface ClickListener {
        void onIndicatorClick(int position);
    }

    public DrawController(@NonNull IndicatorConfig config) {
        indicatorConfig = config;
        painter = new IndicatorPainter(config);
    }

    private void drawIndicator(@NonNull Canvas canvas, int position, int x, int y) {
        boolean interactiveAnimation = indicatorConfig.isInteractiveAnimation();
        int selectedPosition = indicatorConfig.getSelectedPosition();
        int selectingPosition = indicatorConfig.getSelectingPosition();
        int lastSelectedPosition = indicatorConfig.getLastSelectedPosition();

        // Without interactive animation the selected and last selected positions count as
        // selected; with it, the selected and selecting positions do. The non-short-circuit |
        // evaluates all four terms, which have no side effects.
        boolean selectedItem = (!interactiveAnimation && position == selectedPosition)
                | (!interactiveAnimation && position == lastSelectedPosition)
                | (interactiveAnimation && position == selectedPosition)
                | (interactiveAnimation && position == selectingPosition);

        // Setup comes before any draw call so the painter uses this dot's position and
        // coordinates.
        painter.setup(position, x, y);

        if (indicatorValue == null || !selectedItem) {
            // selectedItem is passed so the painter can still mark a selected dot when no
            // animation value exists.
            painter.drawBasic(canvas, selectedItem);
        } else {
            drawAnimatedIndicator(canvas);
        }
    }

    private void drawAnimatedIndicator(@NonNull Canvas canvas) {
        AnimationType type = indicatorConfig.getAnimationType();

        switch (type) {
            // NONE draws the selected dot plainly even though an animation value is present.
            case NONE: painter.drawBasic(canvas, true); break;
            case COLOR: painter.drawColor(canvas, indicatorValue); break;
            case SCALE: painter.drawScale(canvas, indicatorValue); break;
            case WORM: painter.drawWorm(canvas, indicatorValue); break;
            case SLIDE: painter.drawSlide(canvas, indicatorValue); break;
            case FILL: painter.drawFill(canvas, indicatorValue); break;
            case THIN_WORM: painter.drawThinWorm(canvas, indicatorValue); break;
            case DROP: painter.drawDrop(canvas, indicatorValue); break;
            case SWAP: painter.drawSwap(canvas, indicatorValue); break;
            case SCALE_DOWN: painter.drawScaleDown(canvas, indicatorValue); break;
        }
    }

    private void handleClick(float x, float y) {
        if (clickListener != null) {
            int position = IndicatorUtils.getPosition(indicatorConfig, x, y);
            // Only non-negative positions are reported; a negative result is dropped.
            if (position >= 0) {
                clickListener.onIndicatorClick(position);
            }
        }
    }

    public void draw(@NonNull Canvas canvas) {
        int count = indicatorConfig.getCount();

        for (int i = 0; i < count; i++) {
            int x = IndicatorUtils.getXCoordinate(indicatorConfig, i);
            int y = IndicatorUtils.getYCoordinate(indicatorConfig, i);

            drawIndicator(canvas, i, x, y);
        }
    }

    public void setClickListener(@Nullable ClickListener listener) {
        clickListener = listener;
    }

    // 只处理 MotionEvent.ACTION_UP 动作
    public void handleTouchEvent(@Nullable MotionEvent event) {
        if (event == null) {
            return;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            handleClick(event.getX(), event.getY());
        }
    }

    public void setIndicatorValue(@Nullable Value value) {
        indicatorValue = value;
    }
}
