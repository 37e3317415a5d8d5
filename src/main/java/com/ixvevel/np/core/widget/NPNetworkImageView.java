/*
 * Network image view that can tie its height to its measured width through setHeightRatio; until a
 * positive ratio is set it measures like its base class.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvevel.np.network.image.view.BaseNetworkImageView;

public class NPNetworkImageView extends BaseNetworkImageView {

	
	private float heightRatio;
	
	public NPNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NPNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NPNetworkImageView(Context context) {
		super(context);
	}
	
	public void setHeightRatio(float heightRatio){
		this.heightRatio = heightRatio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(heightRatio>0){
			// Height is the width times the ratio, truncated: width 300 and ratio 0.5625 give
			// 168.75, measured as 168.
			setMeasuredDimension(getMeasuredWidth(), (int)(heightRatio*getMeasuredWidth()));
		}
	}
}
