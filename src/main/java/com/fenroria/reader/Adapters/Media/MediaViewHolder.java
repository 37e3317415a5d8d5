package com.fenroria.reader.Adapters.Media;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;

import java.util.List;

/**
 * Holds one media row: a two-column grid of articles, with an alert text view looked up for the
 * same row.
 */
public class MediaViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private TfTextView txtAlert;
    private RecyclerView rvPhoto;

    public MediaViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        txtAlert = itemView.findViewById(R.id.txtAlert);
        rvPhoto = itemView.findViewById(R.id.rvMedia);
    }

    /**
     * The item decoration is added on the first call only, so rendering the same holder again keeps
     * the spacing; the layout manager and adapter are replaced on every call.
     */
    public void render(List<Article> listArticle, String categoryId, String categoryTitle) {
        rvPhoto.setHasFixedSize(true);
        rvPhoto.setNestedScrollingEnabled(false);
        if (rvPhoto.getItemDecorationCount() == 0) rvPhoto.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are raw pixels, not dp: 10 on left, top and bottom, 5 on the right.
                outRect.set(10, 10, 5, 10);
            }
        });

        // Two-column grid of media items
        GridLayoutManager lm = new GridLayoutManager(context, 2);

        rvPhoto.setLayoutManager(lm);
        rvPhoto.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives categoryId and categoryTitle unchanged; the grid shows whatever
        // listArticle holds, empty included.
        MediaRecyclerViewAdapter mediaRecyclerViewAdapter = new MediaRecyclerViewAdapter(context, categoryId, categoryTitle, listArticle);
        rvPhoto.setAdapter(mediaRecyclerViewAdapter);
    }
}
