package com.fenroria.reader.UIElements;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that zooms with a pinch, between 1x and 4x, and pans the zoomed image with a drag.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    /**
     * The zoom relative to the fitted image, kept apart from the matrix so it can be clamped.
     */
    private float scale = MIN_SCALE;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Keeps the scale inside MIN_SCALE..MAX_SCALE.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                // Example: at scale 3.5, a pinch factor of 1.5 gives 5.25, clamped to 4, so the
                // factor applied is 4/3.5 ≈ 1.14.
                factor = newScale / scale;
                scale = newScale;
                zoomMatrix().postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Switches to a matrix that starts from the fitted image, the first time the user zooms.
     */
    private Matrix zoomMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            // The fitted matrix is copied before the switch, so the image does not jump when
            // MATRIX takes over. The view stays in MATRIX afterwards, even back at 1x.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        return matrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first so it can follow the pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No panning at 1x or while a pinch is in progress.
                if (scale > MIN_SCALE && !scaleDetector.isInProgress()) {
                    zoomMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // This is updated even when not panning, so the next move does not jump by the
                // distance moved meanwhile.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Every touch is consumed and super is not called, so click listeners set on this view are
        // not triggered.
        return true;
    }
}
