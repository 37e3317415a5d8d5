/*
 * Pages through gallery entries in a ViewPager. Each page shows an embedded video in a web view, a
 * zoomable image loaded with Glide, or only the caption when neither URL is present.
 * instantiateItem inflates and fills a page, adds it to the container and returns the page view
 * itself as its key; isViewFromObject compares against that key and destroyItem removes it. On
 * video pages a VideoEnabledWebChromeClient reports full-screen changes, and the adapter sets the
 * host window's full-screen and keep-screen-on flags to match. The context must be an Activity,
 * because the video path casts it to one.
 */
package com.fenroria.reader.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenroria.reader.ModelsNew.Category.Article.GalleryArticle;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TouchImageView;
import com.fenroria.reader.UIElements.VideoEnabledWebView.VideoEnabledWebChromeClient;
import com.fenroria.reader.UIElements.VideoEnabledWebView.VideoEnabledWebView;
import com.fenroria.reader.Utilities.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * The constructor replaces this list with its own argument. getCount reads its size, so that
     * list must not be null.
     */
    private List<GalleryArticle> photoDetailList = new ArrayList<>();
    private String title;
    /**
     * Created once from the context and reused for every page.
     */
    private LayoutInflater inflater;

    public PhotoPagerAdapter(Context context, List<GalleryArticle> photoDetailList, String title) {
        this.context = context;
        this.photoDetailList = photoDetailList;
        this.title = title;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view returned by instantiateItem, which isViewFromObject compares
        // against, and ends its web view so an embedded video stops with the page.
        container.removeView((View) object);
        ((WebView) ((View) object).findViewById(R.id.wvVideo)).destroy();
    }

    @Override
    public int getCount() {
        return photoDetailList.size();
    }

    /**
     * A page with a video URL hides the image block and the loader. A page with only an image URL
     * hides the video block. A page with neither hides both blocks and the loader, leaving only
     * the caption.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final View imageLayout = inflater.inflate(R.layout.item_slide_photo_adapter, container, false);

        GalleryArticle photoDetailModel = photoDetailList.get(position);
        // Writes the screen's pixel height and width into shared static fields each time a page is
        // created.
        AppConstant.HEIGHT = context.getResources().getDisplayMetrics().heightPixels;
        AppConstant.WIDTH = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout llImage = imageLayout.findViewById(R.id.llImage);
        LinearLayout llVideo = imageLayout.findViewById(R.id.llVideo);
        final TouchImageView imgPhoto = imageLayout.findViewById(R.id.imgPhoto);
        VideoEnabledWebView wvVideo = imageLayout.findViewById(R.id.wvVideo);
        final ProgressBar pbLoader = imageLayout.findViewById(R.id.progress);
        TextView txtPhotoName = imageLayout.findViewById(R.id.txtPhotoName);
        RelativeLayout nonVideoLayout = imageLayout.findViewById(R.id.nonVideoLayout);
        RelativeLayout videoLayout = imageLayout.findViewById(R.id.videoLayout);

        txtPhotoName.setText(photoDetailModel.getTitle());

        String videoUrl = photoDetailModel.getVideoObj();
        String imageUrl = photoDetailModel.getLargeImage();
        String videoTitle = photoDetailModel.getTitle();

        // A null or empty video URL falls through to the image check, so a video wins when an
        // entry has both.
        if ((videoUrl != null) && !videoUrl.isEmpty()) {
            // JavaScript, playback without a tap, and a wide viewport with overview mode let the
            // embedded page play media and fit the view width.
            wvVideo.getSettings().setJavaScriptEnabled(true);
            wvVideo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wvVideo.getSettings().setPluginState(WebSettings.PluginState.ON);
            wvVideo.getSettings().setMediaPlaybackRequiresUserGesture(false);
            wvVideo.getSettings().setLoadWithOverviewMode(true);
            wvVideo.setWebChromeClient(new WebChromeClient());
            wvVideo.setInitialScale(1);
            wvVideo.getSettings().setAllowFileAccess(true);
            wvVideo.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            wvVideo.getSettings().setUseWideViewPort(true);
            wvVideo.loadUrl(videoUrl);

            // Inflated without a parent, this loading view goes to the chrome client together with
            // the two layouts and the web view.
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_loading_video, null);
            // The empty onProgressChanged override means progress updates do nothing here.
            VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, view, wvVideo) {
                @Override
                public void onProgressChanged(WebView view, int progress) {

                }
            };

            // Entering full screen sets the full-screen and keep-screen-on window flags and
            // switches the system bars to low profile. Leaving clears both flags and makes the
            // system UI visible again.
            webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    if (fullscreen) {
                        WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
                        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        ((Activity) context).getWindow().setAttributes(attrs);
                        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    } else {
                        WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        ((Activity) context).getWindow().setAttributes(attrs);
                        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                    }

                }
            });

            // This client replaces the plain WebChromeClient set earlier, so full-screen changes
            // reach the callback above.
            wvVideo.setWebChromeClient(webChromeClient);
            wvVideo.setWebViewClient(new InsideWebViewClient());
            wvVideo.loadUrl(videoUrl);
            txtPhotoName.setText(videoTitle);
            llImage.setVisibility(View.GONE);
            pbLoader.setVisibility(View.GONE);
        } else if ((imageUrl != null) && !imageUrl.isEmpty()) {
            // The bitmap is requested again as its own thumbnail, and the loader is hidden once the
            // full resource arrives or the load fails.
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(new RequestOptions().fitCenter().placeholder(R.drawable.ngs_logo).error(R.drawable.ngs_logo).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .thumbnail(Glide.with(context).asBitmap().load(imageUrl))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            pbLoader.setVisibility(View.GONE);
                            imgPhoto.setImageBitmap(resource);
                        }

                        // Shows the error drawable from the request options, which here is the
                        // same drawable as the placeholder.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            pbLoader.setVisibility(View.GONE);
                            imgPhoto.setImageDrawable(errorDrawable);
                        }
                    });
            txtPhotoName.setText(videoTitle);
            llVideo.setVisibility(View.GONE);
        } else {
            llVideo.setVisibility(View.GONE);
            llImage.setVisibility(View.GONE);
            pbLoader.setVisibility(View.GONE);
        }
        // Adds the page at child index 0 and returns the same view as the page's key.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Plain equality works because instantiateItem returns the inflated page itself as its
        // key.
        return view.equals(object);
    }

    //inner class overriding WebViewClient()
    private class InsideWebViewClient extends WebViewClient {
        /**
         * Loading the URL here and returning true keeps every link the page follows inside the
         * same web view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //load URL inside WebView
            view.loadUrl(url);
            return true;
        }
    }
}
