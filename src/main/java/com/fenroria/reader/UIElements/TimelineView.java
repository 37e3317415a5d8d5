package com.fenroria.reader.UIElements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Marker of a vertical timeline: a dot with a line above it, below it, or both, depending on the
 * row's LineType.
 */
public class TimelineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both lines are drawn, as for a NORMAL row, until initLine is called.
     */
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;

    public TimelineView(Context context) {
        super(context);
        paint.setColor(Color.GRAY);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    /**
     * The LineType of the row at position in a list of totalSize rows.
     */
    public static int getTimeLineViewType(int position, int totalSize) {
        // This is checked first, because a single row is both first and last.
        if (totalSize == 1) {
            return LineType.ONLYONE;
        } else if (position == 0) {
            return LineType.BEGIN;
        } else if (position == totalSize - 1) {
            return LineType.END;
        } else {
            return LineType.NORMAL;
        }
    }

    /**
     * BEGIN has no line above the marker, END none below it, ONLYONE neither.
     */
    public void initLine(int viewType) {
        drawStartLine = viewType == LineType.NORMAL || viewType == LineType.END;
        drawEndLine = viewType == LineType.NORMAL || viewType == LineType.BEGIN;
        // Redraws so the new line setting shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 60x120 view gives radius 10 and stroke 10/3 ≈ 3.33; the stroke is never
        // thinner than 2 px.
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        paint.setStrokeWidth(Math.max(2f, radius / 3f));
        if (drawStartLine) {
            // Each line stops at the circle's edge, one radius from the centre.
            canvas.drawLine(cx, 0, cx, cy - radius, paint);
        }
        if (drawEndLine) {
            canvas.drawLine(cx, cy + radius, cx, getHeight(), paint);
        }
        // The paint keeps the default FILL style, so the dot is solid.
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
