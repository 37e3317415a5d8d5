/*
 * Shows a row of media articles, each with a thumbnail and an HTML-formatted headline, and opens
 * article details on tap. The constructor stores the list and builds two parallel id lists
 * (article ids and category ids, as strings) once. Each click passes those lists with the tapped
 * position and the category title, and marks the article as media through isMediaArticle. The id
 * lists are built only in the constructor, so they match the list given there.
 */
package com.fenroria.reader.Adapters.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;
import java.util.List;

public class MediaViewAdapter extends RecyclerView.Adapter<MediaViewAdapter.MediaViewHolder> {


    private Context context;
    /**
     * It is not reassigned in this class, so every click opens details in media mode.
     */
    private boolean isMediaArticle = true;
    private ArrayList<String> intentCategoryIdList;
    private ArrayList<String> intentArticleIdList;
    private List<Article> articleList;
    private int categoryId;
    private String categoryTitle;

    public MediaViewAdapter(Context context, int categoryId, String categoryTitle, List<Article> articleList) {
        this.context = context;
        this.articleList = articleList;
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        compileIntentList(articleList);
    }

    /**
     * Compile the intent array list.
     *
     * @param articles List of all articles.
     */
    private void compileIntentList(List<Article> articles) {
        intentArticleIdList = new ArrayList<>();
        intentCategoryIdList = new ArrayList<>();
        if (articles != null && articles.size() > 0) {
            for (int i = 0; i < articles.size(); i++) {
                // String.valueOf turns whatever the getters return into text, so a null id becomes
                // the string null rather than a null entry.
                intentArticleIdList.add(String.valueOf(articles.get(i).getArticleId()));
                intentCategoryIdList.add(String.valueOf(articles.get(i).getCategoryId()));
            }
        }

    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_media, parent, false);

        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        holder.setValues(articleList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Article article = articleList.get(position);
                IntentConstants.goToArticleDetails(context, false, isMediaArticle,
                        categoryTitle, article.getTitle(), position,
                        article.getThumbImage(), intentArticleIdList, intentCategoryIdList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgMedia;
        private final ProgressBar progress;
        TfTextView txtHeadline;

        public MediaViewHolder(View view) {
            super(view);
            imgMedia = view.findViewById(R.id.imgMedia);
            progress = view.findViewById(R.id.progress);
            txtHeadline = view.findViewById(R.id.txtHeadline);
        }

        public void setValues(Article article) {
            // The headline goes through Functions.fromHtml before display, and the image load is
            // given the progress view as well.
            Functions.loadImage(context, article.getThumbImage(), imgMedia, progress);
            txtHeadline.setText(Functions.fromHtml(article.getTitle()));
        }
    }
}
