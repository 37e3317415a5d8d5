/*
 * Holds the views of the read-more footer row and sets their visibility on each bind. The native
 * ad container is hidden every time. The load-more block shows the footer's name, and is visible
 * only when load-more is requested.
 */
package com.fenroria.reader.Adapters.Home;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;

public class FooterViewHolder extends RecyclerView.ViewHolder
{

    private final Context context;

    private final LinearLayout llLoadMore, llFooter, llAdView;

    private final TfTextView txtMore;

    private Button nativeAdCallToAction;

    private TextView nativeAdTitle;

    private LinearLayout adChoicesContainer;

    public FooterViewHolder(final View v)
    {
        super(v);

        context = v.getContext();

        llFooter = v.findViewById(R.id.llFooter);

        llLoadMore = v.findViewById(R.id.llLoadMore);

        txtMore = v.findViewById(R.id.txtMore);

        llAdView = v.findViewById(R.id.native_ad_unit);
    }

    /**
     * The one-argument form binds with load-more and ads both off, so the load-more block is
     * hidden.
     */
    public void render(final NewsFooter footer) {
        render(footer, false, false);
    }

    public void render(final NewsFooter footer, boolean listHasLoadMore, boolean listHasAds) {

        // Hidden on every bind, whatever value listHasAds has.
        llAdView.setVisibility(View.GONE);

        // Both branches set the visibility, so a recycled holder never keeps the load-more state
        // of its previous bind.
        if (listHasLoadMore)
        {
            String more = footer.getName();
            txtMore.setText(more);
            llLoadMore.setVisibility(View.VISIBLE);
        }
        else
        {
            llLoadMore.setVisibility(View.GONE);
        }
    }
}
