// Stand-in for the Colombia ad SDK's LeadGenWebViewClient: keeps the lead form's pages in its web view.
package com.ixvevel.colombia.android.service;

import android.webkit.WebViewClient;

final class LeadGenWebViewClient extends WebViewClient {

    LeadGenWebViewClient(LeadGenActivity activity) {
    }
}
