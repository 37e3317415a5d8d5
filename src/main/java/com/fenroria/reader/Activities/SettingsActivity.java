/*
 * Lets the user choose the app theme and the article font size, both saved through
 * PreferenceUtility, and offers shortcuts to other screens and actions. onCreate builds the
 * preference object first, because initToolbar and init both read the stored values. initToolbar
 * uses them to colour the toolbar and init uses them to pre-check the matching radio buttons.
 * Listeners are attached afterwards in actionListener, so restoring the saved choices does not
 * itself save or reload anything. A theme change saves the new id and reloads the top activity,
 * and leaving with back also starts the home page with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.fenroria.reader.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.fenroria.reader.MyApplication;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.DisplayInfoConstants;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.PreferenceUtility;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SettingsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
{
    private Toolbar toolbar;
    private TfTextView txtTitle;

    private BaseActivity context;
    private SegmentedGroup segmentTheme, segmentFontSize;
    private RadioButton rbLight, rbDark, rbSepia, rbSmall, rbMedium, rbLarge;
    private TfTextView txtSampleText;
    private TfTextView txtDeleteCache, txtNotificationSetting, txtRateUs, txtLikeUsOnFb, txtShareApp, txtSupport, txtAbout;

    private PreferenceUtility preferenceUtility;
    /**
     * Holds the last size chosen in the font segment. An id that matches none of the three cases
     * keeps whatever value it held, 5 at first, and that value is still applied to the sample and
     * saved.
     */
    int textSize = 5;
    int saveProgress;
    int minValue = 10;
    int maxValue = 10;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Created before initToolbar and init because both read the saved theme from it.
        preferenceUtility = new PreferenceUtility(SettingsActivity.this);

        initToolbar();
        init();
        actionListener();
    }

    private void init()
    {
        context = SettingsActivity.this;

        segmentTheme = findViewById(R.id.segmentTheme);
        segmentFontSize = findViewById(R.id.segmentFontSize);

        rbLight = findViewById(R.id.rbLight);
        rbDark = findViewById(R.id.rbDark);
        rbSepia = findViewById(R.id.rbSepia);

        rbSmall = findViewById(R.id.rbSmall);
        rbMedium = findViewById(R.id.rbMedium);
        rbLarge = findViewById(R.id.rbLarge);

        txtSampleText = findViewById(R.id.txtSampleText);
        txtDeleteCache = findViewById(R.id.txtDeleteCache);
        txtNotificationSetting = findViewById(R.id.txtNotificationSetting);
        txtRateUs = findViewById(R.id.txtRateUs);
        txtLikeUsOnFb = findViewById(R.id.txtLikeUsOnFb);
        txtShareApp = findViewById(R.id.txtShareApp);
        txtSupport = findViewById(R.id.txtSupport);
        txtAbout = findViewById(R.id.txtAbout);

        // Both run before actionListener attaches any listener, so checking the saved buttons
        // triggers nothing and writes nothing back.
        checkTheme();
        checkFontSize();
    }

    /**
     * A stored theme id matching none of the three constants leaves every theme button unchecked.
     */
    private void checkTheme()
    {
        int theme = preferenceUtility.getCurrentTheme();
        if (theme == PreferenceUtility.THEME_ID_LIGHT)
        {
            rbLight.setChecked(true);
        }
        else if (theme == PreferenceUtility.THEME_ID_DARK)
        {
            rbDark.setChecked(true);
        }
        else if (theme == PreferenceUtility.THEME_ID_SEPIA)
        {
            rbSepia.setChecked(true);
        }
    }

    /**
     * Only the exact sizes 15, 20 and 25 check a button; any other stored size is still applied to
     * the sample text but leaves the segment with nothing checked.
     */
    private void checkFontSize()
    {
        int size = preferenceUtility.getFontSizeForDetails();
        txtSampleText.setTextSize(size);
        if (size == 15)
        {
            rbSmall.setChecked(true);
        }
        else if (size == 20)
        {
            rbMedium.setChecked(true);
        }
        else if (size == 25)
        {
            rbLarge.setChecked(true);
        }
    }

    private void initToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        txtTitle = findViewById(R.id.txtTitle);

        toolbar.setTitle("");
        txtTitle.setText(R.string.settings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The same drawable instance is tinted in the branch for the current theme and then set as
        // the navigation icon, so the icon shows that tint.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_left);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // change color of navigation icon according to the theme
        int theme = preferenceUtility.getCurrentTheme();
        // Light gives a white bar with a dark icon and keeps the title's layout colour; dark also
        // turns the title white; sepia only tints the icon and leaves the bar background as it
        // was.
        if (theme == PreferenceUtility.THEME_ID_LIGHT)
        {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            drawable.setColorFilter(getResources().getColor(R.color.myBlack), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(drawable);

        }
        else if (theme == PreferenceUtility.THEME_ID_DARK)
        {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
            drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(drawable);
            txtTitle.setTextColor(Color.WHITE);
        }
        else if (theme == PreferenceUtility.THEME_ID_SEPIA)
        {
            drawable.setColorFilter(getResources().getColor(R.color.myBlack), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(drawable);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Goes through onBackPressed so the toolbar arrow also ends on the home page.
                onBackPressed();
            }
        });
    }

    /**
     * Theme changes go to this activity's own onCheckedChanged, while the font segment uses an
     * inline listener. That listener previews and saves the size at once, with no reload.
     */
    private void actionListener()
    {
        segmentTheme.setOnCheckedChangeListener(this);

        segmentFontSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                switch (i)
                {
                    case R.id.rbSmall:
                        textSize = 15;
                        break;
                    
                    case R.id.rbMedium:
                        textSize = 20;
                        break;
                        
                    case R.id.rbLarge:
                        textSize = 25;
                        break;
                }

                txtSampleText.setTextSize(textSize);
                // Saves through a fresh PreferenceUtility built on this activity rather than
                // through the field.
                new PreferenceUtility(SettingsActivity.this).setFontSizeForDetails(textSize);
            }
        });

        txtDeleteCache.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With setCancelable(false), neither back nor an outside tap closes the dialog.
                // Yes clears data through a new MyApplication instance with this activity as
                // context, and No only closes the dialog.
                AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(getString(R.string.cache_message))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            MyApplication application = new MyApplication();
                            application.clearApplicationData(context);
                        }
                    })
                    .setNegativeButton(getString(R.string.confirm_no), null)
                    .create();
                // The button colours are applied in the show listener because getButton returns
                // the dialog's buttons only once it has been shown.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface)
                    {
                        Button button1 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        // The theme's title colour, resolved from its attribute.
                        TypedValue titleTextColor = new TypedValue();
                        getTheme().resolveAttribute(R.attr.titleTextColor, titleTextColor, true);
                        // With resolveRefs true, data holds the final colour value, and both
                        // buttons take it.
                        button1.setTextColor(titleTextColor.data);
                        Button button2 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        button2.setTextColor(titleTextColor.data);
                    }
                });
                dialog.show();
            }
        });

        txtAbout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(SettingsActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });

        txtSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                DisplayInfoConstants.goToSendFeedbackActivity(SettingsActivity.this);
            }
        });

        txtNotificationSetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DisplayInfoConstants.attemptToLoadAppNotificationSettings(SettingsActivity.this);
            }
        });

        txtRateUs.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DisplayInfoConstants.setRateOnMarket(SettingsActivity.this);
            }
        });

        txtLikeUsOnFb.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String url = DisplayInfoConstants.getFacebookPageURL(SettingsActivity.this);
                // The URL from DisplayInfoConstants is opened with ACTION_VIEW by whichever app
                // handles it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });

        txtShareApp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Functions.shareApp(SettingsActivity.this);
            }
        });
    }

    /**
     * Saves the chosen theme and reloads on every change. An id outside the three cases saves
     * nothing but still reloads.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i)
    {
        switch (i)
        {
            case R.id.rbLight:
                preferenceUtility.setCurrentTheme(PreferenceUtility.THEME_ID_LIGHT);
                break;

            case R.id.rbDark:
                preferenceUtility.setCurrentTheme(PreferenceUtility.THEME_ID_DARK);
                break;

            case R.id.rbSepia:
                preferenceUtility.setCurrentTheme(PreferenceUtility.THEME_ID_SEPIA);
                break;
        }

        // Reload so the newly selected theme is applied
        reloadTopActivity();
    }

    /**
     * The normal back handling runs first, then the home page is started and this activity is
     * finished.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        loadHomePageActivity();
    }

    private void loadHomePageActivity()
    {
        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a HomePageActivity is already in the task, the
        // activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
