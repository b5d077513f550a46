package com.quabenor.solvera.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * Tracks a single checked id across RadioButtons spread over several table rows, and reports each
 * change to one listener.
 */
public class GridRadioGroup extends TableLayout implements View.OnClickListener {

    /**
     * Our listener for check changes
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * The ID of the currently checked id that we have
     */
    private int mCheckedId = -1;

    public GridRadioGroup(Context context) {
        super(context);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every direct child must be a TableRow, or the cast throws. Only RadioButtons sitting
     * directly in a row get the click listener, and only those present when the row is added.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setChildrenOnClickListener((TableRow)child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        setChildrenOnClickListener((TableRow)child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        setChildrenOnClickListener((TableRow)child);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        setChildrenOnClickListener((TableRow)child);
    }

    /**
     * Notifies with a null group, so listeners must not use that argument.
     */
    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(null, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);

            // Redraw the view once it is unchecked
            if (!checked) {
                checkedView.invalidate();
            }
        }
    }

    /**
     * Iterate through the children of a row and set their on-click handlers.
     *
     * @param child the row whose radio buttons get this group as click listener
     */
    private void setChildrenOnClickListener(TableRow child) {
        for (int i = 0; i < child.getChildCount(); i++) {
            View view = child.getChildAt(i);
            if (view instanceof RadioButton) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        check(v.getId());
    }

    /**
     * Re-checking the current id returns without notifying. -1 clears the selection and always
     * notifies, even when nothing was checked. An id with no RadioButton behind it is still stored
     * and reported.
     */
    public void check(int id) {
        // Don't even bother
        if (id != -1 && (id == mCheckedId)) {
            return;
        }

        // Clear it if needed
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }

        // Check it
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    /**
     * Sets the listener to be called when the selected radio button has changed.
     */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }
}
