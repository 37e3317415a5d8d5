package com.fenroria.reader.UIElements;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Html.ImageGetter that loads each <img> of the HTML with Picasso into the text view: an empty
 * drawable stands in until the image arrives, then the text is laid out again.
 */
public class PicassoImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public PicassoImageGetter(TextView target) {
        this.textView = target;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A new placeholder is made per image. Its bounds start empty, so it takes no space until
        // onBitmapLoaded sizes it.
        final BitmapDrawablePlaceHolder drawable = new BitmapDrawablePlaceHolder();
        // Picasso keeps only a weak reference to a Target; the returned drawable, held by the
        // text, keeps it alive.
        Picasso.with(textView.getContext()).load(source).into(drawable);
        return drawable;
    }

    private class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target {

        private Drawable drawable;

        @Override
        public void draw(final android.graphics.Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            drawable = new BitmapDrawable(textView.getResources(), bitmap);
            // Scaled to the text width, keeping the image's proportions.
            int width = textView.getWidth() > 0 ? textView.getWidth() : bitmap.getWidth();
            // Example: an 800x600 bitmap in a 400 px wide view becomes 600*400/800 = 300 px high.
            // Multiplying before dividing keeps integer precision.
            int height = bitmap.getWidth() > 0 ? bitmap.getHeight() * width / bitmap.getWidth() : bitmap.getHeight();
            drawable.setBounds(0, 0, width, height);
            // The placeholder's own bounds are what the text layout measures, so they are set too.
            setBounds(0, 0, width, height);
            // Setting the same text again makes the view lay out with the new image size.
            textView.setText(textView.getText());
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
