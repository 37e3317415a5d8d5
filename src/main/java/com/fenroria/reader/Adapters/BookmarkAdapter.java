/*
 * Shows bookmarks as rows with an HTML-rendered title and a thumbnail loaded behind a progress
 * bar. A tap rebuilds two parallel lists holding the article and category ids of all bookmarks, in
 * list order. It then opens article details at the tapped row's position, passing true where
 * CategoryArticleAdapter passes false. setDataList swaps in a new list and redraws.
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

import com.fenroria.reader.ModelsNew.Category.Article.Bookmark;
import com.fenroria.reader.R;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.MyViewHolder> {

    private final Context context;
    private List<Bookmark> bookmarkList;
    private String categoryTitle;

    public BookmarkAdapter(Context context, List<Bookmark> bookmarkList, String categoryTitle) {
        this.context = context;
        this.bookmarkList = bookmarkList;
        this.categoryTitle = categoryTitle;
    }

    /**
     * Null until the first tap; each tap refills them from the current bookmarkList.
     */
    ArrayList<String> intentArticleIdList;
    ArrayList<String> intentCategoryIdList;

    public void compileIntentLists() {
        intentArticleIdList = new ArrayList<>();
        intentCategoryIdList = new ArrayList<>();

        // A null or empty list leaves both lists empty.
        if (bookmarkList != null && bookmarkList.size() > 0) {
            for (int i = 0; i < bookmarkList.size(); i++) {
                // String.valueOf turns each id into text whatever its type.
                intentArticleIdList.add(String.valueOf(bookmarkList.get(i).getArticleId()));
                intentCategoryIdList.add(String.valueOf(bookmarkList.get(i).getCategoryId()));
            }
        }
    }

    @Override
    public BookmarkAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new BookmarkAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookmarkAdapter.MyViewHolder holder, final int position) {
        // Rows map one to one onto bookmarks, so position indexes both the list and the compiled
        // id lists.
        final Bookmark bmArticle = bookmarkList.get(position);

        holder.txtNewsName.setText(Functions.fromHtml(bmArticle.getArticleTitle()));
        Functions.loadImage(context, bmArticle.getThumbImage(), holder.imgNews, holder.progressBar);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt at click time so the lists match whatever list setDataList last set.
                compileIntentLists();
                IntentConstants.goToArticleDetails(context, true, bmArticle.isMediaArticle(), categoryTitle, bmArticle.getArticleTitle(), position, bmArticle.getThumbImage(), intentArticleIdList,intentCategoryIdList);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bookmarkList.size();
    }

    public void setDataList(List<Bookmark> list) {
        // The list is kept by reference and must not be null, since getItemCount reads its size.
        this.bookmarkList = list;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgNews;
        private TextView txtNewsName;
        private ProgressBar progressBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgNews = itemView.findViewById(R.id.imgNews);
            progressBar = itemView.findViewById(R.id.progressBar);
            txtNewsName = itemView.findViewById(R.id.txtNewsName);
        }
    }
}
