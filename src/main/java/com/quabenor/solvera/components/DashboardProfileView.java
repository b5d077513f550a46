/*
 * Shows the user's photo and the partner's photo together, and keeps their image, color, dim
 * state, glow and click handling in step with the setters. Each setter stores its input and reruns
 * the update helpers it affects. Network state feeds both dim rules, pairing state feeds the user
 * dim rule, and the partner object feeds the partner image, dim state and click listener. After
 * the first layout, the partner photo is given a circle matching the user photo, expressed in the
 * partner's own coordinates.
 */
package com.quabenor.solvera.components;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.firebase.e.h;
import com.quabenor.solvera.R;
import com.quabenor.solvera.c.i;
import com.quabenor.solvera.models.l;
import com.quabenor.solvera.models.x;

// Custom View used to show user profile and partner profile in dashboard.
public class DashboardProfileView extends ConstraintLayout {
    private PhotoView mUserPhotoView;
    private PhotoView mPartnerPhotoView;
    /**
     * Last partner passed to setPartnerProfile; while it is null the partner click listener stays
     * detached and the partner dim state is not recomputed.
     */
    private l mPairedUser;
    private boolean mHasNetwork;
    private boolean mIsPairedToBond;
    /**
     * Kept here so it can be attached again whenever the partner changes.
     */
    private View.OnClickListener mPartnerUserPhotoClickListener;

    public DashboardProfileView(Context context) {
        super(context);
        init(context);
    }

    public DashboardProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DashboardProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Picks the user photo source in priority order: i.DELETE_URI clears it, any other non-empty
     * upload URI is shown as is, otherwise the stored image is shown at its version or the photo
     * is cleared. With no profile and an empty URI the photo is left unchanged.
     */
    public void setUserProfile(final x userProfile) {
        final Uri photoToUpload = userProfile.getPhotoUriToUpload();
        if (userProfile.getUserProfile() != null) {
            mUserPhotoView.setColor(userProfile.getUserProfile().getColor());
        }
        if (i.DELETE_URI.equals(photoToUpload)) {
            mUserPhotoView.reset();
        } else if (!Uri.EMPTY.equals(photoToUpload)) {
            // There is a new photo to upload. Display that at first.
            mUserPhotoView.setPhoto(photoToUpload);
        } else if (userProfile.getUserProfile() != null) {
            if (userProfile.getUserProfile().hasImage()) {
                final h storageReference =
                        i.getImageStorageReference(userProfile.getPhoneNumber());
                mUserPhotoView.setPhoto(storageReference, userProfile.getUserProfile().getVersion());
            } else {
                mUserPhotoView.reset();
            }
        }
    }

    public void setPartnerProfile(final l pairedUser) {
        this.mPairedUser = pairedUser;
        updatePartnerProfile();
        updatePartnerPhotoDim();
        updatePartnerUserPhotoClickListener();
    }

    public void setHasNetwork(final boolean hasNetwork) {
        this.mHasNetwork = hasNetwork;
        updatePartnerPhotoDim();
        updateUserPhotoDim();
    }

    public void setIsPairedToBond(final boolean isPairedToBond) {
        this.mIsPairedToBond = isPairedToBond;
        updateUserPhotoDim();
    }

    public void setHasFailedMessage(final boolean hasFailedMessage) {
        mPartnerPhotoView.setGlowing(hasFailedMessage);
    }

    private void updatePartnerProfile() {
        if (mPairedUser != null && mPairedUser.getUserProfile() != null) {
            mPartnerPhotoView.setColor(mPairedUser.getUserProfile().getColor());
            // A non-empty local photo URI takes precedence over the stored image.
            if (!mPairedUser.getPhotoUri().equals(Uri.EMPTY)) {
                mPartnerPhotoView.setPhoto(mPairedUser.getPhotoUri());
            } else if (!mPairedUser.getUserProfile().hasImage()) {
                mPartnerPhotoView.reset();
            } else {
                final h ref =
                        i.getImageStorageReference(mPairedUser.getPhoneNumber());
                mPartnerPhotoView.setPhoto(ref, mPairedUser.getUserProfile().getVersion());
            }
        } else {
            // With no partner or no profile, the partner photo is fully reset, which also leaves
            // it dimmed.
            e.a.a_2.e("Paired user profile is null!");
            resetPartnerProfile();
        }
    }

    public void resetPartnerProfile() {
        mPartnerPhotoView.reset();
        mPartnerPhotoView.resetColor();
        mPartnerPhotoView.setGlowing(false);
        mPartnerPhotoView.setDimmed(true);
    }

    public void setUserPhotoClickListener(OnClickListener listener) {
        mUserPhotoView.setOnClickListener(listener);
    }

    public void setPartnerUserPhotoClickListener(OnClickListener listener) {
        this.mPartnerUserPhotoClickListener = listener;
        updatePartnerUserPhotoClickListener();
    }

    private void updatePartnerUserPhotoClickListener() {
        // The stored listener is attached only while a partner exists, so tapping an empty partner
        // slot does nothing.
        OnClickListener listener = mPairedUser == null ? null : mPartnerUserPhotoClickListener;
        mPartnerPhotoView.setOnClickListener(listener);
    }

    private void updatePartnerPhotoDim() {
        if (mPairedUser == null) {
            // There is no paired user now, leave the dim state unchanged.
            return;
        }
        // Without network the value is forced to -1, so the partner is dimmed. With network, 0
        // undims and any positive value dims; for example, getOnline() returning 0 shows the
        // partner bright. Values below -1 leave the dim state as it was.
        final long online = mHasNetwork
                ? mPairedUser.getOnline()
                : -1;
        if (online > 0) {
            mPartnerPhotoView.setDimmed(true);
        } else if (online == 0) {
            mPartnerPhotoView.setDimmed(false);
        } else if (online == -1) {
            mPartnerPhotoView.setDimmed(true);
        }
    }

    private void updateUserPhotoDim() {
        // Dimmed unless both paired and online; for example, paired but offline gives true.
        mUserPhotoView.setDimmed(!mIsPairedToBond || !mHasNetwork);
    }

    private void init(Context context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        LayoutInflater inflater = LayoutInflater.from(context);
        ConstraintLayout view =
                (ConstraintLayout) inflater.inflate(R.layout.layout_dashboard_profile_view, this);
        mUserPhotoView = view.findViewById(R.id.photo_user);
        mPartnerPhotoView = view.findViewById(R.id.photo_partner);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the clip is computed only once, after the first layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Rect userPhotoRect = new Rect();
                mUserPhotoView.getDrawingRect(userPhotoRect);
                // The user photo's drawing rect is treated as local to the partner photo and
                // mapped into this view, so with no scrolling its top-left becomes the partner
                // photo's offset.
                offsetDescendantRectToMyCoords(mPartnerPhotoView, userPhotoRect);
                int top = userPhotoRect.top;
                int left = userPhotoRect.left;
                float cx = mUserPhotoView.getX() + mUserPhotoView.getWidth() / 2f;
                float cy = mUserPhotoView.getY() + mUserPhotoView.getHeight() / 2f;
                float radius = mUserPhotoView.getWidth() / 2f;
                // Passes the user photo's center shifted into partner coordinates. For example, a
                // user photo at x 0 and width 100 with the partner at left 70 gives a center x of
                // -20 and a radius of 50.
                mPartnerPhotoView.setClipPath(cx - left, cy - top, radius);
            }
        });
    }
}
