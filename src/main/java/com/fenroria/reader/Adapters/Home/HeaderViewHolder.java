/*
 * Holds the views of the category header row, which HomeAdapter inflates from
 * item_top_news_header, and shows a NewsHeader's name in its title text.
 */
package com.fenroria.reader.Adapters.Home;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout llHeader;
    private TfTextView txtTopNewsTitle;

    public HeaderViewHolder(View view) {
        super(view);
        llHeader = view.findViewById(R.id.llHeader);
        txtTopNewsTitle = view.findViewById(R.id.txtTopNewsTitle);
    }

    public void render(NewsHeader newsHeader) {
        String headername = newsHeader.getName();
        // The empty-string concatenation means a null name is logged as the text null.
        Log.d("header name is ", "" + headername);
        txtTopNewsTitle.setText(headername);
    }

    /**
     * Collapses the whole header container with GONE, so it takes no layout space.
     */
    public void gone() {
        llHeader.setVisibility(View.GONE);
    }
}
