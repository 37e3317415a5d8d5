/*
 * Shows trending articles in the plain news row layout, with an option to place a hidden ad row at
 * every fourth position. Ad rows exist only when listHasAds and adsLoaded are both true. In that
 * case getItemViewType, onBindViewHolder and calculateTotalAdCount use the same adPosition
 * spacing, so adapter positions map back to list indexes. setDataList replaces the list and
 * recomputes the ad count before redrawing. A click rebuilds the parallel id lists from the
 * current list and opens the detail flow at the clicked article's index.
 */
package com.fenroria.reader.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.Models.Trend.Trend;
import com.fenroria.reader.R;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;
import java.util.List;

public class TrendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    private List<Trend> trendList;

    private String categoryTitle;

    /**
     * Ad rows appear only when both flags are true; the constructor sets adsLoaded to false.
     */
    private boolean listHasAds, adsLoaded;

    final int IS_ARTICLE_ROW = 1, IS_AD_ROW = 2;

    static ViewGroup.LayoutParams llAdRowParams;

    /**
     * totalAdCount is recomputed only in setDataList. An adPosition of 4 makes every fourth row an
     * ad.
     */
    private int totalAdCount = 0, adPosition = 4;

    /**
     * Article and category ids, converted to strings, at the same indexes as trendList.
     */
    private ArrayList<String> intentArticleIdList, intentCategoryIdList;

    public TrendAdapter(Context context, String catTitle, List<Trend> trendList, boolean listHasAds)
    {
        this.context = context;
        this.trendList = trendList;
        categoryTitle = catTitle;
        intentArticleIdList = new ArrayList<>();
        intentCategoryIdList = new ArrayList<>();
        this.listHasAds = listHasAds;
        adsLoaded = false;

    }

    /**
     * Rebuilds both id lists from the current trendList in order; a null or empty list leaves them
     * empty.
     */
    private void compileIntentList()
    {
        intentArticleIdList = new ArrayList<>();
        intentCategoryIdList = new ArrayList<>();

        if (trendList != null && trendList.size() > 0)
        {
            for (int i = 0; i < trendList.size(); i++)
            {
                intentArticleIdList.add(String.valueOf(trendList.get(i).getArticleId()));
                intentCategoryIdList.add(String.valueOf(trendList.get(i).getCategoryId()));
            }
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        int viewType = 0;

        // Positions 3, 7, 11 and so on become ad rows, because position + 1 is then a multiple of
        // 4.
        if(listHasAds && adsLoaded &&(position+1) % (adPosition) == 0)
            viewType = IS_AD_ROW;
        else
            viewType = IS_ARTICLE_ROW;

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if(viewType == IS_AD_ROW)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false);

            return new AdViewHolder(view);

        }
        else
        {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);

            return new ArticleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {

        if(holder.getItemViewType() == IS_AD_ROW)
        {
            // Ad rows are bound as hidden views and hold no content.
            holder.itemView.setVisibility(View.GONE);

            return;
        }
        else
        {
            final int articlePosition;

            // Subtracts the ad rows above this one. Position 5 has (5 + 1) / 4 = 1 ad above it, so
            // it shows list index 4; position 10 has 11 / 4 = 2, so it shows index 8.
            if(listHasAds && adsLoaded)
                articlePosition = position - (position+1)/ (adPosition);
            else
                articlePosition = position;

            // A row whose index falls past the end of the list is left unbound.
            if (trendList.size() > articlePosition)
            {
                ArticleViewHolder articleViewHolder = (ArticleViewHolder)holder;

                final Trend trend = trendList.get(articlePosition);

                articleViewHolder.txtNewsName.setText(trend.getTitle());

                Functions.loadImage(context, trend.getThumbImage(), articleViewHolder.imgNews , articleViewHolder.progressBar);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String thumbImage = trend.getThumbImage();
                        String articleTitle = trend.getTitle();
                        // The id lists are rebuilt at click time so they match trendList as it is
                        // now, which keeps articlePosition a valid index into them.
                        compileIntentList();

                        final boolean isVideo =  ApiConstant.isMediaArticle(trend.getFlag());

                        IntentConstants.goToArticleDetails(context, true, isVideo, categoryTitle, articleTitle, articlePosition, thumbImage, intentArticleIdList, intentCategoryIdList);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // Ad rows add totalAdCount only when listHasAds is set. totalAdCount is zero unless
        // adsLoaded was also true at the last setDataList.
        int count = trendList.size();

        if(listHasAds)
            count+= totalAdCount;

        return count;
    }

    class AdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout adChoicesContainer;

        Button nativeAdCallToAction;

        TextView nativeAdTitle;

        AdViewHolder(View v) {

            super(v);
            this.setIsRecyclable(true);

        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgNews;

        private ProgressBar progressBar;

        private TextView txtNewsName;

        public ArticleViewHolder(View view)
        {
            super(view);

            imgNews = view.findViewById(R.id.imgNews);

            progressBar = view.findViewById(R.id.progressBar);

            txtNewsName = view.findViewById(R.id.txtNewsName);
        }
    }

    public void setDataList(List<Trend> trendList) {
        this.trendList = trendList;

        calculateTotalAdCount();

        notifyDataSetChanged();
    }

    /**
     * One ad per three articles: 9 trends give 9 / (4 - 1) = 3 ads and 12 rows, with ads at
     * positions 3, 7 and 11. In every other case the count stays zero.
     */
    private void calculateTotalAdCount() {
        totalAdCount = 0;

        if (listHasAds && adsLoaded)
        {
            totalAdCount = trendList.size()/(adPosition-1);
        }
    }

}
