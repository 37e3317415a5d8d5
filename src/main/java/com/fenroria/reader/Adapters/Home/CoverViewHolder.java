/*
 * Holds the views of the large cover row and fills them from either of two article models. The
 * large image loads through Functions.loadImage together with the row's progress bar, and the
 * title is shown as parsed HTML. The constructor paints a theme-coloured fade behind the headline
 * once, so each bind only sets the image and the text.
 */
package com.fenroria.reader.Adapters.Home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.ModelsNew.Category.Article.ArtArticles;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;

public class CoverViewHolder extends RecyclerView.ViewHolder
{

    /**
     * The view's context, used both for the theme lookup and for image loading.
     */
    private final Context context;

    private final ImageView imgCover;

    private final ProgressBar progressBar;

    private final TfTextView txtHeadline;

    private final LinearLayout llGradient;

    public CoverViewHolder(final View v)
    {
        super(v);

        context = v.getContext();

        imgCover = v.findViewById(R.id.imgCover);

        progressBar = v.findViewById(R.id.progressBar);

        txtHeadline = v.findViewById(R.id.txtHeadline);

        llGradient = v.findViewById(R.id.llGradient);

        // Resolves the theme's backgroundColor attribute to a colour value, following references.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.backgroundColor, typedValue, true);
        int primaryColor = typedValue.data;

        // Three evenly spaced stops from bottom to top: the theme colour at the bottom fades to
        // transparent by the middle and stays transparent above it, so only the lower half is
        // tinted.
        final GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {primaryColor, ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.transparent)});

        gradientDrawable.setCornerRadius(0f);

        llGradient.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Uses the large image URL, not the thumbnail used by the list rows.
     */
    public void render(final Article article)
    {
        String imageUrl = article.getLargeImageUrl();
        String articleTitle = article.getTitle();

        Functions.loadImage(context, imageUrl, imgCover , progressBar);

        txtHeadline.setText(Functions.fromHtml(articleTitle));

    }

    public void render(final ArtArticles article)
    {
        // Logs the whole article as JSON, then the title and the image URL, at debug level;
        // binding then works the same way as the Article overload.
        Log.d("data :","article getarticles "+Functions.jsonString(article));
        String imageUrl = article.getLargeImage();
        String articleTitle = article.getTitle();
        Log.d("cove title is :",""+articleTitle);

        Log.d("cove title is :",""+imageUrl);

        Functions.loadImage(context, imageUrl, imgCover , progressBar);

        txtHeadline.setText(Functions.fromHtml(articleTitle));

    }
}
