/*
 * Sets the check box label font from the app's language settings as soon as the widget is built,
 * whether it is created in code or inflated from a layout. Each constructor lets the parent finish
 * first, then runs one guarded font lookup through the app component.
 */
package com.ixvevel.np.shared.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvevel.np.core.app.AppConfig;
import com.ixvevel.np.core.widget.CustomFontCheckBox;
import com.ixvevel.np.shared.manager.AppComponent;

/**
 * A CompoundButton which its label font is inherited from app language font.
 *
 */
public class PublicationLanguageFontCheckBox extends CustomFontCheckBox {

    /**
     * Starts false and is set true before the lookup, so any later call to applyLanguageFont does
     * nothing.
     */
    private boolean fontApplied;


    public PublicationLanguageFontCheckBox(Context context) {
        super(context);
        applyLanguageFont();
    }

    public PublicationLanguageFontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLanguageFont();
    }

    public PublicationLanguageFontCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLanguageFont();
    }

    private void applyLanguageFont() {
        if (!fontApplied) {
            fontApplied = true;
            AppComponent component = (AppComponent) AppConfig.getComponent(getContext());
            setFont(component.getLanguageSettings().getFontName());
        }
    }
}
