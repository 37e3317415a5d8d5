package com.fenroria.reader.UIElements;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.fenroria.reader.Utilities.Functions;

/**
 * Button in the app's bold font.
 */
public class TfButton extends AppCompatButton {

    private Context _ctx;

    public TfButton(Context context) {
        super(context);
        // Layout previews skip storing the context.
        if (!isInEditMode()) {
            _ctx = context;
            init();
        }
    }

    public TfButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            _ctx = context;
            init();
        }
    }

    /**
     * Applies the bold font; any exception is only printed, and the default typeface remains.
     */
    private void init() {
        try {
            Typeface tf = Functions.getFontType(_ctx, FontType.Bold.getId());
            setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
