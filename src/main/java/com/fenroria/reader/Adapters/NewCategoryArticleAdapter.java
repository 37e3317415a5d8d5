/*
 * Shows one category's articles in a RecyclerView: a header with the category name, a large cover
 * row, ordinary article rows, and a footer that opens the category's full article list. The
 * constructor builds the header and footer from the CategoryArticles object before any binding.
 * Each setArtArticles call hands the items to HeaderRVAdapter and rebuilds the matching article
 * and category id lists. getItemViewType maps adapter positions to row kinds, and the create and
 * bind methods switch on those kinds. Tapping a cover or article row passes its index and both
 * full id lists to the article details screen.
 */
package com.fenroria.reader.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Adapters.Home.CoverViewHolder;
import com.fenroria.reader.Adapters.Home.FooterViewHolder;
import com.fenroria.reader.Adapters.Home.HeaderRVAdapter;
import com.fenroria.reader.Adapters.Home.HeaderViewHolder;
import com.fenroria.reader.Adapters.Home.NewsFooter;
import com.fenroria.reader.Adapters.Home.NewsHeader;
import com.fenroria.reader.Adapters.Home.NewsViewHolder;
import com.fenroria.reader.Adapters.Home.SectionMediaViewHolder;
import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.ModelsNew.Category.Article.ArtArticles;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.ModelsNew.Category.Article.CategoryArticles;
import com.fenroria.reader.ModelsNew.Category.Article.MediaListArticle;
import com.fenroria.reader.ModelsNew.Category.Article.NewArticle;
import com.fenroria.reader.R;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;
import java.util.List;

public class NewCategoryArticleAdapter extends HeaderRVAdapter<RecyclerView.ViewHolder, NewsHeader, Article, NewsFooter> {
    private static final String LOG_TAG = "HomeAdapter";
    /**
     * The header, footer and item codes are negative and the row kinds below are positive, so
     * getItemViewType can return either set without the values colliding.
     */
    protected static final int TYPE_HEADER = -2;
    protected static final int TYPE_FOOTER = -3;
    protected static final int TYPE_ITEM = -1;
    private static final int VIEW_TYPE_COVER = 1;
    private static final int VIEW_TYPE_ARTICLE = 2;
    private static final int VIEW_TYPE_MEDIA = 3;
    private final Context context;
    /**
     * Supplies the header title, the footer label and the category id used by the footer's click,
     * and stays fixed for the adapter's life.
     */
    private final CategoryArticles categoryObj;
    private boolean listHasLoadMore;
    private boolean listHasAds;
    private boolean isMedia;
    /**
     * Matching lists: entry i of each holds the article id and category id of item i, and
     * compileIntentLists fills both.
     */
    ArrayList<String> intentArticleIdList;
    ArrayList<String> intentCategoryIdList;
    private List<NewArticle> articleList;
    private MediaListArticle mediaArticleList;
    private List<CategoryArticles> itemNew;
    private boolean listHasFooter;
    private SectionMediaViewHolder sectionMediaViewHolder;
    private FooterViewHolder footerViewHolder;
    String categoryTitle;

    public NewCategoryArticleAdapter(Context context, CategoryArticles categoryObj) {
        this.context = context;
        this.categoryObj = categoryObj;
        setHeaderFooter();
    }

    /**
     * The constructor calls this, so the header and footer exist before the first layout. Setting
     * listHasFooter true here makes getItemViewType give the last position to the footer.
     */
    public void setHeaderFooter() {
        categoryTitle = categoryObj.getCategoryName();
        listHasFooter = true;
        NewsHeader header = new NewsHeader(categoryObj.getCategoryName());
        setHeader(header);

        //Sets footer
        listHasLoadMore = true;
        NewsFooter footer = new NewsFooter(categoryObj.getCategoryName(), listHasLoadMore, listHasAds);
        setFooter(footer);
    }


    /**
     * Both lists are rebuilt from scratch on every call, so no old ids remain. A null or empty
     * list leaves both lists empty rather than null.
     */
    private void compileIntentLists(List<ArtArticles> articles) {
        intentArticleIdList = new ArrayList<>();
        intentCategoryIdList = new ArrayList<>();
        if (articles != null && articles.size() > 0) {
            for (int i = 0; i < articles.size(); i++) {
                intentCategoryIdList.add(articles.get(i).getCategoryId());
                intentArticleIdList.add(articles.get(i).getArticleId());
                Log.d("New : ", "" + articles.get(i).getTitle());
            }
            Log.d("New : ", "" + intentCategoryIdList);
            Log.d("New : ", "" + intentArticleIdList);
        }
    }

    /**
     * The super call comes first so the base class holds the new items. The id lists are then
     * built from the same list, so their order matches the items.
     */
    @Override
    public void setArtArticles(List<ArtArticles> items) {
        super.setArtArticles(items);
        compileIntentLists(items);
    }

    /**
     * With getItemCount() of 6, position 0 is the header, 1 is the cover, 2 to 4 are articles and
     * 5 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {   //To show header
            return TYPE_HEADER;
        } else {
            if (position > 0 && position < (getItemCount() - 1)) { //check if  position greater than 0 and less than the last footer position
                // With only two rows, position 1 is the last index and becomes the footer, so no
                // cover appears. A cover needs at least three rows.
                if (position == 1) {
                    return VIEW_TYPE_COVER;
                } else {
                    return VIEW_TYPE_ARTICLE;
                }
            } else {
                if (position == getItemCount() - 1) {
                    if (!listHasFooter) {
                        return VIEW_TYPE_ARTICLE;  //Last position shows an article when there is no footer
                    } else {
                        return TYPE_FOOTER;   //To show footer
                    }
                } else {
                    // Reached only for positions below 0 or beyond the last index, which the
                    // ranges above do not cover.
                    return super.getItemViewType(position);
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(final ViewGroup parent, final int viewType) {
        final View view;
        // Inflates from the adapter's own context rather than the parent's.
        view = LayoutInflater.from(context).inflate(R.layout.item_top_news_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Builds views for the two row kinds that getItemViewType gives between the header and the
     * footer.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType) {
        final View view;
        if (viewType == VIEW_TYPE_COVER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_news_cover, parent, false);
            return new CoverViewHolder(view);
        } else if (viewType == VIEW_TYPE_ARTICLE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
            return new NewsViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(final ViewGroup parent, final int viewType) {
        final View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_read_more_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final NewsHeader header = getHeader();
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.render(header);
    }

    /**
     * The view type is worked out again from the position, so each branch casts the holder to the
     * class that onCreateItemViewHolder built for that same type.
     */
    @Override
    protected void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_COVER) {
            final ArtArticles article = getArtArticle(position);
            CoverViewHolder itemHolder = (CoverViewHolder) holder;
            itemHolder.render(article);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The media flag is read from the article's flag at click time and stored in
                    // isMedia before it is passed on.
                    isMedia = ApiConstant.isMediaArticle(article.getFlag());
                    // Subtracting one skips the header row: a tap on the cover at position 1 sends
                    // index 0, and a tap at position 3 sends index 2.
                    int catArticlePosition = position - 1;
                    IntentConstants.goToArticleDetails(context, false, isMedia, categoryTitle, article.getTitle(), catArticlePosition, article.getThumbImage(), intentArticleIdList, intentCategoryIdList);
                }
            });
        } else if (viewType == VIEW_TYPE_ARTICLE) {
            final ArtArticles article = getArtArticle(position);
            NewsViewHolder itemHolder = (NewsViewHolder) holder;
            itemHolder.render(article);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same header offset as the cover branch.
                    int catArticlePosition = position - 1;
                    isMedia = ApiConstant.isMediaArticle(article.getFlag());

                    IntentConstants.goToArticleDetails(context, false, isMedia, categoryTitle, article.getTitle(), catArticlePosition, article.getThumbImage(), intentArticleIdList, intentCategoryIdList);


                }
            });
        }
    }

    @Override
    protected void onBindFooterViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Acts only when the holder really is the footer kind, and keeps that holder in
        // footerViewHolder.
        if (holder.getItemViewType() == TYPE_FOOTER) {
            footerViewHolder = (FooterViewHolder) holder;
            final NewsFooter footer = getFooter();
            footerViewHolder.render(footer, listHasLoadMore, listHasAds);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens this category's complete article list, passing an empty string as the
                    // third argument and false as the last.
                    IntentConstants.goToLoadCategoryArticle(context, categoryObj.getCategoryName(), "", categoryObj.getCategoryId(), false);
                }
            });
        }
    }

    /**
     * All three recycle callbacks only log at verbose level and release no holder state.
     */
    @Override
    protected void onHeaderViewRecycled(final RecyclerView.ViewHolder holder) {
        Log.v(LOG_TAG, "onHeaderViewRecycled(RecyclerView.ViewHolder holder)");
    }

    @Override
    protected void onItemViewRecycled(final RecyclerView.ViewHolder holder) {
        Log.v(LOG_TAG, "onItemViewRecycled(RecyclerView.ViewHolder holder)");
    }

    @Override
    protected void onFooterViewRecycled(final RecyclerView.ViewHolder holder) {
        Log.v(LOG_TAG, "onFooterViewRecycled(RecyclerView.ViewHolder holder)");
    }
}
