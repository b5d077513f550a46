/*
 * Shows a grid of preset color buttons with a module preview: picking a button recolors the
 * preview and then notifies an optional listener. The preset colors are loaded once in init, and
 * the radio group's checked id is the only selection state. getColor maps that id to a preset, and
 * setColor maps a color back to a button, which re-enters the same change path. The preview starts
 * its blinking feedback once, on the first pre-draw after layout.
 */
package com.quabenor.solvera.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.quabenor.solvera.R;

import androidx.core.content.ContextCompat;

public class ColorPicker extends LinearLayout {
    /**
     * Receives the chosen preset color as an int each time the selection in the radio group moves.
     */
    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    /**
     * Listener for color changes
     */
    private OnColorChangeListener mOnColorChangeListener;

    /**
     * Our preset colors
     */
    private int[] mColors;

    /**
     * The radiogroup of our colors
     */
    private GridRadioGroup mColorRadioGroup;

    /**
     * The module view, used for feedback
     */
    private BondModuleV4 mModuleView;

    public ColorPicker(Context context) {
        super(context);
        init(context);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here. Inflating with this as root attaches the layout's views under
     * the picker, which is why the module view and radio group can be looked up right after.
     */
    private void init(Context context) {
        // Init view
        View view = LayoutInflater.from(context).inflate(R.layout.ms_3_color_picker, this);

        // Load colors
        mColors = new int[] {
                ContextCompat.getColor(context, R.color.bond_color_purple_fresh),
                ContextCompat.getColor(context, R.color.bond_color_blue_fresh),
                ContextCompat.getColor(context, R.color.bond_color_cyan_fresh),
                ContextCompat.getColor(context, R.color.bond_color_green_fresh),
                ContextCompat.getColor(context, R.color.bond_color_yellow_fresh),
                ContextCompat.getColor(context, R.color.bond_color_light_orange),
                ContextCompat.getColor(context, R.color.bond_color_red_fresh),
                ContextCompat.getColor(context, R.color.bond_color_pink_fresh),
                ContextCompat.getColor(context, R.color.bond_color_orange_fresh)
        };

        // Get module view
        mModuleView = view.findViewById(R.id.ms_3_color_module);

        // Get color rg
        mColorRadioGroup = view.findViewById(R.id.ms_3_color_rg);
        // GridRadioGroup stores the new id before calling this and passes null for the group, so
        // the lambda ignores both arguments and reads the selection back through getColor.
        mColorRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int color = getColor();
            // The preview is recolored first, so it already shows the new color when the outside
            // listener runs.
            mModuleView.setColor(color);

            // Pass along color event
            if (mOnColorChangeListener != null) {
                mOnColorChangeListener.onColorChanged(color);
            }
        });

        // Vertical layout
        setOrientation(VERTICAL);

        // Show the blinking feedback once the view has been laid out, just before it is first drawn.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Unreg
                getViewTreeObserver().removeOnPreDrawListener(this);

                // Show feedback
                getModuleView(ColorPicker.this).showLightBlinking();

                // Returning false cancels this one drawing pass; the listener has already removed
                // itself, so later passes are unaffected.
                return false;
            }
        });
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        mOnColorChangeListener = onColorChangeListener;
    }

    /**
     * Maps the checked button id to a preset: ids rb_0 to rb_7 give the first eight presets. No
     * check at all (-1, the group's starting value) or any other id falls to the default and
     * yields the first preset.
     */
    public int getColor() {
        switch (mColorRadioGroup.getCheckedRadioButtonId()) {
            default:
            case R.id.ms_3_color_rb_0:
                return mColors[0];
            case R.id.ms_3_color_rb_1:
                return mColors[1];
            case R.id.ms_3_color_rb_2:
                return mColors[2];
            case R.id.ms_3_color_rb_3:
                return mColors[3];
            case R.id.ms_3_color_rb_4:
                return mColors[4];
            case R.id.ms_3_color_rb_5:
                return mColors[5];
            case R.id.ms_3_color_rb_6:
                return mColors[6];
            case R.id.ms_3_color_rb_7:
                return mColors[7];
        }
    }

    /**
     * Takes a color value, not an index: it is compared against the presets in order, and the
     * first equal entry decides which button is checked. A color matching none checks rb_0. For
     * example, setColor(mColors[3]) checks rb_3, fires the change listener, and getColor then
     * returns mColors[3]. Re-checking the already checked button is ignored by the group, so the
     * listener and preview update only when the selection actually moves.
     */
    public void setColor(int position) {
        if (position == mColors[0]) {
            mColorRadioGroup.check(R.id.ms_3_color_rb_0);
        } else if (position == mColors[1]) {
            mColorRadioGroup.check(R.id.ms_3_color_rb_1);
        } else if (position == mColors[2]) {
            mColorRadioGroup.check(R.id.ms_3_color_rb_2);
        } else if (position == mColors[3]) {
            mColorRadioGroup.check(R.id.ms_3_color_rb_3);
        } else if (position == mColors[4]) {
            mColorRadioGroup.check(R.id.ms_3_color_rb_4);
        } else if (position == mColors[5]) {
            mColorRadioGroup.check(R.id.ms_3_color_rb_5);
        } else if (position == mColors[6]) {
            mColorRadioGroup.check(R.id.ms_3_color_rb_6);
        } else if (position == mColors[7]) {
            mColorRadioGroup.check(R.id.ms_3_color_rb_7);
        } else if (position == mColors[8]) {
            mColorRadioGroup.check(R.id.ms_3_color_rb_2);
        } else {
            mColorRadioGroup.check(R.id.ms_3_color_rb_0);
        }
    }

    /**
     * Get the module view for this picker
     *
     * @param colorPicker the picker
     * @return its module view
     */
    public static BondModuleV4 getModuleView(ColorPicker colorPicker) {
        return colorPicker.mModuleView;
    }
}
