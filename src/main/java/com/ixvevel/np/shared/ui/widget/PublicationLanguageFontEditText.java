/*
 * Gives the text field the font named by the app's language settings. The font is applied once at
 * construction, after the parent constructor has run, for both code-built and layout-inflated
 * instances.
 */
package com.ixvevel.np.shared.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvevel.np.core.app.AppConfig;
import com.ixvevel.np.core.widget.CustomFontEditText;
import com.ixvevel.np.shared.manager.AppComponent;

/**
 * An EditText whose font is inherited from app language font.
 *
 */
public class PublicationLanguageFontEditText extends CustomFontEditText {

    private boolean fontApplied;

    public PublicationLanguageFontEditText(Context context) {
        super(context);
        applyLanguageFont();
    }

    public PublicationLanguageFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLanguageFont();
    }

    public PublicationLanguageFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLanguageFont();
    }

    private void applyLanguageFont() {
        if (!fontApplied) {
            fontApplied = true;
            // The component returned for this context must be an AppComponent, or the cast throws
            // ClassCastException. Its language settings supply the font name passed to setFont.
            AppComponent component = (AppComponent) AppConfig.getComponent(getContext());
            setFont(component.getLanguageSettings().getFontName());
        }
    }
}
