/*
 * Edit text that applies an app font chosen in layout attributes. The attribute constructor reads
 * tfBold and tfFontType, then init fetches the typeface through Functions.getFontType. The
 * one-argument constructor skips attributes, so it uses type 0 without bold, and in edit mode both
 * constructors skip font loading.
 */
package com.fenroria.reader.UIElements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenroria.reader.R;
import com.fenroria.reader.Utilities.Functions;

public class TfEditText extends AppCompatEditText {


    public TfEditText(Context context) {
        super(context);
        if (!isInEditMode()) {
            _ctx = context;
            init();
        }
    }

    private final String TAG = this.getClass().getName();

    private boolean isBold;
    private int fTypeValue = 0;
    private Context _ctx;

    public TfEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TtEditTextSimple, 0, 0);
            try {
                isBold = ta.getBoolean(R.styleable.TtEditTextSimple_tfBold, false);
                // Without the attribute, fTypeValue keeps its initial 0.
                if (ta.hasValue(R.styleable.TtEditTextSimple_tfFontType))
                    fTypeValue = ta.getInt(R.styleable.TtEditTextSimple_tfFontType, 0);
            } finally {
                // Recycling in finally releases the array even when a read throws; the values are
                // already copied into fields for init.
                ta.recycle();
            }
            _ctx = context;
            init();
        }
    }

    private void init() {
        try {
            Typeface tf = Functions.getFontType(getContext(), fTypeValue);
            // With BOLD, Android synthesises a bold look if tf has no bold face.
            setTypeface(tf, isBold ? Typeface.BOLD : Typeface.NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
