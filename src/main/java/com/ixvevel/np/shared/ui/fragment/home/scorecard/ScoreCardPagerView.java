/*
 * Shows scorecards in a pager that advances on a timer. The constructor resolves a hosting
 * activity from the context, either directly or through a ContextWrapper's base, and inflates and
 * binds its layout only when one is found; the view starts hidden. init stores the queue and
 * config and requests the scorecard URL with caching off. onResponse keeps the cards with status
 * "1" or "4", builds the pager and page indicator, reads the scroll interval, and schedules one
 * delayed updatePage. Visibility follows hasData, the cancel button hides the view and stops
 * scrolling, and detaching clears both handlers.
 */
package com.ixvevel.np.shared.ui.fragment.home.scorecard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvevel.np.b.a.LoadError;
import com.ixvevel.np.b.a.LoadListener;
import com.ixvevel.np.b.a.RequestInfo;
import com.ixvevel.np.b.a.ResultListener;
import com.ixvevel.np.c.a.e.ConfigSource;
import com.ixvevel.np.c.a.h.ScoreCard;
import com.ixvevel.np.c.a.h.ScoreCardResponse;
import com.ixvevel.np.c.b.ApiRequest;
import com.ixvevel.np.d.RequestQueue;
import com.ixvevel.np.shared.LayoutIds;
import com.ixvevel.np.shared.ViewIds;
import com.ixvevel.np.shared.ui.fragment.home.budget.CustomViewPager;

import java.util.ArrayList;
import java.util.Date;

/**
 * This class shows the scorecard view in the homepage as an auto-scrolling pager.
 */
public class ScoreCardPagerView  extends RelativeLayout implements LoadListener,ResultListener {

    /**
     * Holds the pending auto-scroll post; startAutoScroll replaces it each time.
     */
    Handler autoScrollHandler;

    private Handler refreshHandler;



    private CustomViewPager pager;

    /**
     * Delay in milliseconds, 30 seconds by default, overridden by the response's scroll interval.
     */
    private int pageDelay = 30000;

    private LinearLayout pagerContainer;

    /**
     * Null until the first response; updatePage reads its size only once a pager exists, and
     * setupPager runs after this list is set.
     */
    private ArrayList<ScoreCard> scoreCards;

    private String scoreCardUrl;

    private ConfigSource configSource;
    RequestQueue requestManager;

    android.support.v4.app.ae activity;
    /**
     * Set to true only when a response yields at least one card.
     */
    boolean hasData = false;
    int currentPage = 0;


    public ScoreCardPagerView(Context context) {
        this(context, null);
    }

    public ScoreCardPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(context instanceof android.support.v4.app.ae){
            activity = (android.support.v4.app.ae) context;
        }else if(context instanceof ContextWrapper){
            ContextWrapper contextWrapper = (ContextWrapper) context;
            Context baseContext = contextWrapper.getBaseContext();
            if(baseContext instanceof Activity){
                activity = (android.support.v4.app.ae) baseContext;
            }
        }

        setVisibility(View.GONE);
        // Without an activity nothing is inflated, and pagerContainer stays null.
        if(activity!=null){
            View view = View.inflate(context, LayoutIds.scorecard_pager, this);
            bindViews(view);
        }

    }

    private void bindViews(View view) {
        if(!isInEditMode()){
            pagerContainer = (LinearLayout) view.findViewById(ViewIds.score_pager);

            ImageView cancel = (ImageView) view.findViewById(ViewIds.scorecard_cancel);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal hides the view and stops the auto-scroll, whose updatePage would
                    // show it again.
                    setVisibility(View.GONE);
                    if (autoScrollHandler != null) {
                        autoScrollHandler.removeCallbacksAndMessages(null);
                    }
                }
            });

        }

    }



    /**
     * Restarts the 15 minute refresh timer.
     */
    final void restartRefreshTimer() {
        // Cancels any pending refresh so that only one is queued; the reload fires after 15 * 60 *
        // 1000 = 900000 ms.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        refreshHandler = new Handler();
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadScoreCards();

            }
        }, 15 * 60 * 1000);
    }

    final void stopRefreshTimer() {
    }

    private long getWidgetDismissTime(){
        // Always 0, so shouldRefresh takes its default branch.
        return 0L;
    }

    /**
     * setup autoscroll pager for scorecards
     */
    private void setupPager(ArrayList<ScoreCard> result,String title) {
        // Builds a new pager on each response; the container is cleared and receives only the
        // indicator, which is linked to the pager.
        pager = new CustomViewPager(activity);
        pager.setup(result.size(), new PageChangeListener(this, result,title));
        PageIndicator pageIndicator = new PageIndicator(activity);
        pageIndicator.setHighLightColor(Color.BLACK);
        pageIndicator.setNonHighLightColor(Color.TRANSPARENT);
        pageIndicator.setBottomPadding(2);
        pageIndicator.setViewPager(pager);
        pagerContainer.removeAllViews();
        pagerContainer.addView(pageIndicator);
        pager.addPageListener(new IndicatorPageListener(this, pageIndicator));
        // Since hasData is already true here, this shows the current page and makes the view
        // visible.
        updatePage();
    }

    /**
     * load scorecard api
     */
    final void loadScoreCards(){
        scoreCardUrl = configSource.getUrls().getScoreCardUrl();

        if (!TextUtils.isEmpty(scoreCardUrl)) {
            ApiRequest apiRequest = new ApiRequest<>(
                    ScoreCardResponse.class,
                    scoreCardUrl,
                    this,
                    this);
            // Caching is off so that each load fetches fresh scores.
            apiRequest.setCacheEnabled(false);

            requestManager.add(apiRequest);
        }
    }

    /**
     * start autoscrolling of pager
     */
    public void startAutoScroll(){
        // Removes any earlier post so that only one scroll is pending; this schedules a single
        // updatePage.
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacksAndMessages(null);
        }
        autoScrollHandler = new Handler();

        autoScrollHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                updatePage();
            }
        }, pageDelay);
    }

    /**
     * Shows the current page and updates the visibility of the view.
     */
    public void updatePage() {
        int page = currentPage;
        if (pager != null) {
            // Wraps past the end; for example, with 3 cards and currentPage 3, 3 + 1 > 3 resets
            // the page to 0.
            if (page + 1 > scoreCards.size()) {
                page = 0;
                currentPage = page;
            }

            pager.setCurrentItem(page);

        }
        if(hasData){
            setVisibility(View.VISIBLE);
        }else{
            setVisibility(View.GONE);
        }

    }

    /**
     * return true if should refresh after 15 minutes of dismissing widget
     */
    final boolean shouldRefresh(){
        // With no positive dismiss time, the difference defaults to 1000 and the result is true.
        // Otherwise it counts whole minutes; for example, 20 minutes since dismissal gives true,
        // and 10 gives false.
        boolean shouldRefresh = false;
        try {
            Date now = new Date();
            final long nowMs = now.getTime();
            final long dismissMs = getWidgetDismissTime();
            long diffInMinutes = 1000;
            if (0 < dismissMs) {
                diffInMinutes = (nowMs - dismissMs) / 60000;
            }
            shouldRefresh = diffInMinutes >= 15;
        }catch (Exception e){
            e.printStackTrace();
        }

        return shouldRefresh;
    }

    /**
     * filter out scorecards to keep only those with status "1" or "4"
     */
    private ArrayList<ScoreCard> filterScoreCards(ScoreCardResponse response){
        ArrayList<ScoreCard> scoreCards = new ArrayList();
        for (int i =0;i<response.getScoreCards().size();i++){
            // Statuses are matched ignoring case; a card with a null status throws.
            if(((ScoreCard) response.getScoreCards().get(i)).getStatus().equalsIgnoreCase("1") ||
                    ((ScoreCard) response.getScoreCards().get(i)).getStatus().equalsIgnoreCase("4")){
                scoreCards.add((ScoreCard) response.getScoreCards().get(i));

            }
        }
        return scoreCards;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears pending posts so that no scroll or reload runs after the view leaves the window.
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacksAndMessages(null);
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onError(LoadError error) {

    }

    @Override
    public void onResponse(RequestInfo request, Object result) {
        if(result instanceof ScoreCardResponse){
            ScoreCardResponse response = (ScoreCardResponse)result;
            scoreCards = filterScoreCards(response);
            if(scoreCards!=null && scoreCards.size()>0){
                hasData = true;
                setupPager(scoreCards, response.getTitle());
                if(!TextUtils.isEmpty(response.getScrollInterval())){
                    // The interval is given in seconds, so "10" becomes 10000 ms. It is set before
                    // startAutoScroll so the new delay applies, and a non-numeric value throws
                    // NumberFormatException.
                    pageDelay = Integer.parseInt(response.getScrollInterval())*1000;
                }
                startAutoScroll();
            }

        }
    }

    /**
     * Must run before loadScoreCards or the refresh timer, since both read configSource and
     * requestManager.
     */
    public void init(RequestQueue requestManager, ConfigSource configSource) {
        this.requestManager = requestManager;
        this.configSource = configSource;
        loadScoreCards();

    }
}
