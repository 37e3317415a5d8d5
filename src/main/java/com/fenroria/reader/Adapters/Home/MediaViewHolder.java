/*
 * Standalone holder for one media item row, binding the thumbnail and headline of an Article from
 * the Models.Article package rather than the ModelsNew one the adapters use.
 */
package com.fenroria.reader.Adapters.Home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Models.Article.Article;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;

public class MediaViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private final ImageView imgMedia;
    private final ProgressBar progress;
    private final TfTextView txtHeadline;

    public MediaViewHolder(View view) {
        super(view);
        // Takes the context from the item view, so render needs no context passed in.
        context = view.getContext();
        imgMedia = view.findViewById(R.id.imgMedia);
        progress = view.findViewById(R.id.progress);
        txtHeadline = view.findViewById(R.id.txtHeadline);
    }

    public void render(Article article) {
        Functions.loadImage(context, article.getThumbImage(), imgMedia, progress);
        txtHeadline.setText(Functions.fromHtml(article.getTitle()));
    }
}
