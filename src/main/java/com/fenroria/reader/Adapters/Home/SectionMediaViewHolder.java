/*
 * Binds one home-page category section made of a header, a "more" link and a nested list of the
 * category's articles. Each render call sets both texts to the category title and picks the inner
 * list's orientation from the category. It then builds a new MediaViewAdapter for the given list
 * and hides the ad container. The "more" link opens either the category's article list or its
 * subcategory list, depending on whether the category has subcategories.
 */
package com.fenroria.reader.Adapters.Home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.ModelsNew.Category.Category.HomePageCategory;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.List;

public class SectionMediaViewHolder extends RecyclerView.ViewHolder {

    /**
     * Always true here, and passed on so the opened article list is treated as a media category.
     */
    private boolean isMediaCategory = true;
    private final Context context;
    private TfTextView txtMediaHeader, txtMediaMore;
    private RecyclerView rvMedia;
    private LinearLayout llAdView;
    private TextView nativeAdTitle;
    private LinearLayout adChoicesContainer;
    private Button nativeAdCallToAction;


    public SectionMediaViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        txtMediaHeader = itemView.findViewById(R.id.txtMediaHeader);
        txtMediaMore = itemView.findViewById(R.id.txtMediaMore);
        rvMedia = itemView.findViewById(R.id.rvMedia);
        llAdView = itemView.findViewById(R.id.native_ad_unit);

    }

    public void render(List<Article> list, final HomePageCategory categoryObj, boolean hasHorizontalList) {

        txtMediaHeader.setText(categoryObj.getTitle());
        txtMediaMore.setText(categoryObj.getTitle());


        // The decoration is added on the first bind only, so a rebound holder keeps its left
        // offset of 10 px.
        if (rvMedia.getItemDecorationCount() == 0) rvMedia.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(10, 0, 0, 0);
            }

        });

        rvMedia.setHasFixedSize(true);
        // Nested scrolling is off so the inner list does not take scroll gestures meant for the
        // outer home list.
        rvMedia.setNestedScrollingEnabled(false);
        // A value of 1 sets a horizontal layout manager; any other value sets the vertical one the
        // layout declares.
        if (categoryObj.getIsHorizontal() == 1) {
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvMedia.setLayoutManager(horizontalLayoutManager);
        } else {
            rvMedia.setLayoutManager(new LinearLayoutManager(context));
        }

        // A new adapter is made on every bind, so a recycled holder shows only the list passed in
        // this call.
        MediaViewAdapter mediaAdapter = new MediaViewAdapter(context, categoryObj.getCatid(), categoryObj.getTitle(), list);
        rvMedia.setAdapter(mediaAdapter);


        // The ad container is hidden on every bind.
        llAdView.setVisibility(View.GONE);

        txtMediaMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without subcategories the link opens the articles directly, with an empty parent
                // id. Otherwise it opens the subcategory list, labelled with the category
                // description rather than the title.
                if (!categoryObj.isHasSubCategory()) {
                    IntentConstants.goToLoadCategoryArticle(context, categoryObj.getTitle(), "", categoryObj.getId(),isMediaCategory);
                } else {
                    IntentConstants.goToCategoryList(context, categoryObj.getCategoryDescription(), categoryObj.getId());
                }
            }
        });
    }


}
