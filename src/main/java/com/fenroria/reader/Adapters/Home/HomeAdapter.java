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

/**
 * These view types are worked out from the position alone. Position 0 is the header, position 1 is
 * the cover article and the last position is the footer. A horizontal category shows every row as
 * media instead.
 */
public class HomeAdapter extends HeaderRVAdapter<RecyclerView.ViewHolder, NewsHeader, Article, NewsFooter> {
    private static final String LOG_TAG = "HomeAdapter";

    protected static final int TYPE_ITEM = -1;
    protected static final int TYPE_HEADER = -2;
    protected static final int TYPE_FOOTER = -3;
    private static final int VIEW_TYPE_COVER = 1;
    private static final int VIEW_TYPE_ARTICLE = 2;
    private static final int VIEW_TYPE_MEDIA = 3;
    private boolean listHasFooter;
    private boolean listHasLoadMore;
    private boolean isMedia;
    // To store list of articles.
    private List<Article> articleList;
    private MediaListArticle mediaArticleList;
    // Instance of the enclosing context.
    private final Context context;
    private FooterViewHolder footerViewHolder;
    private SectionMediaViewHolder sectionMediaViewHolder;
    private final HomePageCategory categoryObj;
    private boolean listHasAds;

    ArrayList<String> intentCategoryIdList;
    ArrayList<String> intentArticleIdList;

    String categoryTitle;

    /**
     * Constructor
     *
     * @param context           Instance of the enclosing context.
     * @param categoryObj       Category object.
     * @param listHasAds        True if the list has ads, false otherwise.
     */
    public HomeAdapter(Context context, HomePageCategory categoryObj, boolean listHasAds) {
        this.context = context;
        this.categoryObj = categoryObj;
        this.listHasAds = listHasAds;
        // This must run after categoryObj is assigned, because it reads the title and flags from
        // it.
        setHeaderFooter();
    }

    public HomeAdapter(Context context, HomePageCategory categoryObj, boolean listHasAds, MediaListArticle mediaList) {
        this.context = context;
        this.categoryObj = categoryObj;
        this.listHasAds = listHasAds;
        this.mediaArticleList = mediaList;
        setHeaderFooter();
    }

    public void setHeaderFooter() {
        // Check whether the current list has a footer.
        categoryTitle = categoryObj.getTitle();
        this.listHasLoadMore = false;
        // A horizontal category gets neither a header nor a footer. In that case getItemCount
        // counts only the items, and every row is bound as a media row.
        if (categoryObj.getIsHorizontal() == 1) {
            isMedia = true;
            this.listHasFooter = false;
            hideFooter();
        } else {
            isMedia = false;
            this.listHasFooter = true;
            // A vertical category always gets a header named after the category title. The footer
            // carries the load-more and ads flags.
            setHeader(new NewsHeader(categoryObj.getTitle()));
            if (categoryObj.getHasLoadMore() == 1) {
                listHasLoadMore = true;
            }
            setFooter(new NewsFooter(categoryObj.getTitle(), listHasLoadMore, listHasAds));
        }
    }

    /**
     * Compile article id and category id list, to be passed to the Article Details intent.
     *
     * @param articles is the list of articles of which id lists are to be compiled.
     */
    private void compileIntentLists(List<Article> articles) {
        intentArticleIdList = new ArrayList<>();
        intentCategoryIdList = new ArrayList<>();
        if (articles != null && articles.size() > 0) {
            for (int i = 0; i < articles.size(); i++) {
                intentArticleIdList.add(articles.get(i).getArticleId());
                intentCategoryIdList.add(articles.get(i).getCategoryId());
            }
        }
    }

    @Override
    public void setItems(List<Article> items) {
        super.setItems(items);
        // The id lists are rebuilt on every setItems, so that an article's index in the list
        // matches the index passed to the details screen.
        compileIntentLists(items);
    }

    @Override
    public int getItemViewType(int pos) {
        int type = TYPE_ITEM;
        if (isMedia) {
            type = VIEW_TYPE_MEDIA;
        } else {
            // Position 0 is taken as the header without checking hasHeader. This holds because a
            // vertical category always sets a header and leaves it visible.
            if (pos == 0) {
                type = TYPE_HEADER;
            } else if (pos > 0 && pos < getItemCount() - 1) {
                if (pos == 1) {
                    type = VIEW_TYPE_COVER;
                } else {
                    type = VIEW_TYPE_ARTICLE;
                }
            } else if (pos == getItemCount() - 1) {
                // When the list has no footer, the last row is shown as a normal article rather
                // than as the footer.
                if (!listHasFooter) {
                    type = VIEW_TYPE_ARTICLE;
                } else {
                    type = TYPE_FOOTER;
                }
            } else {
                type = super.getItemViewType(pos);
            }
        }
        return type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(getLayoutInflater(parent)
                .inflate(R.layout.item_top_news_header, parent, false));
    }

    /**
     * Called when RecyclerView needs a new RecyclerView.ViewHolder of the given type to represent an item.
     * <p>
     * This new RecyclerView.ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML layout file.
     *
     * @param parent   The ViewGroup into which the new View will be added
     *                 after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new RecyclerView.ViewHolder
     *         that holds a View of the given view type.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = getLayoutInflater(parent);

        if (viewType == VIEW_TYPE_COVER) {
            View cover = inflater.inflate(R.layout.item_news_cover, parent, false);

            return new CoverViewHolder(cover);
        } else if (viewType == VIEW_TYPE_ARTICLE) {
            View article = inflater.inflate(R.layout.item_news, parent, false);

            return new NewsViewHolder(article);
        } else if (viewType == VIEW_TYPE_MEDIA) {
            View section = inflater.inflate(R.layout.section_media_layout, parent, false);

            return new SectionMediaViewHolder(section);
        }

        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View footer = getLayoutInflater(parent).inflate(
                R.layout.item_read_more_footer, parent, false);

        return new FooterViewHolder(footer);
    }

    /**
     * Overrides the header hook defined in HeaderRVAdapter.java.
     * <p>
     * The view header for the category.
     *
     * @param holder   The ViewHolder.
     * @param position Position of the item in the adapter.
     */
    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsHeader newsHeader = getHeader();
        ((HeaderViewHolder) holder).render(newsHeader);
    }

    /**
     * Adapted from abstract method defined in HeaderRVAdapter.java.
     * <p>
     * Bind the view for various articles label.
     *
     * @param holder   The ViewHolder.
     * @param position Position of the item in the adapter.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_COVER) {
            // getItem drops the header offset, so position 1 reads item 0.
            Article article = getItem(position);
            ((CoverViewHolder) holder).render(article);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracting 1 removes the header row, so i is the index of the article in
                    // intentArticleIdList. For example, the cover at position 1 gives index 0.
                    int i = position - 1;
                    IntentConstants.goToArticleDetails(context, false, isMedia,
                            categoryTitle, article.getTitle(), i,
                            article.getThumbImage(), intentArticleIdList, intentCategoryIdList);
                }
            });
        } else if (viewType == VIEW_TYPE_ARTICLE) {
            Article article = getItem(position);
            ((NewsViewHolder) holder).render(article);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = position - 1;
                    IntentConstants.goToArticleDetails(context, false, isMedia,
                            categoryTitle, article.getTitle(), i,
                            article.getThumbImage(), intentArticleIdList, intentCategoryIdList);
                }
            });
        } else if (viewType == VIEW_TYPE_MEDIA) {
            // Media rows ignore the position and always render the whole mediaArticleList. This
            // needs the constructor that takes a media list, or mediaArticleList will be null
            // here.
            sectionMediaViewHolder = (SectionMediaViewHolder) holder;
            sectionMediaViewHolder.render(mediaArticleList.getMediaArticles(), categoryObj, listHasAds);
        }
    }

    /**
     * Overrides the footer hook defined in HeaderRVAdapter.java.
     * <p>
     * Bind the footer view that opens the full category.
     *
     * @param holder   The ViewHolder.
     * @param position Position of the item in the adapter.
     */
    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This checks the holder's type again before the FooterViewHolder cast.
        if (holder.getItemViewType() == TYPE_FOOTER) {
            footerViewHolder = (FooterViewHolder) holder;

            NewsFooter newsFooter = getFooter();
            footerViewHolder.render(newsFooter, listHasLoadMore, listHasAds);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A category with subcategories opens the category list. Any other category
                    // opens its own article list.
                    boolean hasSubcat = categoryObj.isHasSubCategory();
                    Log.d("has sub category", "" + hasSubcat);
                    if (!hasSubcat) {
                        IntentConstants.goToLoadCategoryArticle(context, categoryObj.getTitle(),
                                "", categoryObj.getId(), false);
                    } else {
                        IntentConstants.goToCategoryList(context, categoryObj.getCategoryDescription(),
                                categoryObj.getId());
                    }
                }
            });
        }
    }

    /**
     * Get the layout inflater to inflate views.
     *
     * @param parent Object of ViewGroup.
     * @return LayoutInflater.
     */
    private LayoutInflater getLayoutInflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }

    @Override
    protected void onHeaderViewRecycled(RecyclerView.ViewHolder holder) {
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
