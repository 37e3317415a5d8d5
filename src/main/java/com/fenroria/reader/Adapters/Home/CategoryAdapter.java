/*
 * Binds one home-page category to a RecyclerView in one of two modes, chosen from the category's
 * horizontal flag. In media mode every row is a single media section, rendered from the media list
 * passed to the constructor. Otherwise the rows are a title header, a cover article, plain
 * articles and a footer that opens the full category. setItems hands the articles to the base
 * adapter and rebuilds two parallel id lists, which each article click passes to the detail screen
 * with the clicked index. Both constructors call setHeaderFooter, so the mode, header and footer
 * are fixed before any row is bound.
 */
package com.fenroria.reader.Adapters.Home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.ModelsNew.Category.Article.MediaListArticle;
import com.fenroria.reader.ModelsNew.Category.Category.HomePageCategory;
import com.fenroria.reader.R;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends HeaderRVAdapter<RecyclerView.ViewHolder, NewsHeader, Article, NewsFooter>
{
    private static final String LOG_TAG = "HomeAdapter";

    private final Context context;

    /**
     * Source of the title, id, horizontal flag and load-more flag; it is read again on every
     * footer click and media bind.
     */
    private final HomePageCategory categoryObj;

    private List<Article> articleList;

    /**
     * Holds the last media holder bound; each media bind replaces it.
     */
    private SectionMediaViewHolder sectionMediaViewHolder;

    /**
     * Set by setHeaderFooter: isMedia is true for a horizontal flag of 1 and listHasFooter is its
     * opposite. listHasLoadMore is true only for a non-horizontal category whose load-more flag is
     * 1.
     */
    private boolean listHasFooter, listHasLoadMore, listHasAds, isMedia;

    /**
     * Category title handed to the detail screen when an article is clicked.
     */
    String categoryTitle;

    /**
     * Article and category ids at the same indexes as the item list, rebuilt on each setItems
     * call; click handlers pass them with an index of adapter position minus one.
     */
    ArrayList<String> intentArticleIdList, intentCategoryIdList;

    /**
     * The three structural types are negative, so they never equal the positive content types
     * declared below.
     */
    protected static final int TYPE_HEADER = -2;

    protected static final int TYPE_ITEM = -1;

    protected static final int TYPE_FOOTER = -3;

    /**
     * Content row types: the first article gets the cover layout, later articles get the plain
     * layout, and media mode uses one section layout.
     */
    private static final int VIEW_TYPE_COVER = 1, VIEW_TYPE_ARTICLE = 2, VIEW_TYPE_MEDIA = 3;

    private FooterViewHolder footerViewHolder;

    /**
     * Assigned only by the four-argument constructor; it supplies the articles of the media
     * section.
     */
    private MediaListArticle mediaArticleList;

    public CategoryAdapter(final Context context, final HomePageCategory categoryObj, boolean listHasAds, MediaListArticle mediaArticles)
    {
        this.context = context;

        this.categoryObj = categoryObj;

        this.listHasAds = listHasAds;

        mediaArticleList = mediaArticles;

        setHeaderFooter();
    }

    public CategoryAdapter(final Context context, final HomePageCategory categoryObj, boolean listHasAds)
    {
        this.context = context;

        this.categoryObj = categoryObj;

        this.listHasAds = listHasAds;

        setHeaderFooter();
    }

    /**
     * Chooses the display mode from the category and installs a header and footer to match. It
     * must run before binding, because getItemViewType and the footer bind read the flags it sets.
     * Example: horizontal flag 0 with load-more flag 1 gives a header plus a footer with load-more
     * shown.
     */
    public void setHeaderFooter() {
        categoryTitle = categoryObj.getTitle();

        // Reset first, so a horizontal category never keeps load-more switched on.
        listHasLoadMore = false;

        if (categoryObj.getIsHorizontal() == 1)
        {
            isMedia = true;
            listHasFooter = false;

            hideFooter();
        }
        else
        {
            isMedia = false;
            listHasFooter = true;

            setHeader(new NewsHeader(categoryObj.getTitle()));

            if (categoryObj.getHasLoadMore() == 1)
                listHasLoadMore = true;

            // The footer also carries the load-more and ad flags, which onBindFooterViewHolder
            // passes to the holder again.
            setFooter(new NewsFooter(categoryObj.getTitle(), listHasLoadMore, listHasAds));
        }

    }

    /**
     * Builds both lists from scratch in item order, so index i in each list belongs to item i. A
     * null or empty list leaves both lists empty, not null.
     */
    private void compileIntentLists(List<Article> articleList) {
        intentArticleIdList = new ArrayList<>();
        intentCategoryIdList = new ArrayList<>();

        if (articleList != null && articleList.size() > 0)
        {
            for (int i = 0; i < articleList.size(); i++)
            {
                intentArticleIdList.add(articleList.get(i).getArticleId());

                intentCategoryIdList.add(articleList.get(i).getCategoryId());
            }
        }

    }

    @Override
    public void setItems(List<Article> items) {
        // The base adapter is updated first, then the id lists are rebuilt from the same list so
        // they stay aligned with the items.
        super.setItems(items);

        compileIntentLists(items);
    }

    @Override
    public int getItemViewType(int position) {

        // Media mode gives every position the same media type, including positions a header or
        // footer would use.
        if (isMedia)
        {
            return VIEW_TYPE_MEDIA;
        }
        else
        {
            // Otherwise position 0 is the header, position 1 the cover, the following positions
            // plain articles and the last position the footer. Example: if getItemCount() is 6,
            // the types are header, cover, article, article, article, footer.
            if (position == 0)
                return TYPE_HEADER;

            else if (position > 0)
            {
                if (position < getItemCount()-1)
                {
                    if (position == 1)
                        return VIEW_TYPE_COVER;
                    else
                        return VIEW_TYPE_ARTICLE;
                }
                else if (position == getItemCount() - 1)
                {
                    // listHasFooter is true whenever the category is not in media mode, so this
                    // branch returns the footer type.
                    if (listHasFooter)
                        return TYPE_FOOTER;
                    else
                        return VIEW_TYPE_ARTICLE;
                }
            }

            // Reached only for a negative position or one past the last row; the base adapter
            // decides those.
            return super.getItemViewType(position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = getLayoutInflater(parent);
        final View view = inflater.inflate(R.layout.item_top_news_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = getLayoutInflater(parent);

        if (viewType == VIEW_TYPE_COVER) {
            final View view = inflater.inflate(R.layout.item_news_cover, parent, false);
            return new CoverViewHolder(view);
        } else if (viewType == VIEW_TYPE_ARTICLE) {
            final View view = inflater.inflate(R.layout.item_news, parent, false);
            return new NewsViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_MEDIA) {
            final View view = inflater.inflate(R.layout.section_media_layout, parent, false);
           return new SectionMediaViewHolder(view);
        }

        // Any view type other than the three content types yields no holder.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = getLayoutInflater(parent);
        final View view = inflater.inflate(R.layout.item_read_more_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NewsHeader header = getHeader();
        ((HeaderViewHolder) holder).render(header);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The type is recomputed from the position rather than read from the holder, so it follows
        // the current flags and item count.
        final int type = getItemViewType(position);
        if (type == VIEW_TYPE_COVER) {
            final Article item = getItem(position);
            ((CoverViewHolder) holder).render(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subtracting one skips the header row, so the cover at position 1 opens index
                    // 0 of the id lists.
                    int articlePosition = position - 1;

                    IntentConstants.goToArticleDetails(context, false, isMedia, categoryTitle, item.getTitle(), articlePosition, item.getThumbImage(), intentArticleIdList, intentCategoryIdList);
                }
            });
        } else if (type == VIEW_TYPE_ARTICLE) {
            final Article item = getItem(position);
            ((NewsViewHolder) holder).render(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same header offset as the cover: the article at position 3 opens index 2.
                    int articlePosition = position - 1;

                    IntentConstants.goToArticleDetails(context, false, isMedia, categoryTitle, item.getTitle(), articlePosition, item.getThumbImage(), intentArticleIdList, intentCategoryIdList);
                }
            });
        }
        else if (type == VIEW_TYPE_MEDIA)
        {
           sectionMediaViewHolder = (SectionMediaViewHolder) holder;

            // Renders from the media list given at construction, not from the base adapter's
            // items.
            sectionMediaViewHolder.render(mediaArticleList.getMediaArticles(), categoryObj, listHasAds);
        }
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Uses the holder's own type, so only rows created as footers are cast to
        // FooterViewHolder.
        int viewType = holder.getItemViewType();

        if (viewType == TYPE_FOOTER)
        {
            footerViewHolder = (FooterViewHolder) holder;

            NewsFooter footer = getFooter();

            footerViewHolder.render(footer, listHasLoadMore, listHasAds);

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Opens the full category by its title and id.
                    IntentConstants.goToLoadCategoryArticle(context, categoryObj.getTitle(), "", categoryObj.getId(), false);
                }
            });
        }

    }


    /**
     * Inflates with the parent's context, so the rows take on the parent's theme.
     */
    private LayoutInflater getLayoutInflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }

    @Override
    protected void onHeaderViewRecycled(RecyclerView.ViewHolder holder) {
        // The recycle callbacks only write a verbose log entry; they release no holder state.
        Log.v(LOG_TAG, "onHeaderViewRecycled(RecyclerView.ViewHolder holder)");
    }

    @Override
    protected void onItemViewRecycled(RecyclerView.ViewHolder holder) {
        Log.v(LOG_TAG, "onItemViewRecycled(RecyclerView.ViewHolder holder)");
    }

    @Override
    protected void onFooterViewRecycled(RecyclerView.ViewHolder holder) {
        Log.v(LOG_TAG, "onFooterViewRecycled(RecyclerView.ViewHolder holder)");
    }

}
