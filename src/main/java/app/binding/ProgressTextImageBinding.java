/*
 * Binds a small progress layout: a FrameLayout root holding a ProgressBar, an AppCompatImageView
 * and a FontTextView. Either inflate overload creates the tree and passes its root to bind. bind
 * checks iv_progress_bar, iv_progress_image and tv_progress_text in that order and returns a
 * binding only when all three are present. Otherwise it throws NullPointerException naming the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

/**
 * View Binding sinh tu {@code layout/layout_progress_text_image_layout.xml}.
 * Chua {@link #root} FrameLayout.
 */
public final class ProgressTextImageBinding implements ViewBinding {
    /**
     * Same object the inflate overloads passed to bind, typed as FrameLayout after the cast in
     * bind.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ProgressBar ivProgressBar;

    @NonNull
    public final AppCompatImageView ivProgressImage;

    @NonNull
    public final FontTextView tvProgressText;

    /**
     * Stores the views as given; only objects built through bind are guaranteed to hold real
     * children of the root.
     */
    public ProgressTextImageBinding(@NonNull FrameLayout rootView,
                                    @NonNull ProgressBar ivProgressBar,
                                    @NonNull AppCompatImageView ivProgressImage,
                                    @NonNull FontTextView tvProgressText) {
        this.root = rootView;
        this.ivProgressBar = ivProgressBar;
        this.ivProgressImage = ivProgressImage;
        this.tvProgressText = tvProgressText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressTextImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressTextImageBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToParent is never handed to the inflater, which keeps the returned View the layout
        // root that bind expects. Attaching happens separately, and that step throws
        // NullPointerException when the flag is true but parent is null.
        View root = inflater.inflate(R.layout.layout_progress_text_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressTextImageBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its id first, so whichever check breaks, the code after the block
        // already knows which id to report. If none breaks, the return inside the block means the
        // throw is never reached.
        missingId: {
            id = R.id.iv_progress_bar;
            ProgressBar ivProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (ivProgressBar == null) {
                break missingId;
            }

            // Reached only when the progress bar was found; if it was missing, the image is never
            // looked up and never reported.
            id = R.id.iv_progress_image;
            AppCompatImageView ivProgressImage = ViewBindings.findChildViewById(rootView, id);
            if (ivProgressImage == null) {
                break missingId;
            }

            id = R.id.tv_progress_text;
            FontTextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressText == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all three lookups succeed, so a wrong root type
            // shows up as ClassCastException rather than a missing-view message.
            return new ProgressTextImageBinding((FrameLayout) rootView, ivProgressBar, ivProgressImage,
                    tvProgressText);
        }
        // The id comes from the failed lookup and the exception is a NullPointerException, not a
        // resource error, so callers that catch by type must expect NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
