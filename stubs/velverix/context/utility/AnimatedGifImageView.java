// Stand-in for velverix.context.utility.AnimatedGifImageView, the animated-GIF view the velverix engagement SDK
// bundles (a library that is not served): it shows the GIF's first frame, still, stretched to the view (STREACH_TO_FIT,
// the one type; the SDK's own ScaleType is named in full here, where ImageView.ScaleType hides it).
package velverix.context.utility;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimatedGifImageView extends ImageView {

    public AnimatedGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatedGif(byte[] data, velverix.context.utility.ScaleType scaleType) {
        setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        setScaleType(ScaleType.FIT_XY);
    }
}
