/*
 * Binds the two image views of layout_settings_highlight_area_item into a parent that the caller
 * supplies. The layout is inflated straight into that parent, so the binding's root is the parent
 * itself, not a view from the layout. bind throws a NullPointerException naming iv_checked or
 * iv_metaphor, whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

public final class SettingsHighlightAreaItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView ivChecked;

    @NonNull
    public final AppCompatImageView ivMetaphor;

    public SettingsHighlightAreaItemBinding(@NonNull View rootView,
            @NonNull AppCompatImageView ivChecked, @NonNull AppCompatImageView ivMetaphor) {
        this.rootView = rootView;
        this.ivChecked = ivChecked;
        this.ivMetaphor = ivMetaphor;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsHighlightAreaItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not enforced at run time, so this explicit check makes a null parent
        // fail here with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent. bind is therefore run on
        // parent, which has to contain them as descendants.
        inflater.inflate(R.layout.layout_settings_highlight_area_item, parent);
        return bind(parent);
    }

    @NonNull
    public static SettingsHighlightAreaItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_checked;
            AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.iv_metaphor;
            AppCompatImageView ivMetaphor = ViewBindings.findChildViewById(rootView, id);
            if (ivMetaphor == null) {
                break missingId;
            }

            return new SettingsHighlightAreaItemBinding(rootView, ivChecked, ivMetaphor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
