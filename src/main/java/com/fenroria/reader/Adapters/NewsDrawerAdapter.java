/*
 * Lists categories in the navigation drawer, one row per Category showing its name and image.
 * setDataList swaps in a new list and redraws all rows. Each row's click sends the reader either
 * to the category's subcategory screen or straight to its articles, depending on the category's
 * subcategory flag.
 */
package com.fenroria.reader.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.ModelsNew.Category.Category.Category;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.List;

public class NewsDrawerAdapter extends RecyclerView.Adapter<NewsDrawerAdapter.MyViewHolder> {

    private final Context context;
    private List<Category> categoryList;
    private List<com.fenroria.reader.ModelsNew.Category.Category.NewCategory> categoryList1;
    private boolean isMediaCategory = false;


    public NewsDrawerAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public NewsDrawerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_drawer_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Rows map one to one onto list positions. Rebinding a holder gives it the category at the new
     * index and replaces its earlier click listener.
     */
    @Override
    public void onBindViewHolder(NewsDrawerAdapter.MyViewHolder holder, int position) {
        holder.setValues(categoryList.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the list given to the constructor or to setDataList
        // must not be null.
        return categoryList.size();
    }

    public void setDataList(List<Category> categoryList) {
        // The adapter keeps the caller's list itself, not a copy, and then redraws every row.
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    /**
     * The holder is an inner class, not a static one, so it can use the adapter's context to load
     * images and start screens.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgCategory;
        private TfTextView txtCategoryName;
        private ProgressBar progressBar;

        /**
         * The three views are looked up once, when the holder is created, and reused on every
         * rebind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            imgCategory = itemView.findViewById(R.id.imgCategory);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

        public void setValues(final Category category) {
            txtCategoryName.setText(category.getCategoryName());
            Functions.loadImage(context, category.getCategoryImageUrl(), imgCategory, progressBar);
            // A new listener is set on every bind and captures the current category, so a recycled
            // row never opens the category it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A category with subcategories opens the category list screen, keyed by its
                    // description and id. Any other category opens its articles directly, always
                    // with isMediaCategory false.
                    boolean hasSubcategory = category.isHasSubCategory();
                    String categoryDescription = category.getCategoryDescription();
                    String categoryName = category.getCategoryName();
                    String categoryId = category.getCategoryId();
                    Log.d("category id is :",categoryName+"");
                    if (!hasSubcategory) {
                        IntentConstants.goToLoadCategoryArticle(context, categoryName, "", categoryId, isMediaCategory);
                    } else
                        IntentConstants.goToCategoryList(context, categoryDescription, categoryId);
                }
            });
        }
    }


}
