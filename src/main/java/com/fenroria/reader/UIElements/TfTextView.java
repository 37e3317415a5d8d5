package com.fenroria.reader.UIElements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenroria.reader.R;
import com.fenroria.reader.Utilities.Functions;

/**
 * Text view in the app font; the two-argument constructor reads the font attributes first.
 */
public class TfTextView extends AppCompatTextView {

    public TfTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            _ctx = context;
            init();
        }
    }

    private boolean isBold;
    private int fTypeValue = 0;
    private Context _ctx;

    public TfTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TfTextView, 0, 0);
            try {
                isBold = ta.getBoolean(R.styleable.TfTextView_tfBold, false);
                if (ta.hasValue(R.styleable.TfTextView_tfFontType))
                    fTypeValue = ta.getInt(R.styleable.TfTextView_tfFontType, 0);
            } finally {
                // Recycled in finally so the TypedArray is always released.
                ta.recycle();
            }
            _ctx = context;
            init();
        }
    }

    /**
     * Applies the font for fTypeValue, in bold when tfBold is set; failures are printed and the
     * current typeface remains.
     */
    private void init() {
        try {
            Typeface tf = Functions.getFontType(getContext(), fTypeValue);
            setTypeface(tf, isBold ? Typeface.BOLD : Typeface.NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
