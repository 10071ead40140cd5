/*
 * Holds rounded-corner geometry for a host view: corner radii read from the adts_RoundCorner
 * attributes, a full-bounds rectangle, a rectangle inset by half the stroke, and a paint, paths
 * and an xfermode for drawing. init must run first, because it allocates every array, rect and
 * path that updateRadii and onSizeChanged write into. onSizeChanged then records the size,
 * recomputes the radii for a circular shape and resizes both rectangles.
 */
package com.mitavio.testsuite.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mitavio.testsuite.R;

public class RoundCornerHelper {

    public boolean circular;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;
    public float strokeWidth;
    public float[] strokeRadii;
    public float[] radii;
    public Paint paint;
    public int width;
    public int height;
    public RectF boundsRect;
    public RectF insetRect;
    public Path clipPath;
    public Path borderPath;
    public Xfermode xfermode;
    public int flags;

    /**
     * Fills both arrays as x,y pairs per corner in the order Path.addRoundRect expects: top-left,
     * top-right, bottom-right, bottom-left; strokeRadii holds each corner reduced by strokeWidth.
     */
    public final void updateRadii() {
        strokeRadii[0] = strokeRadii[1] = topLeftRadius - strokeWidth;
        strokeRadii[2] = strokeRadii[3] = topRightRadius - strokeWidth;
        strokeRadii[4] = strokeRadii[5] = bottomRightRadius - strokeWidth;
        strokeRadii[6] = strokeRadii[7] = bottomLeftRadius - strokeWidth;
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
    }

    public Context context;
    public View view;

    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        if (circular) {
            // Every corner gets half the shorter side minus the stroke: a 200x100 view with
            // strokeWidth 4 gets 46 per corner, and 42 in strokeRadii.
            topLeftRadius = (1.0f * Math.min(height, width) / 2) - strokeWidth;
            topRightRadius = (1.0f * Math.min(height, width) / 2) - strokeWidth;
            bottomRightRadius = (1.0f * Math.min(height, width) / 2) - strokeWidth;
            bottomLeftRadius = (1.0f * Math.min(height, width) / 2) - strokeWidth;
            updateRadii();
        }
        if (boundsRect != null) {
            boundsRect.set(0, 0, width, height);
        }
        if (insetRect != null) {
            // With strokeWidth 4 on a 200x100 view this gives (2, 2, 198, 98), so a stroke centred
            // on the rectangle stays inside the view.
            float halfStroke = strokeWidth / 2;
            insetRect.set(halfStroke, halfStroke, width - halfStroke, height - halfStroke);
        }
    }

    public void init(Context context, AttributeSet attrs, View view) {
        // A ViewGroup skips its own drawing until it has a background, so a transparent one is
        // set.
        if (view instanceof ViewGroup && view.getBackground() == null) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        this.context = context;
        this.view = view;
        strokeRadii = new float[8];
        radii = new float[8];
        paint = new Paint();
        boundsRect = new RectF();
        insetRect = new RectF();
        clipPath = new Path();
        borderPath = new Path();
        xfermode = new PorterDuffXfermode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PorterDuff.Mode.DST_OUT : PorterDuff.Mode.DST_IN);
        flags = -1;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.adts_RoundCorner);
        if (typedArray == null) {
            return;
        }
        // Radii fall back in three levels: the corner attribute, else its top or bottom side when
        // that side is positive, else its left or right side. Each side defaults to the general
        // radius, itself 0. With only top 8 and left 4 set, both top corners are 8, bottom-left is
        // 4 and bottom-right is 0.
        float radius = typedArray.getDimension(R.styleable.adts_RoundCorner_adts_rRadius, 0);
        float leftRadius = typedArray.getDimension(R.styleable.adts_RoundCorner_adts_rLeftRadius, radius);
        float rightRadius = typedArray.getDimension(R.styleable.adts_RoundCorner_adts_rRightRadius, radius);
        float topRadius = typedArray.getDimension(R.styleable.adts_RoundCorner_adts_rTopRadius, radius);
        float bottomRadius = typedArray.getDimension(R.styleable.adts_RoundCorner_adts_rBottomRadius, radius);
        topLeftRadius = typedArray.getDimension(R.styleable.adts_RoundCorner_adts_rTopLeftRadius, topRadius > 0 ? topRadius : leftRadius);
        topRightRadius = typedArray.getDimension(R.styleable.adts_RoundCorner_adts_rTopRightRadius, topRadius > 0 ? topRadius : rightRadius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.adts_RoundCorner_adts_rBottomLeftRadius, bottomRadius > 0 ? bottomRadius : leftRadius);
        bottomRightRadius = typedArray.getDimension(R.styleable.adts_RoundCorner_adts_rBottomRightRadius, bottomRadius > 0 ? bottomRadius : rightRadius);
        typedArray.recycle();
        // Circular radii depend on the view size, so they are left to onSizeChanged.
        if (!circular) {
            updateRadii();
        }
    }
}
