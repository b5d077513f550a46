/*
 * Gives typed access to the views of the campaign_view layout. inflate builds the view tree and
 * hands its root to bind. bind looks up four required children by id in a fixed order and returns
 * an instance only when all are found. Otherwise it throws a NullPointerException naming the first
 * id that was missing. The root view also serves as campaignLayout, so both fields hold the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;

public final class CampaignBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind stores this same object in
     * campaignLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonCampaignAction;

    @NonNull
    public final AppCompatImageButton buttonClose;

    /**
     * Not looked up among the children: bind fills it with the root view itself.
     */
    @NonNull
    public final ConstraintLayout campaignLayout;

    @NonNull
    public final AppCompatTextView textCampaignBody;

    @NonNull
    public final AppCompatTextView textCampaignTitle;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every field.
     */
    private CampaignBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCampaignAction,
                            @NonNull AppCompatImageButton buttonClose, @NonNull ConstraintLayout campaignLayout,
                            @NonNull AppCompatTextView textCampaignBody, @NonNull AppCompatTextView textCampaignTitle) {
        this.rootView = rootView;
        this.buttonCampaignAction = buttonCampaignAction;
        this.buttonClose = buttonClose;
        this.campaignLayout = campaignLayout;
        this.textCampaignBody = textCampaignBody;
        this.textCampaignTitle = textCampaignTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and stays detached.
     */
    @NonNull
    public static CampaignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Always inflates detached and attaches by hand. The parent, when given, only supplies
        // layout params. With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.campaign_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampaignBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a failed lookup breaks out with id still naming the view that
        // was not found.
        int id;
        // Every missing view breaks out of this block to the shared throw below; only the success
        // path returns from inside it.
        missingId: {
            id = R.id.button_campaign_action;
            Button buttonCampaignAction =
                    (Button) ViewBindings.findChildViewById(rootView, R.id.button_campaign_action);
            if (buttonCampaignAction != null) {
                id = R.id.button_close;
                AppCompatImageButton buttonClose =
                        (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.button_close);
                if (buttonClose != null) {
                    // The root is cast only after both buttons are found. A root that is not a
                    // ConstraintLayout throws ClassCastException here, but a missing button is
                    // reported first with the NullPointerException.
                    ConstraintLayout campaignLayout = (ConstraintLayout) rootView;
                    id = R.id.text_campaign_body;
                    AppCompatTextView textCampaignBody =
                            (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_campaign_body);
                    if (textCampaignBody != null) {
                        id = R.id.text_campaign_title;
                        AppCompatTextView textCampaignTitle =
                                (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_campaign_title);
                        if (textCampaignTitle != null) {
                            return new CampaignBinding(campaignLayout, buttonCampaignAction, buttonClose,
                                    campaignLayout, textCampaignBody, textCampaignTitle);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: with button_close absent, id still equals R.id.button_close. The message then
        // ends with that view's full resource name, in package:type/entry form.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
