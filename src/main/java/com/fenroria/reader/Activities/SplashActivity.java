/*
 * Shows the splash screen and only goes on to the home screen once the terms are accepted and the
 * network is up. On first launch the terms panel stays visible, and Continue records acceptance
 * before trying to go on. Once the terms are accepted, later launches hide the panel and try after
 * a delay. Each attempt proceeds only with a network connection; otherwise an indefinite snackbar
 * offers a retry. While resumed, the activity is registered with MyApplication for connectivity
 * changes, and a restored connection also retries once the terms are accepted.
 */
package com.fenroria.reader.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.MyApplication;
import com.fenroria.reader.NetworkChangeReceiver;
import com.fenroria.reader.R;
import com.fenroria.reader.Utilities.DisplayInfoConstants;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;

public class SplashActivity extends AppCompatActivity implements NetworkChangeReceiver.ConnectivityReceiverListener
{
    TextView tvPP, tvTOU;
    Button btnContinue;
    LinearLayout llTnc;
    private PreferenceUtility preferenceUtility;
    /**
     * Read once in onCreate to choose between the terms panel and the delayed start. The network
     * callback reads the preference again, so an acceptance made later still counts.
     */
    private boolean tncAccepted;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Log.d("Data", "Debug Data : onCreate");

        tvPP = findViewById(R.id.tvPP);
        tvTOU = findViewById(R.id.tvTOU);
        llTnc = findViewById(R.id.llTnc);

        preferenceUtility = new PreferenceUtility(SplashActivity.this);
        tncAccepted = preferenceUtility.getTermsAndConditionsAccepted();

        tvPP.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DisplayInfoConstants.goToDisplayPrivacyPolicy(SplashActivity.this);
            }
        });

        tvTOU.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DisplayInfoConstants.goToDisplayTermsOfUse(SplashActivity.this);
            }
        });

        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Acceptance is saved before the attempt, so it holds even when the network check
                // fails and the snackbar appears.
                preferenceUtility.setTermsAndConditionsAccepted();
                attemptToLoadHomeActivity();
            }
        });

        if (tncAccepted)
        {
            llTnc.setVisibility(View.GONE);
            // The Handler is created without a Looper argument, so it uses this thread's looper;
            // once the splash is finishing or destroyed, the delayed start does nothing.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!isFinishing() && !isDestroyed())
                    {
                        attemptToLoadHomeActivity();
                    }
                }
            }, 2000);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.d("Data", "Debug Data : onResume");
        // Registered on resume and cleared on pause, so connectivity callbacks arrive only while
        // this screen is resumed.
        MyApplication.setConnectivityListener(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MyApplication.setConnectivityListener(null);
    }

    private void attemptToLoadHomeActivity()
    {
        // Each failed attempt, including one from the retry button or the network callback, builds
        // and shows a new snackbar.
        if (Utility.isNetworkAvailable(this))
        {
            DisplayInfoConstants.attemptToLoadHomeActivity(SplashActivity.this);
        }
        else
        {
            PreferenceUtility pu = new PreferenceUtility(this);
            int snackBarColor = pu.getThemeSnackBarColor();
            int snackBarButtonColor = pu.getThemeSnackBarButtonColor();
            int snackBarMessageColor = pu.getThemeSnackBarMessageColor();

            final Snackbar mSnackBar = Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.NoInternetConnection), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(snackBarButtonColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            attemptToLoadHomeActivity();
                        }
                    });
            View mView = mSnackBar.getView();
            mView.setBackgroundColor(snackBarColor);

            TextView mTextView = mView.findViewById(R.id.snackbar_text);
            mTextView.setTextColor(snackBarMessageColor);
            mSnackBar.show();
        }
    }

    /**
     * Callback will be triggered when there is change in network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected)
    {
        Log.d("Data", "Debug Data : onNetworkConnectionChanged : isConnected : " + isConnected);
        // A restored connection goes on to home only once the terms are accepted.
        if (isConnected && preferenceUtility.getTermsAndConditionsAccepted())
        {
            attemptToLoadHomeActivity();
        }
    }
}
