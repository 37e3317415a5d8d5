/*
 * Binds one news row, showing a thumbnail with its progress bar and a title. The two render
 * overloads do the same work for Article and for ArtArticles, so either model can fill the same
 * row layout.
 */
package com.fenroria.reader.Adapters.Home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.ModelsNew.Category.Article.ArtArticles;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the item view once, so every image load uses the context the row was inflated in.
     */
    private final Context context;

    private final ImageView imgNews;
    private final ProgressBar progressBar;
    private final TfTextView txtNewsName;

    public NewsViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        imgNews = itemView.findViewById(R.id.imgNews);
        progressBar = itemView.findViewById(R.id.progressBar);
        txtNewsName = itemView.findViewById(R.id.txtNewsName);
    }

    public void render(Article article) {
        String imgUrl = article.getThumbImage();
        String title = article.getTitle();
        // The progress bar is passed along with the image view so the loader can drive both for
        // this row.
        Functions.loadImage(context, imgUrl, imgNews, progressBar);
        txtNewsName.setText(Functions.fromHtml(title));
    }

    public void render(ArtArticles artArticles) {
        String imgUrl = artArticles.getThumbImage();
        String title = artArticles.getTitle();
        Functions.loadImage(context, imgUrl, imgNews, progressBar);
        txtNewsName.setText(Functions.fromHtml(title));
    }

}
