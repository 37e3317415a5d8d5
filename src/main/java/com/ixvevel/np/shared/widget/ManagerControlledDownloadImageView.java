/*
 * Loads a network image with a rectangular placeholder, letting a shared PlayerListener decide
 * whether downloading is allowed. The image is stretched to fill its bounds when a localized flag
 * turns scaling on; that scaling is applied in prepareImage before the parent prepares the image.
 * Clicks reach the parent only while the bookmark store reports a network; otherwise a localized
 * toast is shown.
 */
package com.ixvevel.np.shared.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixvevel.np.lib.media.player.MediaPlayerWrapper;
import com.ixvevel.np.lib.media.SurveyNextListener;
import com.ixvevel.np.core.widget.CustomNetworkImageView;
import com.ixvevel.np.data.BookmarkStore;
import com.ixvevel.np.shared.AppBools;
import com.ixvevel.np.shared.AppDrawables;
import com.ixvevel.np.shared.AppStrings;
import com.ixvevel.np.shared.manager.LocalizedStrings;
import com.ixvevel.np.shared.manager.PlayerListener;

public class ManagerControlledDownloadImageView extends CustomNetworkImageView {

    /**
     * Fetched lazily on the first loadImage call and reused after that.
     */
    private PlayerListener controller;

    public ManagerControlledDownloadImageView(Context context) {
        super(context);
    }

    public ManagerControlledDownloadImageView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public ManagerControlledDownloadImageView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ManagerControlledDownloadImageView(Context context,
            AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void prepareImage() {
        // Runs first so the scale type is already set when the parent prepares the image.
        applyFitScaling();
        super.prepareImage();
    }

    public void loadImage(SurveyNextListener nextListener, MediaPlayerWrapper mediaPlayerWrapper) {
        if (controller == null) {
            controller = PlayerListener.getInstance(getContext());
        }
        // The last argument is the inverse of isDownloadBlocked, so a blocked state passes false.
        super.loadImage(AppDrawables.image_placeholder_rectangle, nextListener, mediaPlayerWrapper, !controller.isDownloadBlocked());
    }

    @Override
    public void onClick(View v) {
        if (BookmarkStore.getInstance().isNetworkAvailable()) {
            super.onClick(v);
        } else {
            Toast.makeText(getContext(), LocalizedStrings.getString(getContext(), AppStrings.language_network_unavailable), Toast.LENGTH_SHORT).show();
        }

    }

    private void applyFitScaling() {
        // When the flag is off, the scale type is left as it was.
        if (LocalizedStrings.getInstance(getContext()).isEnabled(AppBools.language_image_scale_enabled)) {
            getNetworkImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        }

    }
}
