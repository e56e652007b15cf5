/*
 * Builds a PopupWindow from chained settings and shows it beside an anchor, measuring the content
 * and turning the two gravity codes into showAsDropDown offsets. showAtAnchorView calls apply() if
 * it has not run yet, and dismiss() does nothing before then. When dimming is on, a translucent
 * black drawable goes on the overlay of the anchor's root view, and the dismiss listener set in
 * apply() removes it.
 */
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for EasyPopup (zyyoona7, not served): a builder over a real PopupWindow, with the
 * library's public names for the members its callers use.
 */
public class EasyPopup {

    private static final float DIM_AMOUNT = 0.7f;

    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable;
    private int animationStyle;
    private boolean backgroundDimEnable;
    private PopupWindow popupWindow;
    private ViewGroup dimRoot;
    private ColorDrawable dimDrawable;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    /** Inflates the layout. */
    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    /** In px. */
    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    /** Focusable, and a touch outside closes it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /** Darkens the anchor's window while shown. */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    /** Builds the PopupWindow from the settings given so far. */
    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this::clearDim);
        return this;
    }

    /** Finds a view in the content view. */
    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Vertical gravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
     * horizontal gravity: 0 centre, 1 left, 2 right, 3 align left, 4 align right; x and y are extra
     * offsets in px.
     */
    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        // Offsets are taken from the anchor's bottom left corner, as showAsDropDown does.
        int offsetY;
        switch (verticalGravity) {
            case 1: offsetY = -(anchorHeight + popupHeight); break;
            case 2: offsetY = 0; break;
            case 3: offsetY = -anchorHeight; break;
            case 4: offsetY = -popupHeight; break;
            default: offsetY = -(anchorHeight + popupHeight) / 2; break;
        }
        int offsetX;
        switch (horizontalGravity) {
            case 1: offsetX = -popupWidth; break;
            case 2: offsetX = anchorWidth; break;
            case 3: offsetX = 0; break;
            case 4: offsetX = anchorWidth - popupWidth; break;
            default: offsetX = (anchorWidth - popupWidth) / 2; break;
        }

        if (backgroundDimEnable && anchor.getRootView() instanceof ViewGroup) {
            clearDim();
            dimRoot = (ViewGroup) anchor.getRootView();
            dimDrawable = new ColorDrawable(Color.BLACK);
            dimDrawable.setBounds(0, 0, dimRoot.getWidth(), dimRoot.getHeight());
            dimDrawable.setAlpha((int) (255 * DIM_AMOUNT));
            dimRoot.getOverlay().add(dimDrawable);
        }
        popupWindow.showAsDropDown(anchor, offsetX + x, offsetY + y, Gravity.NO_GRAVITY);
    }

    private void clearDim() {
        if (dimRoot != null && dimDrawable != null) {
            dimRoot.getOverlay().remove(dimDrawable);
        }
        dimRoot = null;
        dimDrawable = null;
    }
}
