/*
 * Shows a circular photo inside a ring that can be dimmed, made to glow, and partly hidden by a
 * circular cut-out. init inflates the layout, reads the styled attributes and sets up a bitmap
 * target whose callbacks toggle the progress view while either setPhoto overload loads a photo. A
 * one-shot layout listener records the ring's center and radius from the photo's laid-out bounds.
 * dispatchDraw then paints the ring from those values, mColor and the dimmed, glowing and
 * skip-glow flags, whose setters call invalidate.
 */
package com.quabenor.solvera.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.c_2;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.a.a.c.b.i;
import com.a.a.e_2;
import com.a.a.g.g;
import com.google.firebase.e.h;
import com.quabenor.solvera.R;

public class PhotoView extends ConstraintLayout {

    private final static String TAG = PhotoView.class.getSimpleName();

    private ImageView mPhoto;
    private View mProgress;
    private Drawable mAvatarDrawable;

    private Context mContext;
    /**
     * Shared by both setPhoto overloads, so every load goes through the progress handling defined
     * in init.
     */
    private com.a.a.g.a.b_2 mBitmapImageViewTarget;

    private Path mPath;
    private Paint mPaintBlur;
    private Paint mPaintCircle;

    private float mGlowCenterX;
    private float mGlowCenterY;
    private float mGlowRadius;
    private int mGlowStrokeSize;

    /**
     * Starts true, so the ring is drawn at half alpha until setDimmed(false) is called or the view
     * glows.
     */
    private boolean mIsDimmed = true;
    private boolean mIsGlowEnabled;
    private boolean mIsGlowing;
    /**
     * Suppresses only the blurred halo; a glowing view still draws its ring at full alpha.
     */
    private boolean mSkipGlow = false;

    private int mColor;
    private int mDefaultColor;

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    /**
     * Does not invalidate, so the cut-out appears on the next draw. An empty path, which is the
     * initial state, turns the cut-out off in dispatchDraw.
     */
    void setClipPath(float x, float y, float radius) {
        mPath.reset();
        mPath.addCircle(x, y, radius, Path.Direction.CCW);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Clipping before super.dispatchDraw removes the circle's interior from the children as
        // well as from the ring drawn below.
        if(! mPath.isEmpty()) {
            canvas.clipPath(mPath, Region.Op.DIFFERENCE);
        }

        super.dispatchDraw(canvas);

        mPaintCircle.setColor(mColor);
        // Alpha is set after setColor because setColor replaces the paint's alpha with the color's
        // own alpha.
        if (mIsDimmed && ! mIsGlowing) {
            mPaintCircle.setAlpha(128);
        } else {
            mPaintCircle.setAlpha(255);
        }

        // Subtracting half the stroke puts the stroke's outer edge on the photo's edge. With
        // radius 48 and stroke 4, the centerline is at 46 and the stroke covers 44 to 48. The
        // halving is integer division, so a stroke of 5 gives an offset of 2.
        canvas.drawCircle(mGlowCenterX, mGlowCenterY, mGlowRadius - mGlowStrokeSize/2, mPaintCircle);
        // The halo is drawn one stroke width outside the ring radius and then blurred, so it
        // spreads past the photo into the padding reserved in init.
        if (mIsGlowing && !mSkipGlow) {
            mPaintBlur.setColor(mColor);
            canvas.drawCircle(mGlowCenterX, mGlowCenterY, mGlowRadius + mGlowStrokeSize , mPaintBlur);
        }

    }

    public void setPhoto(Uri uri) {
        g requestOptions = new g()
                .diskCacheStrategy(i.a)
                .apply(g.circleCropTransform());

        e_2.b(mContext)
                .asBitmap()
                .apply(requestOptions)
                .load_6(uri)
                .into(mBitmapImageViewTarget);
    }

    /**
     * Builds the same circle-crop options as the Uri overload, adds a signature made from cacheUID
     * as a string, and passes mAvatarDrawable for the error case.
     */
    public void setPhoto(h storageReference, int cacheUID) {
        g requestOptions = new g()
                .diskCacheStrategy(i.a)
                .apply(g.circleCropTransform())
                .signature(new com.a.a.h.c_2(String.valueOf(cacheUID)))
                .error(mAvatarDrawable);

        e_2.b(mContext)
                .asBitmap()
                .load_2(storageReference)
                .apply(requestOptions)
                .into(mBitmapImageViewTarget);
    }

    public void reset() {
        mPhoto.setImageDrawable(mAvatarDrawable);
    }

    /**
     * Has no effect unless the glow attribute at index 1 was true when the view was created, so
     * mIsGlowing otherwise stays false.
     */
    public void setGlowing(boolean glowing) {
        if (! mIsGlowEnabled) return;
        this.mIsGlowing = glowing;
        invalidate();
    }
    public void setDimmed(boolean dimmed) {

        this.mIsDimmed = dimmed;
        invalidate();
    }

    public void setSkipGlow(boolean skipGlow) {

        this.mSkipGlow = skipGlow;
        invalidate();
    }

    /**
     * Does not invalidate, so the new color shows on the next draw. resetColor restores the
     * resource color read in init.
     */
    public void setColor(int color) {
        this.mColor = color;
    }
    public void resetColor() {
        this.mColor = mDefaultColor;
    }

    private void init(final Context context, AttributeSet attrs, final int defStyle, int defStyleRes) {
        // Inflating with this view as root attaches the layout's children directly, so
        // findViewById on rootView finds them.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_photo_view, this);
        mPath = new Path();
        mContext = context;
        mPhoto = rootView.findViewById(R.id.image_photo);
        mProgress = rootView.findViewById(R.id.image_progress);
        mDefaultColor = c_2.c(context, R.color.pacific_blue);
        mColor = mDefaultColor;

        // The callbacks keep mProgress in step with loading: it is visible from the start of a
        // load and gone on failure or once a bitmap is set.
        mBitmapImageViewTarget = new com.a.a.g.a.b_2(mPhoto) {
            @Override
            public void onLoadStarted(Drawable drawable) {
                super.onLoadStarted(drawable);
                mProgress.setVisibility(VISIBLE);
                // Runs after super.onLoadStarted, so anything super put in the image view is
                // cleared and only the progress view shows.
                view.setImageDrawable(null);
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                mProgress.setVisibility(GONE);
                super.onLoadFailed(drawable);
            }

            @Override
            protected void setResource(Bitmap resource) {
                mProgress.setVisibility(GONE);
                super.setResource(resource);
            }
        };

        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, com.quabenor.solvera.g.a_2.PhotoView, defStyle, defStyleRes);

        final int glowRadius = getResources().getDimensionPixelSize(R.dimen.glow_photo_size);

        // Read outside the try block; it decides both the padding below and whether setGlowing has
        // any effect.
        mIsGlowEnabled = a.getBoolean(1, false);

        mGlowStrokeSize = getResources().getDimensionPixelSize(R.dimen.photo_stroke_size);

        // Stroke paint for the ring around the photo
        mPaintCircle = new Paint();
        mPaintCircle.setAntiAlias(true);
        mPaintCircle.setDither(true);
        mPaintCircle.setStrokeWidth(mGlowStrokeSize);
        mPaintCircle.setStyle(Paint.Style.STROKE);
        mPaintCircle.setStrokeJoin(Paint.Join.ROUND);
        mPaintCircle.setStrokeCap(Paint.Cap.ROUND);

        mPaintBlur = new Paint();
        mPaintBlur.set(mPaintCircle);
        mPaintBlur.setColor(mColor);
        mPaintBlur.setStrokeWidth(mGlowStrokeSize);
        // mPaintBlur copies the ring paint, then blurs it by the glow radius plus one stroke so
        // the halo fades out past the ring.
        mPaintBlur.setMaskFilter(new BlurMaskFilter(glowRadius + mGlowStrokeSize, BlurMaskFilter.Blur.NORMAL));

        if (mIsGlowEnabled) {
            // Reserves room on every side for the halo: the outer stroke, the blur radius and the
            // stroke offset used in dispatchDraw. With a stroke of 4 and a glow size of 10, the
            // padding is 18 pixels.
            int padding = mGlowStrokeSize + glowRadius + mGlowStrokeSize;
            this.setPadding(padding, padding, padding, padding);
        }

        try {
            // Get photo dimension
            final int dimension = a.getDimensionPixelSize(2, 0);
            // A value of 0, meaning the attribute is absent, keeps the photo's layout size from
            // the XML.
            if (dimension > 0) {
                mPhoto.getLayoutParams().width = dimension;
                mPhoto.getLayoutParams().height = dimension;
            }

            // Placeholder avatar shown until a photo is loaded
            mAvatarDrawable = a.getDrawable(0);
            // If index 0 is undefined, getDrawable returns null, and reset() later clears the
            // photo instead of showing an avatar.
            mPhoto.setImageDrawable(mAvatarDrawable);

            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes this run only on the first layout pass, so
                    // later size changes do not move the ring. Until it runs, the center and
                    // radius are 0.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mGlowCenterX = mPhoto.getX() + mPhoto.getWidth()/2.0f;
                    mGlowCenterY = mPhoto.getY() + mPhoto.getHeight()/2.0f;
                    // The radius uses only the height, which equals the width when the dimension
                    // attribute set both.
                    mGlowRadius = (float)mPhoto.getHeight()/2.0f;
                }
            });


        } finally {
            // Recycled in finally, after every index has been read.
            a.recycle();
        }
    }
}
