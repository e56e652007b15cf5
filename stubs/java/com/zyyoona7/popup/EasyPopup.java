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
 * Stand-in for EasyPopup (zyyoona7, not served): a builder over a real PopupWindow, with the member
 * names its callers use.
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

    /** create */
    public static EasyPopup I0() {
        return new EasyPopup();
    }

    /** setContentView: inflates the layout. */
    public EasyPopup b0(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    /** setWidth, in px. */
    public EasyPopup w0(int width) {
        this.width = width;
        return this;
    }

    /** setFocusAndOutsideEnable: focusable, and a touch outside closes it. */
    public EasyPopup Y(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    /** setAnimationStyle */
    public EasyPopup X(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /** setBackgroundDimEnable: darkens the anchor's window while shown. */
    public EasyPopup l0(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    /** apply: builds the PopupWindow from the settings given so far. */
    public EasyPopup p() {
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

    /** findViewById in the content view. */
    public <T extends View> T z(int id) {
        return contentView.findViewById(id);
    }

    /** dismiss */
    public void y() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * showAtAnchorView. Vertical gravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
     * horizontal gravity: 0 centre, 1 left, 2 right, 3 align left, 4 align right; x and y are extra
     * offsets in px.
     */
    public void F0(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        if (popupWindow == null) {
            p();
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
