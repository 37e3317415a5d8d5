/*
 * Inflates a breaking-news strip that starts hidden and, once init supplies a request queue and
 * config, wires its dismiss, share and text-tap handlers and requests the configured breaking-news
 * URL. The response arrives in onResponse, which stores the item in the static NewsState, raises
 * NewsState.isVisible only when the title differs from the one already held, and then calls
 * updateTicker to show the title. updateVisibility mirrors NewsState.isVisible, so a dismissal
 * persists across reloads of the same item. Tapping the text builds a notification model from the
 * current item and either shows a dialog or opens a web link or story. init must run before any
 * other method, because configSource is read throughout.
 */
package com.ixvevel.np.shared.ui.fragment.home.breakingnews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevel.np.b.a.LoadError;
import com.ixvevel.np.b.a.LoadListener;
import com.ixvevel.np.b.a.RequestInfo;
import com.ixvevel.np.b.a.ResultListener;
import com.ixvevel.np.c.a.e.ConfigSource;
import com.ixvevel.np.c.a.h.NewsItem;
import com.ixvevel.np.c.a.h.NewsListResponse;
import com.ixvevel.np.c.a.h.NotificationModel;
import com.ixvevel.np.c.b.ApiRequest;
import com.ixvevel.np.core.a.BaseActivity;
import com.ixvevel.np.d.RequestQueue;
import com.ixvevel.np.shared.AppConfig;
import com.ixvevel.np.shared.LayoutIds;
import com.ixvevel.np.shared.ViewIds;
import com.ixvevel.np.shared.d.NewsState;
import com.ixvevel.np.shared.f.LocalizedStrings;
import com.ixvevel.np.shared.i.DeepLinkHelper;
import com.ixvevel.np.shared.i.ShareHelper;
import com.ixvevel.np.shared.i.ShareParams;
import com.ixvevel.np.shared.i.StoryLauncher;

/**
 * This view shows the breaking news item. The latest breaking news item is show here whenever
 * it is updated. This custom class shows the item in a view. Users can dismiss the breaking news
 * or share the item or read more about it.
 */
public class BreakingNewsView extends RelativeLayout implements LoadListener,ResultListener {

    /**
     * Used for dialogs and sharing, and checked in openNotification to see whether it is a
     * BaseActivity.
     */
    private Context context;

    /**
     * Both fields stay null until init sets them.
     */
    private RequestQueue requestManager;
    private ConfigSource configSource;

    private View rootView;
    /**
     * newsContainer and newsText are assigned only in bindViews; updateVisibility checks
     * newsContainer, so the view stays hidden if binding was skipped.
     */
    private LinearLayout newsContainer;
    private TextView newsText;
    public BreakingNewsView(Context context) {
        this(context,null);
    }


    public BreakingNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With this as the root, inflate attaches the layout and returns this view itself.
        rootView = LayoutInflater.from(context).inflate(LayoutIds.breaking_news_item,this);
        // Hidden until a response marks a new item visible.
        setVisibility(View.GONE);
    }

    private void bindViews() {
        // Skipped in the layout editor and when no URL is configured; then there are no listeners,
        // no request, and newsText stays null.
        if(!isInEditMode() && !TextUtils.isEmpty(configSource.getUrls().getBreakingNewsUrl())) {
            newsContainer = (LinearLayout) rootView.findViewById(ViewIds.ll_text);
            newsText = (TextView) rootView.findViewById(ViewIds.text_breakingnews_text);
            TextView breakingnewsText = (TextView) rootView.findViewById(ViewIds.text_breakingnews);
            ImageView cancel = (ImageView) rootView.findViewById(ViewIds.breakingnew_cancel);
            ImageView share = (ImageView) rootView.findViewById(ViewIds.breakingnews_share);
            breakingnewsText.setText(configSource.getStrings().getBreakingNewsLabel());

            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the shared flag keeps the strip hidden when the same title is
                    // loaded again, because onResponse raises it only for a different title.
                    NewsState.isVisible = false;
                    updateVisibility();
                }
            });

            share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareNews();
                }
            });

            newsText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    showNotificationDialog();
                }
            });

            // The request is sent only after the views and listeners are bound, because onResponse
            // writes into newsText.
            getTickerString();
        }

    }




    final void shareNews()
    {


        // Requires a current item whose title is longer than three characters; for example, a
        // title of "Ban" is not shared.
        if(NewsState.currentNews!=null &&
                        !TextUtils.isEmpty(NewsState.currentNews.getTitle()) &&
                        NewsState.currentNews.getTitle().length() > 3){
            final String contentUrl = NewsState.currentNews.getShareUrl();


            ShareParams params = new ShareParams()
                    .setText((CharSequence) NewsState.currentNews.getTitle())
                    .setUrl(contentUrl).setType("a")
                    .setDescription("")
                    .setTitle(NewsState.currentNews.getTitle())
                    .setAnalyticsLabel("BreakingNewsShare");


            ShareHelper.share(context,params);

        }
    }


    /**
     * Titles are compared ignoring case. The result is false when either item is null, and also
     * when the target's title is null, because the exception is swallowed and the item counts as
     * new.
     */
    private boolean isSameNews(NewsItem targetNews)
    {
        boolean result = false;
        try
        {

            if(targetNews != null)
            {
                if(NewsState.currentNews != null &&
                        targetNews.getTitle().equalsIgnoreCase
                                (NewsState.currentNews.getTitle()))
                {
                    result = true;
                }
            }
        }
        catch(Exception e)
        {

        }
        return result;
    }



    final void showNotificationDialog(){

        // Returns null unless the current item's notification flag is "true", so the tap does
        // nothing otherwise.
        final NotificationModel notificationModel = getNotificationModel();

        if(notificationModel!=null){
            if(!TextUtils.isEmpty(notificationModel.getTitle())){
                final String webUrl = notificationModel.getWebUrl();
                final String storyId = notificationModel.getStoryId();
                final String duStatus = notificationModel.getDuStatus();
                // The dialog title and the story title come from the localized strings, not from
                // the item.
                final String title = LocalizedStrings.getString(context, AppConfig.language_string_breaking_news);

                // When there is neither a web URL nor a story id, the item's title is shown in a
                // dialog with cancel and share buttons; otherwise the link or story opens
                // directly.
                if(TextUtils.isEmpty(webUrl) && TextUtils.isEmpty(storyId)){
                    final String cancel = configSource.getStrings().getCancelLabel();
                    final String more = configSource.getStrings().getMoreLabel();
                    final String share = configSource.getStrings().getShareLabel();
                    final String message = notificationModel.getTitle();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);


                    builder.setTitle(title);
                    builder.setMessage(message);

                    builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton(share, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            shareNews();
                        }
                    });

                    if(!TextUtils.isEmpty(webUrl) || !TextUtils.isEmpty(storyId)){
                        builder.setPositiveButton(more, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openNotification(webUrl, storyId,title);
                            }
                        });
                    }

                    AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                        }
                    });

                    dialog.show();
                }
                else{
                    openNotification(webUrl,storyId,title);
                }
            }
        }

    }

    /**
     * Does nothing unless the context is a BaseActivity; a non-empty web URL takes precedence over
     * the story id.
     */
    final void openNotification(String webUrl,String storyId,String title){
        if(context instanceof BaseActivity){

            if(!TextUtils.isEmpty(webUrl)){
                DeepLinkHelper.open(webUrl, (BaseActivity) context,"Breaking News");
            }else if(!TextUtils.isEmpty(storyId)){
                StoryLauncher.launch((BaseActivity) context, storyId, title,true, false);
            }

        }
    }







    /**
     * This function checks the visibility value and updates the breaking news view
     */
    public void updateTicker() {

        // An item with an empty title forces the strip hidden. The catch covers newsText being
        // null when bindViews skipped binding.
        if (NewsState.currentNews!=null && !TextUtils.isEmpty(NewsState.currentNews.getTitle())) {
            try{

                newsText.setText(NewsState.currentNews.getTitle());
                updateVisibility();
            } catch (Exception e) {

            }
        }else{
            NewsState.isVisible = false;
            updateVisibility();
        }
    }

    public void updateVisibility(){
        if (NewsState.isVisible) {
            // The view is shown only if its views were bound.
            if (newsContainer != null) {

                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * This function gets the breaking news string from the server
     */
    private void getTickerString() {
        // This view is both the load and the result listener, so the outcome arrives in onResponse
        // or onError.
        String tickerUrl = configSource.getUrls().getBreakingNewsUrl();

        if (!TextUtils.isEmpty(tickerUrl)) {
            ApiRequest breakingNewsReq = new ApiRequest<>(
                    NewsListResponse.class,
                    tickerUrl,
                    this,
                    this);


            requestManager.add(breakingNewsReq);
        }
    }




    /**
     * Builds a notification model from the current breaking news item, or returns null.
     */
    private NotificationModel getNotificationModel() {
        // Any exception, such as a null current item or a null flag, yields null. Only the title,
        // deep link and image are set on the model.
        NotificationModel notification = null;
        try {
            if (NewsState.currentNews.getNotificationFlag().equalsIgnoreCase("true")) {
                if (NewsState.currentNews != null) {
                    String title = NewsState.currentNews.getTitle();
                    String contentId = NewsState.currentNews.getContentId();
                    String webUrl = NewsState.currentNews.getWebUrl();
                    String displayType = NewsState.currentNews.getDisplayType();
                    String image = NewsState.currentNews.getImageUrl();
                    String deepLink = "";
                    // The deep link is built only when both the web URL and the display type are
                    // present. For example, display type "x", content id "12" and web URL "u" give
                    // "a//b//x12|u".
                    if(!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(displayType))
                        deepLink = "a" + "//" + "b" + "//" + displayType +contentId+"|"+webUrl;

                    notification = new NotificationModel();
                    notification.setTitle(title);
                    notification.setDeepLink(deepLink);
                    notification.setImageUrl(image);

                }
            }
        } catch (Exception e) {
            return null;
        }

        return notification;
    }

    /**
     * Stores the dependencies before bindViews, since binding reads configSource and sends the
     * first request.
     */
    public void init(RequestQueue requestManager, ConfigSource configSource) {
        this.requestManager = requestManager;
        this.configSource = configSource;
        bindViews();

    }

    /**
     * Errors are ignored, and the strip keeps its current state.
     */
    @Override
    public void onError(LoadError error) {

    }

    @Override
    public void onResponse(RequestInfo r, Object result) {

        if(result instanceof NewsListResponse){

            NewsListResponse response = (NewsListResponse) result;

            if(response!=null){
                NewsItem tempNewsItem = response.getNewsItem();
                // The visible flag is raised only for a new title, while currentNews is replaced
                // on every response, including with a null item.
                if(!isSameNews(tempNewsItem)){
                    NewsState.isVisible = true;

                }
                NewsState.currentNews = tempNewsItem;


                updateTicker();
            }

        }
    }

}
