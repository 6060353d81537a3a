/*
 * Binds the highlight settings dialog: a FrameLayout root, an inner ConstraintLayout, three
 * SettingsHighlightAreaItemView options, a close icon and a title. inflate creates the tree, and
 * bind resolves the six children in a fixed order. If one is missing, bind throws
 * NullPointerException with that child's resource name. All fields are final and set once, so a
 * binding keeps pointing at the views it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.SettingsHighlightAreaItemView;
import com.game.paint.widget.FontTextView;

/**
 * View Binding sinh tu {@code layout/dialog_settings_highlight_areas.xml}.
 * Chua {@link #root} FrameLayout.
 */
public final class SettingsHighlightDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * A child of the root found by id, separate from root; callers that need the outer FrameLayout
     * use root, not this field.
     */
    @NonNull
    public final ConstraintLayout dialogContentLayout;

    /**
     * The three highlight area fields share one type, so they differ only by id. bind checks that
     * each id is present, not that it is on the intended option, so swapped ids would still bind.
     */
    @NonNull
    public final SettingsHighlightAreaItemView highlightAreaGray;

    @NonNull
    public final SettingsHighlightAreaItemView highlightAreaGridBlue;

    @NonNull
    public final SettingsHighlightAreaItemView highlightAreaGridPink;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final FontTextView tvTitle;

    /**
     * Takes the seven views in the same order bind passes them; no checks run here, so only bind
     * enforces the non-null contract.
     */
    public SettingsHighlightDialogBinding(@NonNull FrameLayout rootView,
                                          @NonNull ConstraintLayout dialogContentLayout,
                                          @NonNull SettingsHighlightAreaItemView highlightAreaGray,
                                          @NonNull SettingsHighlightAreaItemView highlightAreaGridBlue,
                                          @NonNull SettingsHighlightAreaItemView highlightAreaGridPink,
                                          @NonNull AppCompatImageView ivClose,
                                          @NonNull FontTextView tvTitle) {
        this.root = rootView;
        this.dialogContentLayout = dialogContentLayout;
        this.highlightAreaGray = highlightAreaGray;
        this.highlightAreaGridBlue = highlightAreaGridBlue;
        this.highlightAreaGridPink = highlightAreaGridPink;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsHighlightDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsHighlightDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The inflater is never told to attach, so the returned View is the dialog root that bind
        // casts to FrameLayout. Attachment follows only when requested, and it throws
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.dialog_settings_highlight_areas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsHighlightDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each of the six lookups below sets id before searching. A break therefore always carries
        // the id of the view that was not found to the error path after the block.
        missingId: {
            id = R.id.dialog_content_layout;
            ConstraintLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogContentLayout == null) {
                break missingId;
            }

            // Lookups run in declaration order. If dialog_content_layout is missing, none of the
            // highlight areas is searched, and the message names dialog_content_layout alone.
            id = R.id.highlight_area_gray;
            SettingsHighlightAreaItemView highlightAreaGray = ViewBindings.findChildViewById(rootView, id);
            if (highlightAreaGray == null) {
                break missingId;
            }

            id = R.id.highlight_area_grid_blue;
            SettingsHighlightAreaItemView highlightAreaGridBlue = ViewBindings.findChildViewById(rootView, id);
            if (highlightAreaGridBlue == null) {
                break missingId;
            }

            id = R.id.highlight_area_grid_pink;
            SettingsHighlightAreaItemView highlightAreaGridPink = ViewBindings.findChildViewById(rootView, id);
            if (highlightAreaGridPink == null) {
                break missingId;
            }

            // findChildViewById searches below rootView at any depth, so iv_close is found whether
            // it sits directly under the root or inside dialog_content_layout.
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all six lookups succeed; a different root
            // type then throws ClassCastException.
            return new SettingsHighlightDialogBinding((FrameLayout) rootView, dialogContentLayout,
                    highlightAreaGray, highlightAreaGridBlue, highlightAreaGridPink, ivClose, tvTitle);
        }
        // getResourceName builds the message from the id left by the failed lookup, so it
        // identifies the exact view absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
