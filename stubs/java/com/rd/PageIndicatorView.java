package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.indicator.draw.data.IndicatorConfig;
import com.indicator.utils.IndicatorUtils;
import com.rd.animation.controller.ValueController;
import com.rd.draw.controller.DrawController;
import com.rd.draw.data.PositionSavedState;

/**
 * Stand-in for PageIndicatorView's view (romandanylyk, not served): a row of dots for a count, the
 * selected one filled and moved with the drop animation, kept in step with a ViewPager.
 */
public class PageIndicatorView extends View {

    private static final int SELECTED_COLOR = 0xFF3F8CFF;
    private static final int UNSELECTED_COLOR = 0xFFD8D8D8;
    private static final long DURATION = 350;

    private final IndicatorConfig config;
    private final DrawController drawController;
    private final ValueController valueController;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };
    private ViewPager viewPager;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius, gap, colours and the drop animation are fixed in this stub, and the AttributeSet
        // only goes to View, while the library reads these from the view's XML attributes.
        config = new IndicatorConfig(Math.round(4 * density), Math.round(8 * density),
                SELECTED_COLOR, UNSELECTED_COLOR);
        drawController = new DrawController(config);
        drawController.setClickListener(this::onIndicatorClick);
        valueController = new ValueController(value -> {
            drawController.setIndicatorValue(value);
            invalidate();
        });
        valueController.drop().setDuration(DURATION);
    }

    /**
     * Sets the number of dots; a selection past the new end moves to the last dot.
     */
    public void setCount(int count) {
        count = Math.max(0, count);
        config.setCount(count);
        jumpTo(Math.min(config.getSelectedPosition(), Math.max(0, count - 1)));
        requestLayout();
    }

    /**
     * Selects a dot, letting the filled dot drop from the old place to the new one.
     */
    public void setSelection(int position) {
        int from = config.getSelectedPosition();
        if (position < 0 || position >= config.getCount() || position == from) {
            return;
        }
        config.setLastSelectedPosition(from);
        config.setSelectedPosition(position);
        config.setSelectingPosition(position);

        int y = IndicatorUtils.getYCoordinate(config, position);
        int radius = config.getRadius();
        valueController.drop().end();
        valueController.drop().setValues(IndicatorUtils.getXCoordinate(config, from),
                IndicatorUtils.getXCoordinate(config, position), y, y - radius, radius).start();
    }

    /**
     * Follows the pager's page changes; clicking a dot turns the pager to that page.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            // The dot count stays as setCount left it in this stub, while the library takes the
            // count from the pager's adapter when one is set.
            jumpTo(Math.min(pager.getCurrentItem(), Math.max(0, config.getCount() - 1)));
        }
    }

    private void onIndicatorClick(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        } else {
            setSelection(position);
        }
    }

    /**
     * Selects a dot at once, with no animation.
     */
    private void jumpTo(int position) {
        valueController.drop().end();
        config.setSelectedPosition(position);
        config.setSelectingPosition(position);
        config.setLastSelectedPosition(position);
        drawController.setIndicatorValue(null);
        invalidate();
    }

    private int offsetX() {
        int free = getWidth() - getPaddingLeft() - getPaddingRight() - IndicatorUtils.getWidth(config);
        return getPaddingLeft() + free / 2;
    }

    private int offsetY() {
        int free = getHeight() - getPaddingTop() - getPaddingBottom() - IndicatorUtils.getHeight(config);
        return getPaddingTop() + free / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = IndicatorUtils.getWidth(config) + getPaddingLeft() + getPaddingRight();
        int height = IndicatorUtils.getHeight(config) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX(), offsetY());
        drawController.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent local = MotionEvent.obtain(event);
        local.offsetLocation(-offsetX(), -offsetY());
        drawController.handleTouchEvent(local);
        local.recycle();
        return true;
    }

    /**
     * Keeps the selected dot across recreation; it comes back without animation.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        PositionSavedState state = new PositionSavedState(super.onSaveInstanceState());
        state.setSelectedPosition(config.getSelectedPosition());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof PositionSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        PositionSavedState saved = (PositionSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        jumpTo(saved.getSelectedPosition());
    }
}
