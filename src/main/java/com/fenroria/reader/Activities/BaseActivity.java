package com.fenroria.reader.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.R;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.PreferenceUtility;

import java.util.HashMap;

/**
 * Base of the app's screens: applies the chosen theme (0 light, 1 dark, 2 sepia) before the
 * content is set, builds the API headers and shows the shared loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before any setContentView, so views
        // inflate with it.
        int theme = new PreferenceUtility(this).getCurrentTheme();
        if (theme == PreferenceUtility.THEME_ID_DARK) {
            setTheme(R.style.AppTheme_Dark);
        } else if (theme == PreferenceUtility.THEME_ID_SEPIA) {
            setTheme(R.style.AppTheme_Sepia);
        } else {
            // Any value other than dark or sepia, 0 included, falls back to light.
            setTheme(R.style.AppTheme_Light);
        }
        super.onCreate(savedInstanceState);
    }

    public HashMap<String, String> getHeaderMap() {
        // A new map on every call, so a caller that adds entries changes no other request's
        // headers.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put(ApiConstant.HEADER_API_KEY, ApiConstant.HEADER_API_KEY_VALUE);
        headerMap.put(ApiConstant.HEADER_REQUEST_FROM, ApiConstant.HEADER_REQUEST_FROM_VALUE);
        headerMap.put(ApiConstant.HEADER_CONTENT_TYPE, ApiConstant.HEADER_CONTENT_TYPE_VALUE);
        return headerMap;
    }

    public void showProgress() {
        Functions.showProgress(this);
    }

    public void closeProgress() {
        Functions.closeProgress();
    }

    /**
     * Builds the screen again, so a newly chosen theme applies.
     */
    public void reloadTopActivity() {
        // recreate runs onCreate again, which reads the stored theme anew.
        recreate();
    }
}
