/*
 * Builds the swipeable detail pages for a media article, one page per MediaArticleDetail. Each
 * page shows an embedded video in a web view, an image in a zoomable view loaded through Glide, or
 * neither, tried in that order by which URLs are present. The context must be an Activity, and for
 * video pages a MediaArticleDetailActivity, because the fullscreen callback casts it to change
 * window flags, system UI and the shared toolbar. Each call to instantiateItem also writes the
 * screen size into AppConstant, and destroyItem removes the page and destroys its web view.
 */
package com.fenroria.reader.Adapters.Media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenroria.reader.Activities.MediaArticleDetailActivity;
import com.fenroria.reader.ModelsNew.Category.Media.MediaArticleDetail;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.UIElements.TouchImageView;
import com.fenroria.reader.UIElements.VideoEnabledWebView.VideoEnabledWebChromeClient;
import com.fenroria.reader.UIElements.VideoEnabledWebView.VideoEnabledWebView;
import com.fenroria.reader.Utilities.AppConstant;
import com.fenroria.reader.Utilities.PreferenceUtility;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Read once from preferences in the constructor, so a change made while the adapter lives is
     * not applied to its pages.
     */
    private final int fontSize;
    private List<MediaArticleDetail> mediaDetailList = new ArrayList<>();
    private String title;
    private LayoutInflater inflater;

    /**
     * Supplied by the host screen; it is hidden while a video is fullscreen and shown again when
     * the video leaves fullscreen.
     */
    private final Toolbar toolbar;

    public MediaPagerAdapter(Context context, List<MediaArticleDetail> mediaDetailList, String title, Toolbar toolbar) {
        this.context = context;
        this.mediaDetailList = mediaDetailList;
        this.title = title;
        this.toolbar = toolbar;
        inflater = LayoutInflater.from(context);
        PreferenceUtility preferenceUtility = new PreferenceUtility(context);
        this.fontSize = preferenceUtility.getFontSizeForDetails();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        container.removeView(page);
        // The page's web view is ended with it, so an embedded video stops playing.
        ((WebView) page.findViewById(R.id.wvVideo)).destroy();
    }

    @Override
    public int getCount() {
        return mediaDetailList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is itself the key object that instantiateItem returns, so equality of view
        // and object marks a match.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // i and j index the neighbouring pages, and the bounds checks keep the first and last
        // pages from reading outside the list.
        int i = position - 1;
        int j = position + 1;
        String videoUrl = null;

        if (i >= 0 && i < mediaDetailList.size()) {
            videoUrl = mediaDetailList.get(i).getVideoUrl();
            if (videoUrl != null && !videoUrl.isEmpty()) {
            }
        }
        if (j >= 0 && j < mediaDetailList.size()) {
            videoUrl = mediaDetailList.get(j).getVideoUrl();
            if (videoUrl != null && !videoUrl.isEmpty()) {
            }
        }
        View view = null;
        // A position outside the list would throw here, but the pager only asks for positions
        // below getCount.
        final MediaArticleDetail mediaDetail = mediaDetailList.get(position);
        view = inflater.inflate(R.layout.item_slide_media_adapter, container, false);
        // Global screen size in pixels, refreshed for every page built.
        AppConstant.HEIGHT = context.getResources().getDisplayMetrics().heightPixels;
        AppConstant.WIDTH = context.getResources().getDisplayMetrics().widthPixels;

        LinearLayout llImage = view.findViewById(R.id.llImage);
        LinearLayout llVideo = view.findViewById(R.id.llVideo);
        final TouchImageView imgPhoto = view.findViewById(R.id.imgPhoto);
        final VideoEnabledWebView wvVideo = view.findViewById(R.id.wvVideo);
        final ProgressBar progressBar = view.findViewById(R.id.progress);
        TfTextView txtPhotoTitle = view.findViewById(R.id.txtPhotoName);
        TfTextView txtPhotoCaption = view.findViewById(R.id.txtPhotoCaption);
        RelativeLayout nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
        RelativeLayout videoLayout = view.findViewById(R.id.videoLayout);
        // Only the title takes the user's detail font size; the caption keeps its layout size.
        txtPhotoTitle.setTextSize(fontSize);

        String videoUrl2 = mediaDetail.getVideoUrl();
        String imageUrl = mediaDetail.getLargeImageUrl();
        String imageTitle = mediaDetail.getImageTitle();
        String imageCaption = mediaDetail.getImageCaption();

        // A non-empty video URL wins even when an image URL is also present.
        if (videoUrl2 != null && !videoUrl2.isEmpty())   {
            wvVideo.setWebViewClient(new WebViewClient());
            wvVideo.getSettings().setJavaScriptEnabled(true);
            wvVideo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wvVideo.getSettings().setPluginState(WebSettings.PluginState.ON);
            wvVideo.getSettings().setMediaPlaybackRequiresUserGesture(false);
            wvVideo.getSettings().setLoadWithOverviewMode(true);
            // A scale of 1 percent, together with overview mode and a wide viewport, lets the web
            // view zoom out so the page fits its width.
            wvVideo.setInitialScale(1);
            wvVideo.getSettings().setAllowFileAccess(true);
            // This later call replaces the ON plugin state set above.
            wvVideo.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            wvVideo.getSettings().setUseWideViewPort(true);

            wvVideo.loadUrl(videoUrl2);

            wvVideo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The context is cast to Activity here, so building a video page from a non-Activity
            // context fails with a cast error.
            View loadingView = ((Activity) context).getLayoutInflater().inflate(R.layout.view_loading_video, null);

            VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, wvVideo)
            {
                // Progress updates are ignored, since the page's progress bar is already hidden
                // for video pages.
                @Override
                public void onProgressChanged(WebView view, int progress) {
                }
            };

            webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback()
            {
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    ((MediaArticleDetailActivity) context).setFullScreen(fullscreen);
                    // Entering fullscreen hides the status bar, keeps the screen on, dims the
                    // system bars and hides the toolbar. Leaving fullscreen clears both window
                    // flags and shows the toolbar again.
                    if (fullscreen) {
                        WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
                        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        ((Activity) context).getWindow().setAttributes(attrs);
                        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                        toolbar.setVisibility(View.GONE);
                    } else {
                        WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        ((Activity) context).getWindow().setAttributes(attrs);
                        toolbar.setVisibility(View.VISIBLE);
                    }

                }
            });
            wvVideo.setWebChromeClient(webChromeClient);
            // This replaces the plain WebViewClient set at the start of this branch, so link
            // navigation stays inside the web view.
            wvVideo.setWebViewClient(new InsideWebViewClient());


            txtPhotoTitle.setText(imageTitle);
            txtPhotoCaption.setText(imageCaption);
            llImage.setVisibility(View.GONE);
            // Video pages hide the image area and its spinner at once, because the spinner serves
            // only the image load.
            progressBar.setVisibility(View.GONE);

        } else if (imageUrl != null && !imageUrl.isEmpty()) {

            // The placeholder and error drawable are the same image.
            RequestOptions myOptions = new RequestOptions().fitCenter().placeholder(R.drawable.ngs).error(R.drawable.ngs).diskCacheStrategy(DiskCacheStrategy.ALL);
            // The thumbnail request loads the same URL, so it gives only a quicker first frame;
            // the progress bar is hidden on success or failure.
            Glide.with(context).asBitmap().load(imageUrl).apply(myOptions).thumbnail(Glide.with(context).asBitmap().load(imageUrl)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    progressBar.setVisibility(View.GONE);
                    imgPhoto.setImageBitmap(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    progressBar.setVisibility(View.GONE);
                    imgPhoto.setImageDrawable(errorDrawable);
                }
            });

            txtPhotoTitle.setText(imageTitle);
            txtPhotoCaption.setText(imageCaption);
            // Image pages hide the video area, but the web view stays in the layout so destroyItem
            // can still find and destroy it.
            llVideo.setVisibility(View.GONE);
        } else {
            // With neither URL both media areas and the spinner are hidden, and the title and
            // caption are not set.
            llVideo.setVisibility(View.GONE);
            llImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

        }
        // The page is added at index 0 of the container and then returned as the key object for
        // isViewFromObject.
        container.addView(view, 0);
        return view;
    }


    /**
     * Loads every link in the same web view and returns true, so the system does not hand the URL
     * to another app.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
