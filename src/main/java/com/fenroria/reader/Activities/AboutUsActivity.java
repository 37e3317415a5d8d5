package com.fenroria.reader.Activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;

/**
 * About the app: its name and version, as the installed package gives them.
 */
public class AboutUsActivity extends BaseActivity
{
    private Toolbar toolbar;
    private TfTextView txtTitle;
    private TfTextView txtAbout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initToolbar();
        init();
    }

    private void initToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        txtTitle = findViewById(R.id.txtTitle);

        // The toolbar's own title is blanked so only txtTitle shows the screen name.
        toolbar.setTitle("");
        txtTitle.setText(R.string.about_us);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init()
    {
        txtAbout = findViewById(R.id.txtAbout);

        // loadLabel returns a CharSequence; String.valueOf turns it into text for joining with the
        // version.
        String appName = String.valueOf(getApplicationInfo().loadLabel(getPackageManager()));
        // Stays empty when the package lookup fails, so the text then shows the name over an empty
        // second line.
        String version = "";
        try
        {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.d("Data", "Debug Data : version not found : " + e.getMessage());
        }
        txtAbout.setText(appName + "\n" + version);
    }
}
