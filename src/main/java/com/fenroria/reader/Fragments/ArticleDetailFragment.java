/*
 * Shows one article's full detail as a page inside the host ArticleDetailActivity, fetched by
 * article and category id through GetArticleDetail. The views are bound to fields in init, and
 * onResume starts the fetch only while the detail block is hidden. On success the headline, cover
 * image, posted date, synopsis, related-article list and gallery badge are filled, and an HTML
 * body is rendered in a video-capable WebView styled from the theme and the saved font size. The
 * title, link and cover are then passed to the host activity. With no network, the page hides its
 * detail and shows an indefinite snackbar that retries the same check, and the WebView is paused
 * or resumed with page visibility and torn down in onDestroy.
 */
package com.fenroria.reader.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.fenroria.reader.Activities.ArticleDetailActivity;
import com.fenroria.reader.Activities.ArticlePhotoActivity;
import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Activities.ViewArticleMediaActivity;
import com.fenroria.reader.Adapters.RelatedArticleAdapter;
import com.fenroria.reader.Api.CallsNew.GetArticleDetail;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetail;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetailRequest;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetailResponse;
import com.fenroria.reader.ModelsNew.Category.Article.GalleryArticle;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.UIElements.VideoEnabledWebView.VideoEnabledWebChromeClient;
import com.fenroria.reader.UIElements.VideoEnabledWebView.VideoEnabledWebView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.PreferenceUtility;
import com.fenroria.reader.Utilities.Utility;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The platform recreates this fragment through the empty constructor and restores the arguments
 * bundle, so state that must survive goes through newInstance rather than through constructor
 * parameters.
 */
public class ArticleDetailFragment extends Fragment {

    private ImageView imgArticle;
    /**
     * txtGalleryNo shows the number of gallery items; its frame fmGallery is visible only when the
     * response has at least one.
     */
    private TfTextView txtHeadline, txtPostDate, txtSynopsis, txtMainAlert, txtGalleryNo;
    private VideoEnabledWebView wvDescription;
    /**
     * fontSize is read once in onCreate and used both for the date and synopsis text size and as
     * the CSS pixel size of the HTML body.
     */
    private int fontSize, orientation;
    /**
     * categoryName stays null until an article has loaded, so the first GetArticleDetail call
     * receives null for it; the related-article adapters get the loaded name.
     */
    private String categoryId, categoryName, articleId, articleFlag, articleTitle, articleCoverImageUrl, articleLinkUrl;
    private int articlePosition;
    private boolean hasAds;
    private boolean hasTopAds = true, hasBottomAds = true;
    private Context context;
    /**
     * Stays null until an article with a non-empty description is shown; onBackPressed relies on
     * that to skip the video check.
     */
    private VideoEnabledWebChromeClient webChromeClient;
    private RelativeLayout nonVideoLayout, videoLayout;
    private ArticleDetailRequest articleDetailRequest;
    private LinearLayout llArticleDetail, llRelatedArticle, llMoreArticle, llGradient, llSynopsis, llAdTop, llAdBottom;
    private RecyclerView rvRelatedArticle, rvMoreArticle;
    private BaseActivity context1;
    private ProgressBar progressBar;
    private FrameLayout fmGallery;
    /**
     * Set only when a response carries a non-empty gallery; the cover click uses it to choose the
     * photo gallery over the single-media viewer.
     */
    private List<GalleryArticle> galleryArticles;

    public ArticleDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle keys written here must match the three keys read back in onCreate; changing one
     * side alone yields null ids or position 0.
     */
    public static ArticleDetailFragment newInstance(String articleId, String categoryId, int articlePosition) {
        ArticleDetailFragment articleDetailFragment = new ArticleDetailFragment();
        Bundle args = new Bundle();
        args.putString("articleId", articleId);
        args.putString("categoryId", categoryId);
        args.putInt("position", articlePosition);
        articleDetailFragment.setArguments(args);
        return articleDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context captured here is the host activity; later casts to Activity and
        // ArticleDetailActivity depend on the fragment being hosted by an ArticleDetailActivity.
        this.context = getContext();
        this.articleId = getArguments().getString("articleId");
        this.categoryId = getArguments().getString("categoryId");
        this.articlePosition = getArguments().getInt("position");
        // Because the size is read only here, changing the preference affects pages created
        // afterwards, not pages already alive.
        this.fontSize = new PreferenceUtility(context).getFontSizeForDetails();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself; attaching
        // here would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_article_detail, container, false);
        loadInterface(rootView);
        return rootView;
    }

    /**
     * Re-runs view lookup and listener wiring on an existing view; findViewById returns the same
     * views, so loaded content stays and nothing is fetched again.
     */
    public void reloadView(View view) {
        if (view != null) {
            loadInterface(view);
        }
    }

    private void loadInterface(View view) {
        init(view);
        actionListener();
    }

    private void actionListener() {
        // A non-empty gallery opens ArticlePhotoActivity with cover, title and the whole list;
        // otherwise ViewArticleMediaActivity opens with only the cover URL and title.
        imgArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (galleryArticles != null && galleryArticles.size() > 0) {
                    Intent intent = new Intent(context, ArticlePhotoActivity.class);
                    intent.putExtra("INTENT_PHOTO_IMAGE", articleCoverImageUrl);
                    intent.putExtra("INTENT_PHOTO_NAME", articleTitle);
                    // putExtra needs a Serializable, so the list object handed over by the
                    // response must be serializable at runtime or this cast throws.
                    intent.putExtra("INTENT_GALLERY_LIST", (Serializable) galleryArticles);
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        // On API 21 and up the cover image is paired with the name "photo" for a
                        // shared-element transition; older versions start the activity plainly.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                                imgArticle, "photo");
                        startActivity(intent, options.toBundle());
                    } else
                        startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ViewArticleMediaActivity.class);
                    intent.putExtra("INTENT_ARTICLE_MEDIA_URL", articleCoverImageUrl);
                    intent.putExtra("INTENT_ARTICLE_MEDIA_TITLE", articleTitle);
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                                imgArticle, "photo");
                        startActivity(intent, options.toBundle());
                    } else
                        startActivity(intent);
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void init(View view) {
        llSynopsis = view.findViewById(R.id.llSynopsis);
        llArticleDetail = view.findViewById(R.id.llArticleDetail);
        llGradient = view.findViewById(R.id.llGradient);

        // Resolves the theme's backgroundColor attribute; with reference resolution on, data holds
        // the final ARGB colour.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.backgroundColor, typedValue, true);
        int backgroundColor = typedValue.data;
        // Three colours spread evenly bottom to top: background at the bottom, transparent at the
        // middle and top, so the cover fades into the page over its lower half.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{backgroundColor, ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.transparent)});
        gradientDrawable.setCornerRadius(0f);
        llGradient.setBackgroundDrawable(gradientDrawable);

        nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
        videoLayout = view.findViewById(R.id.videoLayout);
        fmGallery = view.findViewById(R.id.fmGallery);
        imgArticle = view.findViewById(R.id.imgArticle);
        progressBar = view.findViewById(R.id.progressBar);
        txtHeadline = view.findViewById(R.id.txtHeadline);
        txtPostDate = view.findViewById(R.id.txtPostDate);
        txtSynopsis = view.findViewById(R.id.txtSynopsis);
        txtGalleryNo = view.findViewById(R.id.txtGalleryNo);
        wvDescription = view.findViewById(R.id.wvDescription);
        llAdTop = view.findViewById(R.id.llAdTop);
        llAdBottom = view.findViewById(R.id.llAdBottom);
        txtMainAlert = view.findViewById(R.id.txtMainAlert);
        // Only the date and synopsis follow the saved size; the headline keeps its layout size.
        txtPostDate.setTextSize(fontSize);
        txtSynopsis.setTextSize(fontSize);
        // Ad containers are hidden on every init, including each reloadView.
        llAdTop.setVisibility(View.GONE);
        llAdBottom.setVisibility(View.GONE);

        llRelatedArticle = view.findViewById(R.id.llRelatedArticle);
        rvRelatedArticle = view.findViewById(R.id.rvRelatedArticle);
        llMoreArticle = view.findViewById(R.id.llMoreArticle);
        rvMoreArticle = view.findViewById(R.id.rvMoreArticle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes only the page on screen, so only it checks and offers retry.
        if (llArticleDetail.getVisibility() != View.VISIBLE)
            checkInternetConnection();
    }

    /**
     * Public so retry and onResume can call it; on each offline attempt the detail and lists are
     * hidden and a new snackbar is shown.
     */
    public void checkInternetConnection() {
        Context context = getContext();
        if (Utility.isNetworkAvailable(context)) {
            callApi();
        } else {
            llArticleDetail.setVisibility(View.GONE);
            resetVisibility();
            PreferenceUtility preferenceUtility = new PreferenceUtility(context);
            int themeSnackBarColor = preferenceUtility.getThemeSnackBarColor();
            int themeSnackBarButtonColor = preferenceUtility.getThemeSnackBarButtonColor();
            int themeSnackBarMessageColor = preferenceUtility.getThemeSnackBarMessageColor();

            // The snackbar is anchored to the activity's content view, so it spans the whole
            // screen, and LENGTH_INDEFINITE keeps it until retry or replacement; getActivity()
            // must be non-null here.
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                    getResources().getString(R.string.NoInternetConnection),
                    Snackbar.LENGTH_INDEFINITE).setActionTextColor(themeSnackBarButtonColor)
                    .setAction(getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry runs the full check again: online fetches, offline shows
                            // another snackbar.
                            checkInternetConnection();
                        }
                    });

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(themeSnackBarColor);
            // snackbar_text is the material library's message view id, used to recolour the text
            // to the theme.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(themeSnackBarMessageColor);
            snackbar.show();
        }
    }

    private void callApi() {
        // A fresh request is built on each call, so a retry sends the current ids.
        articleDetailRequest = new ArticleDetailRequest();
        articleDetailRequest.setArticle(articleId);
        articleDetailRequest.setCategory(categoryId);
        // The request gets the page's own activity; the header map is taken from it too.
        new GetArticleDetail((BaseActivity) getActivity(), categoryName, new GetArticleDetail.OnGetArticleDetail() {
            @Override
            public void onSuccess(ArticleDetailResponse response) {
                // A null response, a missing detail or a detached fragment all fall back to
                // resetVisibility; the gallery badge is handled whenever the response itself is
                // non-null.
                if (response != null) {
                    ArticleDetail articleDetail = response.getArticleDetail();
                    if (articleDetail != null && isFragmentAttachedToActivity()) {
                        setArticleDetail(articleDetail, response.getMoreArticles());
                        // Host dependencies are pushed only after setArticleDetail has set the
                        // title, link and cover they carry.
                        setArticleActivityDependencies();
                    } else
                        resetVisibility();
                    if (response.getGalleryArticles() != null && response.getGalleryArticles().size() > 0) {
                        galleryArticles = response.getGalleryArticles();
                        txtGalleryNo.setText(String.valueOf(response.getGalleryArticles().size()));
                        fmGallery.setVisibility(View.VISIBLE);
                    } else
                        fmGallery.setVisibility(View.GONE);
                } else {
                    resetVisibility();
                }
            }

            @Override
            public void onFail() {
                // Failure only shows a toast; the page keeps whatever visibility it had, so a
                // hidden detail stays hidden until the next onResume check.
                Functions.showToast(context, context.getString(R.string.err_something_went_wrong));
            }
        }, articleDetailRequest, ((BaseActivity) getActivity()).getHeaderMap(), hasAds);
    }

    /**
     * The callback can arrive after the user has left the page; without an activity the
     * view-filling and host casts are skipped.
     */
    private boolean isFragmentAttachedToActivity() {
        return getActivity() != null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "WrongConstant", "DefaultLocale"})
    private void setArticleDetail(ArticleDetail articleDetail, List<ArticleDetailResponse.RelatedArticle> moreArticles) {
        // Showing llArticleDetail also stops onResume from fetching again for this page.
        txtMainAlert.setVisibility(View.GONE);
        llArticleDetail.setVisibility(View.VISIBLE);
        articleTitle = articleDetail.getTitle();
        articleCoverImageUrl = articleDetail.getLargeImageUrl();
        articleLinkUrl = articleDetail.getStoryUrl();
        txtHeadline.setText(Functions.fromHtml(articleTitle));
        Functions.loadImage(context, articleCoverImageUrl, imgArticle, progressBar);
        // createDate is a string of seconds since the epoch; multiplying by 1000L forces long
        // arithmetic, so "1700000000" becomes 1700000000000 ms without int overflow. Non-numeric
        // text or a value beyond int range makes parseInt throw.
        Date date = new Date(Integer.parseInt(articleDetail.getCreateDate()) * 1000L);
        // The pattern ends in a space and uses the default locale; the time zone is fixed at GMT-4
        // whatever the device zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy ");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT-4"));
        String dateText = simpleDateFormat.format(date);
        txtPostDate.setText(getResources().getString(R.string.posted_at) + " " + dateText);
        String articleSynopsis = articleDetail.getSynopsis();
        // Null and empty synopses are treated alike: both the text and its wrapper are hidden.
        if (articleSynopsis == null || articleSynopsis.isEmpty()) {
            txtSynopsis.setVisibility(View.GONE);
            llSynopsis.setVisibility(View.GONE);
        } else {
            llSynopsis.setVisibility(View.VISIBLE);
            txtSynopsis.setVisibility(View.VISIBLE);
            txtSynopsis.setText(articleSynopsis);
        }

        if (articleDetail.getDescription() != null && !articleDetail.getDescription().isEmpty()) {
            String description = articleDetail.getDescription();
            TypedValue backGroundColorTypedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.backgroundColor, backGroundColorTypedValue, true);
            int backgroundColor = backGroundColorTypedValue.data;
            // Masking with 0xFFFFFF drops alpha so the CSS gets six hex digits, e.g. 0xFF121212
            // becomes "#121212".
            @SuppressLint("DefaultLocale") String backgroundColorHex = String.format("#%06X", (0xFFFFFF & backgroundColor));
            String fontColor = new PreferenceUtility(getActivity()).getThemeViewForegroundColor();
            Log.d("bgColor", backgroundColorHex);
            String font = "https://fonts.googleapis.com/css?family=Mukta+Vaani";
            // The CSS caps iframes, blockquotes and tweet embeds at 90% of the viewport width so
            // embedded content does not widen the page past the screen.
            String head = "<head><link rel='stylesheet' href='" + font + "'>" + "<style>iframe, blockquote, twitter-widget[style], .twitter-tweet[style] {\n" +
                    "  max-width: 90vw !important;\n" +
                    "}</style></head>";
            // Body text colour comes from the saved theme and the background from the resolved
            // theme colour, so the HTML matches the native views around it.
            String src_body = "<body style='font-family: Mukta Vaani;font-size: " + fontSize + "px;color: " + fontColor + ";background-color: " + backgroundColorHex + ";'>";
            String last = "</body>";
            String summary = head + src_body + description + last;
            // JavaScript is turned on so embedded players and widgets in the description can run.
            wvDescription.getSettings().setJavaScriptEnabled(true);
            wvDescription.loadDataWithBaseURL("", summary, "text/html", "UTF-8", "");
            // Width fills the parent and height follows the rendered content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            wvDescription.setLayoutParams(params);
            // Inflated with no parent because the chrome client, not a layout, decides where it is
            // shown.
            @SuppressLint("InflateParams") View loadingVideoView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
            // Page-load progress is ignored by overriding onProgressChanged with an empty body.
            webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingVideoView, wvDescription) {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                }
            };
            // Entering fullscreen tells the host, forces landscape, sets fullscreen and
            // keep-screen-on flags and dims system bars; leaving clears both flags, restores
            // system UI and requests portrait.
            webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    ((ArticleDetailActivity) context).setFullScreen(fullscreen);
                    if (fullscreen) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        getActivity().getWindow().setAttributes(attrs);
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    } else {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        getActivity().getWindow().setAttributes(attrs);
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            });
            wvDescription.setWebChromeClient(webChromeClient);
            // Links then load in this same WebView, which builds the history onBackPressed walks
            // back through.
            wvDescription.setWebViewClient(new InsideWebViewClient());
        }

        // Set before the list is built so RelatedArticleAdapter receives the article's category
        // name.
        categoryName = articleDetail.getCatgeoryName();
        // The response's more-articles list is shown in the related section.
        initRelatedArticlesRecyclerView(moreArticles);
        ((ArticleDetailActivity) context).refreshBookmarkAction();

    }

    /**
     * Back is offered first to the chrome client, which may consume it, then to the WebView's
     * history, and only then to the activity; wvDescription must already be bound.
     */
    public void onBackPressed() {
        // The chrome client only exists once an article description was loaded
        if (webChromeClient == null || !webChromeClient.onBackPressed()) {
            if (wvDescription.canGoBack()) {
                wvDescription.goBack();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Sends the page position, title, link and cover URL to the host; the values come from the
     * last setArticleDetail.
     */
    private void setArticleActivityDependencies() {
        ((ArticleDetailActivity) context).setArticleDependencies(articlePosition, articleTitle, articleLinkUrl, articleCoverImageUrl);
    }

    /**
     * Hides both article lists and the synopsis; headline, image and WebView content are left as
     * they were.
     */
    private void resetVisibility() {
        initRelatedArticlesRecyclerView(null);
        initMoreArticlesRecyclerView(null);
        txtSynopsis.setVisibility(View.GONE);
        llSynopsis.setVisibility(View.GONE);
    }

    /**
     * A null or empty list hides both the section wrapper and the list itself; a non-empty one
     * shows both again.
     */
    private void initRelatedArticlesRecyclerView(List<ArticleDetailResponse.RelatedArticle> relatedArticles) {
        // Layout manager and animator are created anew on each call, so repeated calls replace
        // rather than stack them.
        rvRelatedArticle.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvRelatedArticle.setLayoutManager(mLayoutManager);
        rvRelatedArticle.setItemAnimator(new DefaultItemAnimator());

        if (relatedArticles != null && relatedArticles.size() > 0) {
            llRelatedArticle.setVisibility(View.VISIBLE);
            rvRelatedArticle.setVisibility(View.VISIBLE);
            // The second argument is false here and true in the more-articles list; otherwise both
            // adapters take the same inputs.
            RelatedArticleAdapter relatedArticleAdapter = new RelatedArticleAdapter(context, false, relatedArticles, categoryName, categoryId);
            rvRelatedArticle.setAdapter(relatedArticleAdapter);
        } else {
            llRelatedArticle.setVisibility(View.GONE);
            rvRelatedArticle.setVisibility(View.GONE);

        }
    }

    /**
     * Only called with null from resetVisibility in the shown code, which hides the whole section.
     */
    private void initMoreArticlesRecyclerView(List<ArticleDetailResponse.RelatedArticle> moreArticles) {
        rvMoreArticle.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvMoreArticle.setLayoutManager(mLayoutManager);
        rvMoreArticle.setItemAnimator(new DefaultItemAnimator());

        if (moreArticles != null && moreArticles.size() > 0) {
            llMoreArticle.setVisibility(View.VISIBLE);
            RelatedArticleAdapter relatedArticleAdapter = new RelatedArticleAdapter(context, true, moreArticles, categoryName, categoryId);
            rvMoreArticle.setAdapter(relatedArticleAdapter);
        } else {
            llMoreArticle.setVisibility(View.GONE);
            rvMoreArticle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isVisible() is false before the view is attached, so an early hint skips reloadView;
        // once visible, the view's fields and listener are bound again.
        if (isVisible() && isVisibleToUser) {
            reloadView(getView());
        }
        if (!isVisibleToUser) {
            // The null check covers hints that arrive before onCreateView has bound the WebView.
            if (wvDescription != null) {
                wvDescription.onPause();
            }
        }
        if (isVisibleToUser) {
            if (wvDescription != null) {
                wvDescription.onResume();
            }
        }
    }

    /**
     * Assumes onCreateView ran so wvDescription is set; destroy() comes last because the WebView
     * must not be used after it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        wvDescription.stopLoading();
        wvDescription.clearHistory();
        // Passing true also deletes disk files, and WebView's cache is per application, so other
        // WebViews in the app lose it too.
        wvDescription.clearCache(true);
        wvDescription.clearView();
        wvDescription.freeMemory();
        wvDescription.destroy();

    }

    /**
     * Fragments get this callback only when the host activity handles the configuration change
     * itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = newConfig.orientation;
        }
    }

    /**
     * Every navigation is loaded in the same view and returning true marks it handled, so links do
     * not leave the page for another app.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
