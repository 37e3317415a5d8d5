/*
 * Lists the related articles on an article's detail screen and routes each tap by the article's
 * flag. Non-media articles open inside the current ArticleDetailActivity through
 * goToOrAddItemFragment. Media articles start the detail flow with single-entry id lists built for
 * that one tap. setDataList swaps in a new list and redraws every row.
 */
package com.fenroria.reader.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Activities.ArticleDetailActivity;
import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.ModelsNew.Category.Article.ArticleDetailResponse;
import com.fenroria.reader.R;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;
import java.util.List;

public class RelatedArticleAdapter extends RecyclerView.Adapter<RelatedArticleAdapter.MyViewHolder> {

    /**
     * Must be non-null, because getItemCount and every bind read it directly.
     */
    private List<ArticleDetailResponse.RelatedArticle> relatedArticleList;

    private Context context;

    private boolean isForMoreArticles;

    /**
     * Category title passed on when a media article is opened.
     */
    private String title;

    /**
     * The same category id is used for every row, whichever article is tapped.
     */
    private String categoryId;

    public RelatedArticleAdapter(Context context, boolean isForMoreArticles, List<ArticleDetailResponse.RelatedArticle> relatedArticleList, String title, String categoryId)
    {
        this.context = context;
        this.isForMoreArticles = isForMoreArticles;
        this.relatedArticleList = relatedArticleList;

        this.title = title;
        this.categoryId = categoryId;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and reuses the plain news row layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.setValues(relatedArticleList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Fetched again at click time from the current list, using the position captured
                // when the row was bound.
                ArticleDetailResponse.RelatedArticle relatedArticle = relatedArticleList.get(position);

                String flag = relatedArticle.getFlag();

                String articleId = relatedArticle.getArticleId();

                // The flag decides the route: a media article goes to the detail flow, and any
                // other article stays in this activity.
                final boolean isVideo =  ApiConstant.isMediaArticle(flag);

                if(!isVideo)
                {

                    // Casting the context means the adapter must be created with an
                    // ArticleDetailActivity whenever non-media rows can be tapped; any other
                    // context throws ClassCastException.
                    ArticleDetailActivity articleDetailActivity = (ArticleDetailActivity)context;

                    articleDetailActivity.goToOrAddItemFragment(articleId, categoryId);

                }
                else
                {
                    // String concatenation turns a null id into the text "null" rather than adding
                    // a null entry.
                    final ArrayList<String> intentArticleIdList = new ArrayList<>();
                    intentArticleIdList.add(""+articleId);

                    final ArrayList<String> intentCategoryIdList = new ArrayList<>();
                    intentCategoryIdList.add(""+categoryId);

                    String articleTitle = relatedArticle.getTitle();
                    String thumbImage = relatedArticle.getThumbImage();

                    // Position 0 is the one entry of the lists built above.
                    IntentConstants.goToArticleDetails(context, false, isVideo, title, articleTitle, 0, thumbImage, intentArticleIdList, intentCategoryIdList);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return relatedArticleList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgNews;

        private ProgressBar progressBar;

        private TextView txtNewsName;

        public MyViewHolder(View view) {
            super(view);

            imgNews = view.findViewById(R.id.imgNews);

            progressBar = view.findViewById(R.id.progressBar);

            txtNewsName = view.findViewById(R.id.txtNewsName);
        }

        /**
         * Sets the HTML-parsed title and loads the thumbnail with the row's progress bar.
         */
        public void setValues(ArticleDetailResponse.RelatedArticle relatedArticle)
        {
            txtNewsName.setText(Functions.fromHtml(relatedArticle.getTitle()));

            Functions.loadImage(context, relatedArticle.getThumbImage(), imgNews , progressBar);
        }
    }

    /**
     * Replaces the list reference and redraws every row. Click listeners re-read the list, so
     * their captured positions now index the new list.
     */
    public void setDataList(List<ArticleDetailResponse.RelatedArticle> relatedArticleList)
    {
        this.relatedArticleList = relatedArticleList;
        notifyDataSetChanged();
    }
}
