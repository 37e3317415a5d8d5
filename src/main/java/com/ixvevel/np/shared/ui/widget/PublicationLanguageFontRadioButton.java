/*
 * Applies the app language font to a radio button's label during construction. Every constructor
 * defers to the parent, then calls a helper that reads the font name from the app component's
 * language settings and sets it.
 */
package com.ixvevel.np.shared.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvevel.np.core.app.AppConfig;
import com.ixvevel.np.core.widget.CustomFontRadioButton;
import com.ixvevel.np.shared.manager.AppComponent;

public class PublicationLanguageFontRadioButton extends CustomFontRadioButton {

    private boolean fontApplied;

    public PublicationLanguageFontRadioButton(Context context) {
        super(context);
        applyLanguageFont();
    }

    public PublicationLanguageFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLanguageFont();
    }

    public PublicationLanguageFontRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLanguageFont();
    }

    private void applyLanguageFont() {
        // The flag makes the lookup happen at most once per instance, even if this helper is
        // reached again.
        if (!fontApplied) {
            fontApplied = true;
            AppComponent component = (AppComponent) AppConfig.getComponent(getContext());
            setFont(component.getLanguageSettings().getFontName());
        }
    }
}
