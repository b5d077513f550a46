package com.quabenor.solvera.components;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quabenor.solvera.R;

/**
 * {@link EditTextErrorContainer} is used as the container of the edit text fields
 * which can be used to automatically calculate the position of the error view
 * inside the container. The error view is placed below the edit field, or above
 * it when there is not enough visible space below.
 */
public class EditTextErrorContainer extends FrameLayout {

    private FrameLayout mEditName;
    private EditTextError mErrorView;
    public EditTextErrorContainer(Context context) {
        super(context);
    }

    public EditTextErrorContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextErrorContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditTextErrorContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children are looked up here because they only exist once inflation has finished. The
        // layout must contain both ids.
        mErrorView = findViewById(R.id.edit_text_error);
        mEditName = findViewById(R.id.layout_user_profile_name_edit);

        // This listener is never removed. The position is re-evaluated on every layout pass, for
        // example when the visible window area shrinks.
        mErrorView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> updateErrorViewPosition());
    }

    private void updateErrorViewPosition() {
        final Rect windowRect = new Rect();
        getWindowVisibleDisplayFrame(windowRect);

        final Rect nameGlobalRect = new Rect();
        mEditName.getGlobalVisibleRect(nameGlobalRect);

        final Rect nameRect = new Rect();
        mEditName.getDrawingRect(nameRect);
        offsetDescendantRectToMyCoords(mEditName, nameRect);

        // For example, a window bottom of 1200 and a field bottom of 1100 give 100 px of space. An
        // error view 150 px tall then goes above the field.
        final int spaceBelow = windowRect.bottom - nameGlobalRect.bottom;
        if (spaceBelow < mErrorView.getHeight()) {
            // setY uses this container's coordinates, which is why nameRect is offset into it
            // above.
            mErrorView.setY(nameRect.top - mErrorView.getHeight());
            mErrorView.setArrowUp(false);
        } else {
            mErrorView.setY(nameRect.bottom);
            mErrorView.setArrowUp(true);
        }
    }
}
