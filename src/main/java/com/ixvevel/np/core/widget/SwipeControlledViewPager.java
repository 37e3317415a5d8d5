/*
 * ViewPager whose swiping can be switched off and whose height can follow its width. After
 * setSwipeDisabled(true), both touch hooks return false, so the pager neither intercepts nor
 * consumes touches. A positive heightRatio resizes the height after the normal measure.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SwipeControlledViewPager extends ViewPager {

	private boolean swipeDisabled;
	private float heightRatio;

	public SwipeControlledViewPager(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public SwipeControlledViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!this.swipeDisabled) {
			return super.onInterceptTouchEvent(event);
		}

		// Returning false lets child views keep receiving the gesture instead of the pager taking
		// it over.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!this.swipeDisabled) {
			return super.onTouchEvent(event);
		}

		return false;
	}

	public void setHeightRatio(float heightRatio) {
		this.heightRatio = heightRatio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			if (heightRatio > 0) {
				// With ratio 0.5 and width 600, the height becomes 300; a ratio of zero or less
				// keeps the height from the normal measure.
				setMeasuredDimension(getMeasuredWidth(), (int) (heightRatio * getMeasuredWidth()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSwipeDisabled(boolean swipeDisabled) {
		this.swipeDisabled = swipeDisabled;
	}

}
