/*
 * Gives typed access to the views of the meaning_library layout. inflate builds the tree and
 * passes the root to bind. bind looks up eight required children one by one and returns an
 * instance only when all are present. The first id that yields no view ends the chain with a
 * NullPointerException naming it. The root is cast to ConstraintLayout only at construction, after
 * all lookups have passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;

public final class MeaningLibraryBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonTryIt;

    /**
     * A ConstraintLayout Group: setting its visibility is applied by ConstraintLayout to the views
     * it references.
     */
    @NonNull
    public final Group groupMeaningLibraryCta;

    @NonNull
    public final ImageView imageAddMeaning;

    /**
     * Resolved with a cast to CoordinatorLayout, so a view of another class under this id makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout snackbarContainer;

    @NonNull
    public final TextView textMeaningLibraryCtaDescription;

    @NonNull
    public final TextView textMeaningLibraryCtaTitle;

    /**
     * Typed as a plain View, and bind applies no cast, so any view class under this id is
     * accepted.
     */
    @NonNull
    public final View topBorder;

    /**
     * Looked up like the other views; bind gives it no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView touchMeanings;

    /**
     * Private; instances come only from bind, which passes every argument non-null.
     */
    private MeaningLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonTryIt,
                                  @NonNull Group groupMeaningLibraryCta, @NonNull ImageView imageAddMeaning,
                                  @NonNull CoordinatorLayout snackbarContainer,
                                  @NonNull TextView textMeaningLibraryCtaDescription,
                                  @NonNull TextView textMeaningLibraryCtaTitle, @NonNull View topBorder,
                                  @NonNull RecyclerView touchMeanings) {
        this.rootView = rootView;
        this.buttonTryIt = buttonTryIt;
        this.groupMeaningLibraryCta = groupMeaningLibraryCta;
        this.imageAddMeaning = imageAddMeaning;
        this.snackbarContainer = snackbarContainer;
        this.textMeaningLibraryCtaDescription = textMeaningLibraryCtaDescription;
        this.textMeaningLibraryCtaTitle = textMeaningLibraryCtaTitle;
        this.topBorder = topBorder;
        this.touchMeanings = touchMeanings;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static MeaningLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeaningLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates detached and adds the root itself when asked, so the parent only supplies
        // layout params. attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.meaning_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeaningLibraryBinding bind(@NonNull View rootView) {
        // Set before every lookup, so it names the view that came back null when the chain breaks.
        int id;
        // Every failure path breaks out of this block to the single throw below; only the complete
        // set of views returns early.
        missingId: {
            id = R.id.button_try_it;
            Button buttonTryIt = (Button) ViewBindings.findChildViewById(rootView, R.id.button_try_it);
            if (buttonTryIt != null) {
                id = R.id.group_meaning_library_cta;
                Group groupMeaningLibraryCta =
                        (Group) ViewBindings.findChildViewById(rootView, R.id.group_meaning_library_cta);
                if (groupMeaningLibraryCta != null) {
                    id = R.id.image_add_meaning;
                    ImageView imageAddMeaning =
                            (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_add_meaning);
                    if (imageAddMeaning != null) {
                        id = R.id.snackbar_container;
                        CoordinatorLayout snackbarContainer =
                                (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.snackbar_container);
                        if (snackbarContainer != null) {
                            id = R.id.text_meaning_library_cta_description;
                            TextView textMeaningLibraryCtaDescription =
                                    (TextView) ViewBindings.findChildViewById(rootView,
                                            R.id.text_meaning_library_cta_description);
                            if (textMeaningLibraryCtaDescription != null) {
                                id = R.id.text_meaning_library_cta_title;
                                TextView textMeaningLibraryCtaTitle =
                                        (TextView) ViewBindings.findChildViewById(rootView,
                                                R.id.text_meaning_library_cta_title);
                                if (textMeaningLibraryCtaTitle != null) {
                                    id = R.id.top_border;
                                    // No cast here, unlike the other lookups; only a missing view
                                    // can fail this step.
                                    View topBorder = ViewBindings.findChildViewById(rootView, R.id.top_border);
                                    if (topBorder != null) {
                                        id = R.id.touch_meanings;
                                        RecyclerView touchMeanings =
                                                (RecyclerView) ViewBindings.findChildViewById(rootView,
                                                        R.id.touch_meanings);
                                        if (touchMeanings != null) {
                                            // The root is cast only after all eight children are
                                            // found; a root of another class then throws
                                            // ClassCastException.
                                            return new MeaningLibraryBinding((ConstraintLayout) rootView, buttonTryIt,
                                                    groupMeaningLibraryCta, imageAddMeaning, snackbarContainer,
                                                    textMeaningLibraryCtaDescription, textMeaningLibraryCtaTitle,
                                                    topBorder, touchMeanings);
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if top_border is missing, the first six lookups succeed and touch_meanings is
        // never searched. id stays R.id.top_border, and the message names that resource.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
