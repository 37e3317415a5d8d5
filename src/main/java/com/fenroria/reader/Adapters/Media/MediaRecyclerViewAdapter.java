/*
 * Shows a category's articles as media tiles, each with a Glide-loaded image and a title. Tapping
 * a tile opens the article details at that position. It passes index-aligned lists of every
 * article id and of the category id so the detail screen can page across the category. The id
 * lists are built once in the constructor from the same list the adapter displays.
 */
package com.fenroria.reader.Adapters.Media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;
import java.util.List;

public class MediaRecyclerViewAdapter extends RecyclerView.Adapter<MediaRecyclerViewAdapter.MyViewHolder> {

    private Context context;
    private List<Article> articleList;
    private String categoryId, categoryTitle;
    private ArrayList<String> intentCategoryIdList;
    private ArrayList<String> intentArticleIdList;
    private boolean isMediaCategory = true;

    public MediaRecyclerViewAdapter(Context context, String categoryId, String categoryTitle, List<Article> articleList) {

        this.context = context;
        // String concatenation turns a null id into the text "null" rather than leaving it null.
        this.categoryId = "" + categoryId;
        this.categoryTitle = categoryTitle;
        this.articleList = articleList;

        // Built before any binding, so a later change to the article list is not reflected in the
        // id lists.
        compileIntentList(articleList);
    }

    private void compileIntentList(List<Article> articleList) {
        intentArticleIdList = new ArrayList<>();
        intentCategoryIdList = new ArrayList<>();

        if (articleList != null && articleList.size() > 0) {
            for (int i = 0; i < articleList.size(); i++) {
                intentArticleIdList.add(String.valueOf(articleList.get(i).getArticleId()));
                // Every entry repeats this adapter's category id, once per article, instead of
                // reading each article's own category.
                intentCategoryIdList.add(this.categoryId);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_media, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Article article = articleList.get(position);
        holder.setValues(article);

        // The listener keeps the position from this bind. That index is the starting point into
        // the id lists, so their order must match the display order.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Article item = articleList.get(position);
                IntentConstants.goToArticleDetails(context, true, isMediaCategory, categoryTitle,
                        item.getTitle(), position, item.getThumbImage(), intentArticleIdList, intentCategoryIdList);
            }
        });

    }

    @Override
    public int getItemCount() {
        return articleList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TfTextView txtPhotoName;
        private final ImageView imgPhoto;
        private final ProgressBar progress;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.imgMediaThumb);
            progress = itemView.findViewById(R.id.progress);
            txtPhotoName = itemView.findViewById(R.id.txtPhotoName);
        }

        public void setValues(Article article) {
            // The thumbnail request and the second load use the same large image URL as the first,
            // so the thumbnail only gives a quicker first frame.
            Glide.with(context)
                    .load(article.getLargeImageUrl())
                    .thumbnail(Glide.with(context)
                            .load(article.getLargeImageUrl()))
                    .load(article.getLargeImageUrl())
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks hide the spinner and return false, so Glide still puts
                        // the loaded image or the error drawable into the view.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }
                    })

                    .apply(new RequestOptions().fitCenter().placeholder(R.drawable.ngs).error(R.drawable.ngs).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imgPhoto);


            // The title goes through Functions.fromHtml before display.
            txtPhotoName.setText(Functions.fromHtml(article.getTitle()));

        }
    }

}
