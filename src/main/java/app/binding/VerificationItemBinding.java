/*
 * Binds a list item layout made of a ConstraintLayout root and four AppCompatTextView children:
 * tvDefaultValue, tvKey, tvServerValue and tvSource. The inflate overloads create the item and
 * pass its root to bind. bind checks the four ids in turn and throws NullPointerException for the
 * first absent one, so a returned binding is fully populated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

/**
 * View Binding sinh tu {@code layout/firebase_verification_item.xml}.
 * Chua {@link #root} ConstraintLayout.
 */
public final class VerificationItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * All four text fields have the same type, so only the ids distinguish them. A layout that
     * exchanged two ids would bind without error and send text to the wrong view.
     */
    @NonNull
    public final AppCompatTextView tvDefaultValue;

    @NonNull
    public final AppCompatTextView tvKey;

    @NonNull
    public final AppCompatTextView tvServerValue;

    @NonNull
    public final AppCompatTextView tvSource;

    /**
     * No checks run here; only objects that come from bind are guaranteed to have four non-null
     * views found under the root.
     */
    public VerificationItemBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatTextView tvDefaultValue,
                                   @NonNull AppCompatTextView tvKey,
                                   @NonNull AppCompatTextView tvServerValue,
                                   @NonNull AppCompatTextView tvSource) {
        this.root = rootView;
        this.tvDefaultValue = tvDefaultValue;
        this.tvKey = tvKey;
        this.tvServerValue = tvServerValue;
        this.tvSource = tvSource;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VerificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerificationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToParent is honoured by addView instead of the inflater, so bind receives the item
        // root rather than the parent. For a list, callers typically pass false and let the
        // container attach the item; true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.firebase_verification_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerificationItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id set to the view that came back null, and the code
        // after the block reports that id.
        missingId: {
            id = R.id.tv_default_value;
            AppCompatTextView tvDefaultValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultValue == null) {
                break missingId;
            }

            id = R.id.tv_key;
            AppCompatTextView tvKey = ViewBindings.findChildViewById(rootView, id);
            if (tvKey == null) {
                break missingId;
            }

            // Reached only after tv_default_value and tv_key were found. If all four are absent,
            // the message names tv_default_value alone, since it is checked first.
            id = R.id.tv_server_value;
            AppCompatTextView tvServerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvServerValue == null) {
                break missingId;
            }

            id = R.id.tv_source;
            AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }

            // The ConstraintLayout cast is the last check; a root of another type throws
            // ClassCastException only once all four text views are found.
            return new VerificationItemBinding((ConstraintLayout) rootView, tvDefaultValue, tvKey,
                    tvServerValue, tvSource);
        }
        // Turns the numeric id into its resource name for the message. The exception is a
        // NullPointerException, so callers catching resource errors will not catch it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
