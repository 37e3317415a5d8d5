/*
 * Fixes the text view's font to the app's language font at construction time. The font name is
 * read from the language settings held by the app component, after the parent constructor has
 * configured the view.
 */
package com.ixvevel.np.shared.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvevel.np.core.app.AppConfig;
import com.ixvevel.np.core.widget.CustomFontTextView;
import com.ixvevel.np.shared.manager.AppComponent;

public class PublicationLanguageFontTextView extends CustomFontTextView {

    private boolean fontApplied;

    public PublicationLanguageFontTextView(Context context) {
        super(context);
        applyLanguageFont();
    }

    public PublicationLanguageFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLanguageFont();
    }

    public PublicationLanguageFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLanguageFont();
    }

    private void applyLanguageFont() {
        // The flag is checked and set first, so a repeat call returns without a second lookup or
        // font change.
        if (!fontApplied) {
            fontApplied = true;
            AppComponent component = (AppComponent) AppConfig.getComponent(getContext());
            setFont(component.getLanguageSettings().getFontName());
        }
    }
}
