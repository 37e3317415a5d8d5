/*
 * Shows a single media item with its title and caption, as either a video in a web view or a
 * zoomable image. The two newInstance overloads store a MediaArticleDetail or a GalleryArticle
 * under separate keys. onCreate reads both back and loads the detail font size. setDataList then
 * copies the URLs and texts from whichever object is present and chooses the branch. Fullscreen
 * changes reported by the chrome client are passed to MediaArticleDetailActivity and applied to
 * the window flags. setUserVisibleHint pauses and resumes the web view as the page is hidden or
 * shown.
 */
package com.fenroria.reader.Fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenroria.reader.Activities.MediaArticleDetailActivity;
import com.fenroria.reader.ModelsNew.Category.Article.GalleryArticle;
import com.fenroria.reader.ModelsNew.Category.Media.MediaArticleDetail;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.UIElements.TouchImageView;
import com.fenroria.reader.UIElements.VideoEnabledWebView.VideoEnabledWebChromeClient;
import com.fenroria.reader.UIElements.VideoEnabledWebView.VideoEnabledWebView;
import com.fenroria.reader.Utilities.PreferenceUtility;

public class MediaArticleDetailFragment extends Fragment {
    private Context context;
    private LinearLayout llImage, llVideo;
    private TouchImageView imgMediaPhoto;
    private MediaArticleDetail mediaObj;
    private GalleryArticle galleryObj;
    private VideoEnabledWebView wvVideo;
    private ProgressBar progress;
    private TfTextView txtPhotoName,txtPhotoCaption;
    /**
     * Read from preferences in onCreate; it is applied only to the title text.
     */
    private int fontSize;


    private RelativeLayout nonVideoLayout;
    private RelativeLayout videoLayout;

    /**
     * These four fields stay null when neither source object was supplied, which sends setDataList
     * into its final branch.
     */
    private String videoUrl;
    private String imageUrl;
    private String title;
    private String caption;
    public MediaArticleDetailFragment() {
    }

    /**
     * Each overload writes a different key, so in onCreate the key that was not written reads back
     * as null.
     */
    public static MediaArticleDetailFragment newInstance(MediaArticleDetail mediaObj) {

        MediaArticleDetailFragment fragment = new MediaArticleDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("mediaArticleDetail", mediaObj);
        fragment.setArguments(args);
        return fragment;
    }

    public static MediaArticleDetailFragment newInstance(GalleryArticle galleryObj) {

        MediaArticleDetailFragment fragment = new MediaArticleDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("galleryArticle", galleryObj);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is later cast to Activity and to MediaArticleDetailActivity, so the fragment
        // has to be hosted by that activity.
        context = getContext();
        mediaObj = (MediaArticleDetail) getArguments().getSerializable("mediaArticleDetail");
        galleryObj = (GalleryArticle) getArguments().getSerializable("galleryArticle");
        PreferenceUtility preferenceUtility = new PreferenceUtility(context);
        fontSize = preferenceUtility.getFontSizeForDetails();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_media_article_detail, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        llImage = view.findViewById(R.id.llImage);
        llVideo = view.findViewById(R.id.llVideo);
        imgMediaPhoto = view.findViewById(R.id.imgMediaPhoto);
        wvVideo = view.findViewById(R.id.wvVideo);
        progress = view.findViewById(R.id.progress);
        txtPhotoName = view.findViewById(R.id.txtPhotoName);
        txtPhotoCaption = view.findViewById(R.id.txtPhotoCaption);

        nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
        videoLayout = view.findViewById(R.id.videoLayout);

        setDataList();
    }

    private void setDataList() {
        txtPhotoName.setTextSize(fontSize);

        // If both objects were present the MediaArticleDetail would take priority; the gallery
        // object is only used when mediaObj is null.
        if (mediaObj != null) {
            videoUrl = mediaObj.getVideoUrl();
            imageUrl = mediaObj.getLargeImageUrl();
            title = mediaObj.getImageTitle();
            caption = mediaObj.getImageCaption();
        } else if (galleryObj != null) {
            videoUrl = galleryObj.getVideoObj();
            imageUrl = galleryObj.getLargeImage();
            title = galleryObj.getTitle();
            caption = galleryObj.getCaption();
        }

        // A video URL takes priority over an image URL. An empty string counts as no URL, so ""
        // falls through to the image check.
        if (videoUrl != null && videoUrl.isEmpty() == false) {

            Log.d("Data", "Debug Data : video url" + videoUrl);
            wvVideo.getSettings().setJavaScriptEnabled(true);
            wvVideo.setBackgroundColor(getResources().getColor(R.color.black));
            wvVideo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // The later ON_DEMAND call replaces the plugin state set here.
            wvVideo.getSettings().setPluginState(WebSettings.PluginState.ON);
            wvVideo.getSettings().setMediaPlaybackRequiresUserGesture(false);
            wvVideo.getSettings().setLoadWithOverviewMode(true);
            wvVideo.getSettings().setDomStorageEnabled(true);
            // An initial scale of 1, together with overview mode and a wide viewport, makes the
            // page start zoomed out to fit its width.
            wvVideo.setInitialScale(1);
            wvVideo.getSettings().setAllowFileAccess(true);
            wvVideo.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

            wvVideo.getSettings().setUseWideViewPort(true);
            wvVideo.loadUrl(videoUrl);

            // Inflated with no parent and handed to VideoEnabledWebChromeClient along with both
            // layouts and the web view.
            final View progressView = ((Activity) context).getLayoutInflater().inflate(R.layout.view_loading_video, null);
            VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, progressView, wvVideo)
            {
                // The empty override replaces the chrome client's own progress handling.
                @Override
                public void onProgressChanged(WebView view, int progress) {

                }
            };
            // The callback first informs the activity, then changes the window so fullscreen
            // playback hides the status bar and keeps the screen awake.
            webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    ((MediaArticleDetailActivity) context).setFullScreen(fullscreen);
                    // Toggle fullscreen window flags and system UI while a video is in fullscreen
                    if (fullscreen) {

                        // Setting FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON with |= keeps the
                        // window's other flags as they are; LOW_PROFILE dims the system bars.
                        WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
                        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        ((Activity) context).getWindow().setAttributes(attrs);
                        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    } else {
                        // Clearing with &= ~ removes only these two flags, which undoes exactly
                        // what the fullscreen branch added.
                        WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        ((Activity) context).getWindow().setAttributes(attrs);
                        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }

                }
            });
            wvVideo.setWebChromeClient(webChromeClient);
            // InsideWebViewClient keeps any link navigation inside this web view rather than
            // handing it to another app.
            wvVideo.setWebViewClient(new InsideWebViewClient());


            txtPhotoName.setText(title);
            txtPhotoCaption.setText(caption);
            llImage.setVisibility(View.GONE);
            // The progress bar is driven only by the image load, so the video branch hides it
            // straight away along with the image container.
            progress.setVisibility(View.GONE);

        } else if (imageUrl != null && imageUrl.isEmpty() == false) {

            // The same URL is also requested as a thumbnail. DiskCacheStrategy.ALL caches both the
            // original and the transformed bitmap, and the placeholder and error drawable are the
            // same resource.
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(new RequestOptions().fitCenter()
                            .placeholder(R.drawable.ngs)
                            .error(R.drawable.ngs)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .thumbnail(Glide.with(context).asBitmap().load(imageUrl))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // The progress bar is hidden only when the bitmap is ready or the load
                            // fails, so it stays visible while loading.
                            progress.setVisibility(View.GONE);
                            imgMediaPhoto.setImageBitmap(bitmap);
                        }

                        // A failed load hides the progress bar too and shows the error drawable.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            progress.setVisibility(View.GONE);
                            imgMediaPhoto.setImageDrawable(errorDrawable);
                        }
                    });


            txtPhotoName.setText(title);
            txtPhotoCaption.setText(caption);
            // In the image branch only the video container is hidden; llImage keeps its layout
            // visibility.
            llVideo.setVisibility(View.GONE);

        }
        else {
            // With neither URL, both containers and the progress bar are hidden, and the title and
            // caption are never set.
            llVideo.setVisibility(View.GONE);
            llImage.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Hosts such as view pagers call this as pages change. The null check covers calls made before
     * onCreateView has bound the web view. wvVideo is bound even on image pages, so it is paused
     * and resumed there too.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if(wvVideo != null){
                wvVideo.onPause();
            }
        }

        if (isVisibleToUser) {
            if(wvVideo != null){
                wvVideo.onResume();
            }
        }
    }


    /**
     * Loads every requested URL in the same web view and reports it as handled.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loads the URL here; returning true tells the web view it is handled.
            view.loadUrl(url);
            return true;
        }

    }



}
