/*
 * Button whose font is chosen by name, either from the fontName XML attribute (read only by the
 * two-argument constructor) or through setFont, using the FontLoader singleton.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.ixvevel.np.core.CustomFontAttrs;
import com.ixvevel.np.core.font.FontLoader;

public class CustomFontButton extends AppCompatButton {

	public CustomFontButton(Context context) {
		super(context);
	}

	public CustomFontButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, CustomFontAttrs.CustomFontTextView, 0, 0);
		try {
			setFont(a.getString(CustomFontAttrs.CustomFontTextView_fontName));
		} finally {
			// Recycled in finally so the typed array is released even if loading the font throws.
			a.recycle();
		}
	}

	public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setFont(String name) {
		final FontLoader loader = FontLoader.getInstance(getContext());
		Typeface toSet = loader.load(name, getTypeface());
		if (toSet != null) {
			// Keeps the current typeface style when there is one, otherwise uses 0 (normal); a
			// null from the loader leaves the font unchanged.
			setTypeface(toSet, getTypeface() != null ? getTypeface().getStyle() : 0);
		}
	}
}
