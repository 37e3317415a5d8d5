/*
 * Text view whose font is set only in code through setFont, which asks the FontLoader singleton
 * for the named typeface and applies it; no XML attribute is read for the font.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixvevel.np.core.font.FontLoader;

public class CustomFontTextView extends AppCompatTextView {

	public CustomFontTextView(Context context) {
		super(context);
	}

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setFont(String name) {
		final FontLoader loader = FontLoader.getInstance(getContext());
		Typeface toSet = loader.load(name, getTypeface());
		// A null result leaves the current typeface in place.
		if (toSet != null) {
			setTypeface(toSet, getTypeface() != null ? getTypeface().getStyle() : 0);
		}
	}
}
