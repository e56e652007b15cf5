package com.indicator.draw.data;

import com.rd.animation.type.AnimationType;

/**
 * Stand-in for PageIndicatorView's indicator settings (renamed copy, not served): dot count, size,
 * gap, colours and the selected, selecting and last selected positions.
 */
public class IndicatorConfig {

    private final int radius;
    private final int padding;
    private final int selectedColor;
    private final int unselectedColor;

    private int count;
    private int selectedPosition;
    private int selectingPosition;
    private int lastSelectedPosition;

    /**
     * @param radius dot radius in px
     * @param padding gap between two dots in px
     */
    public IndicatorConfig(int radius, int padding, int selectedColor, int unselectedColor) {
        this.radius = radius;
        this.padding = padding;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    /**
     * The selection moves with the drop animation.
     */
    public AnimationType getAnimationType() {
        // Always DROP in this stub, while the library's indicator data returns whichever animation
        // type was set on it.
        return AnimationType.DROP;
    }

    /**
     * Animations follow page selection, not scroll progress, so this is never interactive.
     */
    public boolean isInteractiveAnimation() {
        // Always false in this stub, while in the library this follows the interactive-animation
        // setting.
        return false;
    }

    public int getRadius() {
        return radius;
    }

    public int getPadding() {
        return padding;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    public void setSelectingPosition(int selectingPosition) {
        this.selectingPosition = selectingPosition;
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public void setLastSelectedPosition(int lastSelectedPosition) {
        this.lastSelectedPosition = lastSelectedPosition;
    }
}
