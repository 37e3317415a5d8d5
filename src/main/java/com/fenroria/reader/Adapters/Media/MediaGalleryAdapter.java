/*
 * Adapts a media category's articles to a list with an optional header and footer, both decided
 * once at construction. The header carries the category title. The footer exists when load-more or
 * ads are requested, and tapping it opens the category's full article list. getItemViewType maps
 * position 0 to the header, the last position to the footer and every other position to an item.
 * Each item row is bound with the whole media article list plus the category id and title, and
 * parallel article and category id lists are built from the same articles.
 */
package com.fenroria.reader.Adapters.Media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Adapters.Home.FooterViewHolder;
import com.fenroria.reader.Adapters.Home.HeaderRVAdapter;
import com.fenroria.reader.Adapters.Home.HeaderViewHolder;
import com.fenroria.reader.Adapters.Home.NewsFooter;
import com.fenroria.reader.Adapters.Home.NewsHeader;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.ModelsNew.Category.Article.MediaListArticle;
import com.fenroria.reader.R;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;
import java.util.List;

public class MediaGalleryAdapter extends HeaderRVAdapter<RecyclerView.ViewHolder, NewsHeader, Article, NewsFooter> {

    String categoryTitle;
    private Context context;
    private String categoryId, parentCatId;
    private final MediaListArticle mediaArticleList;

    /**
     * Parallel lists, index-aligned with the article list: entry n holds the article id and the
     * category id of article n.
     */
    ArrayList<String> intentCategoryIdList;
    ArrayList<String> intentArticleIdList;

    /**
     * The negative values keep the header and footer types apart from the item type 1.
     */
    protected static final int TYPE_HEADER = -2;
    protected static final int TYPE_FOOTER = -3;
    protected static final int TYPE_ITEM = 1;
    /**
     * Holds the footer holder from the most recent footer bind and is reassigned on each one.
     */
    private FooterViewHolder footerViewHolder;
    private boolean isMediaCategory = true;

    boolean listHasHeader;
    boolean listHasLoadMore;
    boolean listHasAds;
    boolean listHasFooter;


    public MediaGalleryAdapter(Context context, String parentCatId, String categoryId, String categoryTitle, final MediaListArticle mediaArticleList,
                               boolean listHasHeader, boolean listHasLoadMore, boolean listHasAds) {
        // The flags fix the header and footer layout for the adapter's lifetime, and nothing in
        // this class changes them later.
        this.context = context;
        this.parentCatId = parentCatId;
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        this.mediaArticleList = mediaArticleList;
        this.listHasHeader = listHasHeader;
        this.listHasLoadMore = listHasLoadMore;
        this.listHasAds = listHasAds;


        if (listHasHeader) {
            final NewsHeader header = new NewsHeader(categoryTitle);
            setHeader(header);
        } else {
            hideHeader();
        }

        // A footer is needed for either load-more or ads; with both false it is hidden.
        if (listHasLoadMore || listHasAds) {
            this.listHasFooter = true;
        } else {
            this.listHasFooter = false;
        }
        if (listHasFooter) {
            final NewsFooter footer = new NewsFooter(categoryTitle, listHasLoadMore, listHasAds);
            setFooter(footer);
        } else {
            hideFooter();
        }

        // Built only here from the constructor's articles, because setItems does not rebuild these
        // lists.
        compileIntentLists(mediaArticleList.getMediaArticles());

    }

    public void compileIntentLists(List<Article> articleList) {
        intentArticleIdList = new ArrayList<>();
        intentCategoryIdList = new ArrayList<>();

        // A null or empty list leaves both id lists empty rather than failing.
        if (articleList != null && articleList.size() > 0) {
            for (int i = 0; i < articleList.size(); i++) {
                intentArticleIdList.add(articleList.get(i).getArticleId());
                intentCategoryIdList.add(articleList.get(i).getCategoryId());
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // For example, with a header, a footer and a count of 5, position 0 is the header, 1 to 3
        // are items and 4 is the footer. Without a header position 0 becomes an item, and without
        // a footer the last position does.
        if (position == 0) {
            if (listHasHeader) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        }
        else if (position > 0 && position < getItemCount() - 1) {
            return TYPE_ITEM;
        }
        else if (position == getItemCount() - 1) {
            if (listHasFooter) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }

        }
        // Reached only for a negative position or one past the end.
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View headerView = getLayoutInflater(parent).inflate(R.layout.item_top_news_header, parent, false);
        return new HeaderViewHolder(headerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = getLayoutInflater(parent).inflate(R.layout.section_media_list_layout, parent, false);
        return new MediaViewHolder(itemView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View footerView = getLayoutInflater(parent).inflate(R.layout.item_read_more_footer, parent, false);
        return new FooterViewHolder(footerView);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == TYPE_HEADER) {
            final NewsHeader header = getHeader();
            ((HeaderViewHolder) viewHolder).render(header);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each item row receives the full media article list, not only the article at this
        // position.
        if (getItemViewType(position) == TYPE_ITEM) {
            ((MediaViewHolder) viewHolder).render(mediaArticleList.getMediaArticles(),categoryId,categoryTitle);
        }
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
         if (viewHolder.getItemViewType() == TYPE_FOOTER) {
            this.footerViewHolder = (FooterViewHolder) viewHolder;
            final NewsFooter footer = getFooter();
            footerViewHolder.render(footer, listHasLoadMore, listHasAds);
            // The whole footer row is clickable and opens the category's full article list with
            // both the parent id and the category id.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                 public void onClick(View v) {
                     IntentConstants.goToLoadCategoryArticle(context, categoryTitle, parentCatId, categoryId,isMediaCategory);
                 }
            });
        }
    }

    @Override
    public void setItems(List<Article> articleList) {
        super.setItems(articleList);
    }

    @Override
    protected void onItemViewRecycled(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void onHeaderViewRecycled(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void onFooterViewRecycled(RecyclerView.ViewHolder viewHolder) {

    }

    private LayoutInflater getLayoutInflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());

    }
}
