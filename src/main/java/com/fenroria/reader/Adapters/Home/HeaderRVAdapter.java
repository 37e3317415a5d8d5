package com.fenroria.reader.Adapters.Home;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.ModelsNew.Category.Article.ArtArticles;
import com.fenroria.reader.ModelsNew.Category.Article.Article;

import java.util.Collections;
import java.util.List;

/**
 * Generic RecyclerView.Adapter that handles a single item type with an optional header and
 * an optional footer.
 *
 * @param <VH> is the super ViewHolder type to use with this RecyclerAdapter.
 * @param <H>  is the type of the items to bind to the header view.
 * @param <T>  is the type of the items to bind to this RecyclerAdapter.
 * @param <F>  is the type of the items to bind to the footer view.
 */
public abstract class HeaderRVAdapter<VH extends RecyclerView.ViewHolder, H, T, F>
        extends RecyclerView.Adapter<VH> {
    /**
     * The three type constants are negative so they cannot clash with the zero or positive view
     * types that subclasses return for items.
     */
    protected static final int TYPE_ITEM = -1;
    protected static final int TYPE_HEADER = -2;
    protected static final int TYPE_FOOTER = -3;

    private H header;
    private F footer;
    /**
     * Starts as an empty list, so the counts and lookups work before setItems is ever called.
     */
    private List<T> items = Collections.emptyList();
    private boolean showFooter = true;
    private boolean showHeader = true;

    protected HeaderRVAdapter() {
        // only subclasses can be instantiated
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns the according ViewHolder depending on the type of View we want to display.
        if (isHeaderType(viewType)) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (isFooterType(viewType)) {
            return onCreateFooterViewHolder(parent, viewType);
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        // Depending on the type of the ViewHolder, we bind the logical elements.
        if (isHeaderPosition(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (isFooterPosition(position)) {
            onBindFooterViewHolder(holder, position);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    /**
     * Dispatches by the holder's view type, since its adapter position may be NO_POSITION (-1)
     * once the holder is detached.
     */
    @Override
    public final void onViewRecycled(VH holder) {
        // Depending on the type of the ViewHolder, we clear the logical elements.
        int viewType = holder.getItemViewType();
        if (isHeaderType(viewType)) {
            onHeaderViewRecycled(holder);
        } else if (isFooterType(viewType)) {
            onFooterViewRecycled(holder);
        } else {
            onItemViewRecycled(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        } else if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * The count is the item count plus one for a visible header and one for a visible footer. For
     * example, 5 items with both shown gives 7.
     */
    @Override
    public int getItemCount() {
        int itemCount = items.size();
        if (hasHeader()) {
            itemCount++;
        }
        if (hasFooter()) {
            itemCount++;
        }

        return itemCount;
    }

    @Nullable
    public H getHeader() {
        return header;
    }

    /**
     * The position is shifted down by one only when a header is visible and there is at least one
     * item, so adapter position 1 maps to items.get(0). The cast to Article holds only when T is
     * Article.
     */
    public Article getItem(int pos) {
        int position = pos;
        if (hasHeader() && hasItems()) {
            position--;
        }

        return (Article) items.get(position);
    }

    /**
     * This uses the same header offset as getItem, but casts to ArtArticles, so it holds only
     * after setArtArticles was given that type.
     */
    public ArtArticles getArtArticle(int pos) {
        int position = pos;
        if (hasHeader() && hasItems()) {
            position--;
        }

        return (ArtArticles) items.get(position);
    }

    @Nullable
    public F getFooter() {
        return footer;
    }

    /**
     * @param header to show above the List
     */
    public void setHeader(H header) {
        this.header = header;
    }

    public void showHeader() {
        this.showHeader = true;
        notifyDataSetChanged();
    }

    public void hideHeader() {
        this.showHeader = false;
        notifyDataSetChanged();
    }

    /**
     * A null list is rejected. The adapter keeps the list it is given, and it is not notified
     * here, so the caller must call notifyDataSetChanged.
     */
    public void setItems(List<T> items) {
        validateItems(items);
        this.items = items;
    }

    /**
     * This stores a list of a different element type by an unchecked cast. Reading it back through
     * getItem would then fail at run time.
     */
    public void setArtArticles(List<ArtArticles> items) {
        validateItems((List<T>) items);
        this.items = (List<T>) items;
    }

    public void setFooter(@Nullable F footer) {
        this.footer = footer;
    }

    public void showFooter() {
        this.showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        this.showFooter = false;
        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    /**
     * The footer position depends on getItemCount, so any override of the count also moves the
     * footer.
     */
    public boolean isFooterPosition(int position) {
        int count = getItemCount();
        return hasFooter() && position == count - 1;
    }

    // region Protected methods

    // region Header

    @Nullable
    protected VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindHeaderViewHolder(VH holder, int position) {
        //To be implemented in sub-classes.
    }

    protected void onHeaderViewRecycled(VH holder) {
        //To be implemented in sub-classes.
    }

    // endregion Header

    // region Footer

    @Nullable
    protected VH onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindFooterViewHolder(VH holder, int position) {
        //To be implemented in sub-classes.
    }

    protected void onFooterViewRecycled(VH holder) {
        //To be implemented in sub-classes.
    }

    // endregion Footer

    // region Item

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    protected void onItemViewRecycled(VH holder) {
        //To be implemented in sub-classes.
    }

    // endregion Item

    protected boolean isHeaderType(int viewType) {
        return viewType == TYPE_HEADER;
    }

    protected boolean isFooterType(int viewType) {
        return viewType == TYPE_FOOTER;
    }

    /**
     * The header counts only when one has been set and it has not been hidden. Setting a null
     * header hides it whatever showHeader says.
     */
    protected boolean hasHeader() {
        return getHeader() != null && showHeader;
    }

    protected boolean hasFooter() {
        return getFooter() != null && showFooter;
    }

    // endregion Protected methods

    // region Private methods

    private boolean hasItems() {
        return items.size() > 0;
    }

    private void validateItems(List<T> items) {
        if (items == null) {
            throw new IllegalArgumentException("You can't use a null List<Item> instance.");
        }
    }

    // endregion Private methods
}
