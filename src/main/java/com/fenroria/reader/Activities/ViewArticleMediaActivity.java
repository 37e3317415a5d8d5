/*
 * Shows one article image with its title. The URL and title come from the launching intent's
 * extras, and Glide loads the URL as a bitmap into the TouchImageView. A progress bar stays
 * visible until that load succeeds or fails. onCreate must call getIntentData before init, because
 * init starts the load with mediaUrl. The toolbar has an empty title and its navigation button
 * finishes the activity; initToolbar runs again on every resume.
 */
package com.fenroria.reader.Activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.UIElements.TouchImageView;
import com.fenroria.reader.Utilities.IntentConstants;

public class ViewArticleMediaActivity extends BaseActivity {

    private BaseActivity context;

    private TouchImageView imgMediaViewPhoto;
    private ProgressBar progress;
    private TfTextView txtMediaTitle;
    private Toolbar toolbar;

    /**
     * Both stay null when the intent lacks the matching extra.
     */
    private String mediaUrl, mediaTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_article_media);

        getIntentData();
        initToolbar();
        init();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            mediaUrl = extras.getString(IntentConstants.ARTICLE_MEDIA_URL);
            mediaTitle = extras.getString(IntentConstants.ARTICLE_MEDIA_TITLE);
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        // Glide.with(context) ties both requests below to this activity's lifecycle, so they are
        // cleared when it is destroyed.
        context = this;
        imgMediaViewPhoto = findViewById(R.id.imgMediaViewPhoto);
        progress = findViewById(R.id.progress);
        txtMediaTitle = findViewById(R.id.txtMediaTitle);

        // fitCenter scales the bitmap to fit inside the view while keeping its aspect ratio. The
        // same drawable serves as the placeholder while loading and as the result on error.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.ngs)
                .error(R.drawable.ngs);
        // DiskCacheStrategy.ALL keeps both the downloaded data and the fit-center result in the
        // disk cache, so reopening the same URL can skip the network.
        RequestOptions requestOption = options.diskCacheStrategy(DiskCacheStrategy.ALL);

        // The progress bar is hidden once the load ends; a failed load shows the error drawable.
        Glide.with(context).
                asBitmap().
                load(mediaUrl)
                .apply(requestOption)
                .thumbnail(Glide.with(context).asBitmap().load(mediaUrl))
                .into(new SimpleTarget<Bitmap>() {
                    // The thumbnail request loads the same URL without the options above. This
                    // callback can therefore run first with its result and again with the full
                    // one, and each call replaces the shown bitmap.
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        progress.setVisibility(View.GONE);
                        imgMediaViewPhoto.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        progress.setVisibility(View.GONE);
                        imgMediaViewPhoto.setImageDrawable(errorDrawable);
                    }
                });
        Log.d("viewAeticleMedia", "");
        // A null title leaves the view empty.
        txtMediaTitle.setText(mediaTitle);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first start the toolbar is set up twice; each
        // later resume binds it as the support action bar again.
        initToolbar();
    }
}
