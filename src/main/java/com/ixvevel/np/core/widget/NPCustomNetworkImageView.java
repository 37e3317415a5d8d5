/*
 * Network image view fixed to a 4:3 shape: its height always becomes three quarters of its
 * measured width, overriding any heightRatio the parent class applied.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NPCustomNetworkImageView extends NPNetworkImageView {

    public NPCustomNetworkImageView(Context context) {
        super(context);
    }

    public NPCustomNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NPCustomNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Multiplies before dividing in integers: a width of 402 gives 1206 / 4 = 301.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 3/4);
    }
}
