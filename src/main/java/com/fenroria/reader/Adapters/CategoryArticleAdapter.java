/*
 * Lists a category's articles and can interleave ad rows. When listHasAds and adsLoaded are both
 * true, each row whose position plus one is a multiple of adPosition is an ad row, and
 * getItemCount adds totalAdCount to the article count. Otherwise rows map one to one onto
 * articles. onBindViewHolder converts a row position back to an article index. A tap rebuilds
 * parallel article and category id lists and opens article details at that index, with the media
 * flag taken from the article's flag.
 */
package com.fenroria.reader.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Activities.BaseActivity;
import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.Models.Article.Article;
import com.fenroria.reader.R;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;
import java.util.List;

public class CategoryArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    private Context context;
    private boolean isMediaCategory;
    private List<Article> sportList, articles;
    private List<com.fenroria.reader.ModelsNew.Category.Article.Article> articleList;
    private String categoryTitle;
    /**
     * adsLoaded starts false, so rows and articles coincide until it becomes true.
     */
    private boolean listHasAds, adsLoaded;
    final int IS_ARTICLE_ROW = 1;
    final int IS_AD_ROW = 2;
    private int totalAdCount = 0;
    /**
     * With 4, rows 3, 7, 11 and so on are ads: three articles, then one ad.
     */
    private int adPosition = 4;

    public CategoryArticleAdapter(Context context, List<com.fenroria.reader.ModelsNew.Category.Article.Article> articleList,
                                  String categoryTitle, boolean isMediaCategory, boolean listHasAds) {
        this.context = context;
        this.articleList = articleList;
        this.categoryTitle = categoryTitle;
        this.isMediaCategory = isMediaCategory;
        this.listHasAds = listHasAds;
        adsLoaded = false;
    }

    ArrayList<String> intentArticleIdList;
    ArrayList<String> intentCategoryIdList;

    public void compileIntentLists() {
        intentArticleIdList = new ArrayList<>();
        intentCategoryIdList = new ArrayList<>();

        if (articleList != null && articleList.size() > 0) {
            for (int i = 0; i < articleList.size(); i++) {
                intentArticleIdList.add(articleList.get(i).getArticleId());
                intentCategoryIdList.add(articleList.get(i).getCategoryId());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // every adPosition-th row is an ad slot once ads are loaded
        if (listHasAds && adsLoaded
                && ((position + 1) % (adPosition) == 0)) {
            return IS_AD_ROW;
        }
        return IS_ARTICLE_ROW;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == IS_AD_ROW) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false);

            return new AdViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new ArticleViewHolder(view);
    }

    static ViewGroup.LayoutParams llAdRowParams;

    /**
     * Holder for rows inflated from item_ad.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adChoicesContainer;
        Button nativeAdCallToAction;
        TextView nativeAdTitle;

        AdViewHolder(View view) {
            super(view);
            setIsRecyclable(true);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 articles with ads on give 10 + 3 = 13 rows.
        int totalItems = articleList.size();
        if (listHasAds) {
            totalItems += totalAdCount;
        }
        return totalItems;
    }

    public void setDataList(List<com.fenroria.reader.ModelsNew.Category.Article.Article> articleList) {
        this.articleList = articleList;
        // Recomputed before notifying, so getItemCount matches the new list.
        calculateTotalAdCount();
        notifyDataSetChanged();
    }

    private void calculateTotalAdCount() {
        totalAdCount = 0;
        if (listHasAds && adsLoaded) {
            // Each ad follows adPosition - 1 articles. Example: 10 articles give 10 / 3 = 3 ads,
            // at rows 3, 7 and 11; 12 articles give 4 ads, the last at row 15.
            totalAdCount = articleList.size() / (adPosition - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {

        Log.d("Data "
                , "Debug Data : Category Article Adapter  ");
        // Ad rows get no content here beyond the log line.
        if (recyclerViewHolder.getItemViewType() == IS_AD_ROW) {


            Log.d("Data "
                    , "Debug Data : Category Article Adapter IS_AD_ROW ");

        } else {

            // skip the ad rows that come before this position
            int itemPos = position - ((listHasAds && adsLoaded) ? ((position + 1) / adPosition) : 0);
            // Trace with ads on: row 12 subtracts 13 / 4 = 3 ad rows and maps to article 9, while
            // row 4 subtracts 1 and maps to article 3. When the result is past the end of the
            // list, the row is left unbound.
            if (articleList.size() > itemPos) {
                final com.fenroria.reader.ModelsNew.Category.Article.Article article = articleList.get(itemPos);

                final CategoryArticleAdapter.ArticleViewHolder articleViewHolder = (CategoryArticleAdapter.ArticleViewHolder) recyclerViewHolder;
                articleViewHolder.txtNewsName.setText(Functions.fromHtml(article.getTitle()));
                Functions.loadImage(context, article.getThumbImage(), articleViewHolder.imgNews, articleViewHolder.progressBar);

                recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String thumbImageUrl = article.getThumbImage();
                        String title = article.getTitle();


                        // The flag is read at click time from the bound article.
                        boolean isMediaArticle = ApiConstant.isMediaArticle(article.getFlag());
                        Log.d("Data : datearticle"
                                , String.valueOf(isMediaArticle));
                        compileIntentLists();
                        // itemPos also indexes the compiled lists, since they follow articleList
                        // order; false here stands where BookmarkAdapter passes true.
                        IntentConstants.goToArticleDetails(context, false, isMediaArticle, categoryTitle, title, itemPos, thumbImageUrl, intentArticleIdList,intentCategoryIdList);

                    }
                });
            }
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgNews;
        private TextView txtNewsName;
        private ProgressBar progressBar;
        LinearLayout adChoicesContainer;
        public ArticleViewHolder(View itemView) {
            super(itemView);
            imgNews = itemView.findViewById(R.id.imgNews);
            progressBar = itemView.findViewById(R.id.progressBar);
            txtNewsName = itemView.findViewById(R.id.txtNewsName);
        }
    }
}
