package com.fenroria.reader.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;

/**
 * Page of the tapped home banner, in a WebView with the banner's title in the toolbar. A banner
 * without an action URL (none loaded yet, or an empty one) opens an empty page.
 */
public class BannerAction extends BaseActivity
{
    private Toolbar toolbar;
    private TfTextView txtTitle;
    private WebView webView;

    private String actionUrl;
    private String bannerTitle;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_action);

        getIntentData();
        initToolbar();
        init();
    }

    private void getIntentData()
    {
        if (getIntent() != null)
        {
            // Read by literal keys, which must match those the banner launcher puts.
            actionUrl = getIntent().getStringExtra("ActionUrl");
            bannerTitle = getIntent().getStringExtra("BannerTitle");
            Log.d("Data", "Debug Data : ActionUrl : " + actionUrl);
        }
    }

    private void initToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        txtTitle = findViewById(R.id.txtTitle);

        toolbar.setTitle("");
        txtTitle.setText(bannerTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow closes the screen at once; it does not step back through web view
                // history.
                finish();
            }
        });
    }

    private void init()
    {
        webView = findViewById(R.id.webview);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The client is set before the first load, so links from the first page already stay in
        // this WebView.
        webView.setWebViewClient(new WebViewController());
        // Only a URL that passes checkString is loaded; otherwise the WebView stays blank.
        if (Functions.checkString(actionUrl))
        {
            webView.loadUrl(actionUrl);
        }
    }

    /**
     * Keeps every link inside the same WebView by loading it there and returning true.
     */
    public class WebViewController extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            // Returning true tells the WebView the load was handled here, so no other app is asked
            // to open it.
            return true;
        }
    }
}
