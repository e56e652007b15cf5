/*
 * Image view that derives its height from its measured width and a width-to-height ratio, taken
 * from the ratio XML attribute or from setRatio. A ratio of 0 leaves normal measuring in place.
 */
package com.garmerio.library.media.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garmerio.library.media.R;

public class RatioImageView extends AppCompatImageView {

    /**
     * 0 means no ratio is applied.
     */
    private float ratio = 0.0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor reads the attribute; the other two constructors keep the ratio at
        // 0 until setRatio is called.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = a.getFloat(R.styleable.RatioImageView_ratio, 0);
        a.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 300 with ratio 1.5 gives an exact height of 200; the int cast truncates
        // any fraction.
        int height = ratio != 0.0f ? MeasureSpec.makeMeasureSpec((int)(width / ratio),
                MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, height);

    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
