/*
 * Lists categories by name. Tapping a category with no subcategories opens its articles, passing
 * the adapter's parent id along with the category's own id. Tapping any other category opens a
 * further category list under the tapped category's id and name.
 */
package com.fenroria.reader.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.ModelsNew.Category.Category.Category;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private Context context;
    private List<Category> categoryList;
    /**
     * Supplied by the caller and passed unchanged with every tap that opens an article list.
     */
    private String parentCatId;

    public CategoryAdapter(Context context, List<Category> categoryList, String id) {
        this.context = context;
        this.categoryList = categoryList;
        this.parentCatId = id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Category category = categoryList.get(position);
        // The listener is set on every bind, so a recycled holder always acts on the category it
        // now shows.
        holder.setValues(category);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public void setDataList(List<Category> list) {
        // The adapter keeps the caller's list itself.
        this.categoryList = list;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TfTextView txtSubCategoryName;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtSubCategoryName = itemView.findViewById(R.id.txtCategoryName);
        }

        public void setValues(final Category category) {
            txtSubCategoryName.setText(category.getCategoryName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time from the bound category object.
                    boolean hasSubCategory = category.isHasSubCategory();
                    String title = category.getCategoryName();
                    String catId = category.getCategoryId();
                    // Concatenating with "" turns a null parent id into the text "null".
                    String parentCatId = "" + CategoryAdapter.this.parentCatId;

                    if (!hasSubCategory) {
                        IntentConstants.goToLoadCategoryArticle(context, title, parentCatId, catId, false);
                    } else {
                        // The tapped category's id, not parentCatId, goes to the next list.
                        IntentConstants.goToCategoryList(context, title, catId);
                    }
                }
            });
        }
    }
}
