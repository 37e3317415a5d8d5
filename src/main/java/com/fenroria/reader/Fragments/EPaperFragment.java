/*
 * Shows the page at ApiConstant.E_PAPER_URL in a WebView inside the home activity, with images and
 * JavaScript enabled. The page is loaded afresh each time the view is created. WebViewController
 * keeps link navigation inside the same WebView. The header title comes from the static fragTitle.
 * The host activity is set the same way as in the other fragments: through getFragment, and again
 * from getActivity in onCreate.
 */
package com.fenroria.reader.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleRequest;
import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.R;

import java.util.List;

public class EPaperFragment extends BaseFragment {

    private WebView webView;
    private ArticleRequest articleRequest;
    private List<Article> epaperList;
    private Bundle extras;
    private boolean hasAds = true;
    /**
     * Static, so one title is shared by every instance and passed to setHeader.
     */
    public static String fragTitle = "ઈ-પેપર";
    private boolean isFirstLoad = true;

    public EPaperFragment() {
    }

    private EPaperFragment(BaseActivity baseActivity) {
        super();
        this.setBaseActivity(baseActivity);
    }

    public static BaseFragment getFragment(BaseActivity baseActivity) {
        return new EPaperFragment(baseActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers instances the system recreated through the no-argument constructor, where
        // getFragment never stored the host.
        setBaseActivity((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_e__paper, container, false);
        initToolbar();
        init(view);
        return view;
    }

    /**
     * Casts the host to HomePageActivity, so this fragment must be shown inside that activity.
     */
    private void initToolbar() {
        ((HomePageActivity)getBaseActivity()).setHeader(false, fragTitle);
    }

    private void init(View view) {
        webView = view.findViewById(R.id.webview);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Draws scrollbars over the content inside the padding, so they take no layout width.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Set before loadUrl so the first page and its redirects already go through the
        // controller.
        webView.setWebViewClient(new WebViewController());
        webView.loadUrl(ApiConstant.E_PAPER_URL);
        actionListener();
    }

    private void actionListener() {

    }

    public class WebViewController extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url in the same view and returning true tells WebView the navigation is
            // handled here, so it is not passed to another app.
            view.loadUrl(url);
            return true;
        }
    }

}
