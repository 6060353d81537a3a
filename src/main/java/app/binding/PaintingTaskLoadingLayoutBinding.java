/*
 * Binds the loading overlay layout, painting_task_loading_layout, which is inflated straight into
 * a caller's container. inflate adds the layout's views to that container and binds the container
 * itself, so rootView is the parent passed in. bind needs six child views: a background, a card,
 * the loading image, two image backgrounds and a text view. It throws naming the first one not
 * found. A caller must supply a real parent, because without one this layout cannot be inflated
 * here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

/**
 * Keeps direct references to the overlay's parts so callers can show, hide or fill them without
 * repeated findViewById calls.
 */
public final class PaintingTaskLoadingLayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout cvLoadingBackground;

    @NonNull
    public final CardView cvLoadingImage;

    @NonNull
    public final AppCompatImageView ivLoadingImage;

    @NonNull
    public final ImageView ivLoadingImageBackground1;

    @NonNull
    public final FrameLayout ivLoadingImageBackground2;

    @NonNull
    public final FontTextView tvLoadingImage;

    public PaintingTaskLoadingLayoutBinding(@NonNull View rootView,
            @NonNull FrameLayout cvLoadingBackground, @NonNull CardView cvLoadingImage,
            @NonNull AppCompatImageView ivLoadingImage, @NonNull ImageView ivLoadingImageBackground1,
            @NonNull FrameLayout ivLoadingImageBackground2, @NonNull FontTextView tvLoadingImage) {
        this.rootView = rootView;
        this.cvLoadingBackground = cvLoadingBackground;
        this.cvLoadingImage = cvLoadingImage;
        this.ivLoadingImage = ivLoadingImage;
        this.ivLoadingImageBackground1 = ivLoadingImageBackground1;
        this.ivLoadingImageBackground2 = ivLoadingImageBackground2;
        this.tvLoadingImage = tvLoadingImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaintingTaskLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here with a
        // NullPointerException naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches to the given non-null parent, so the views join the
        // parent's existing children.
        inflater.inflate(R.layout.painting_task_loading_layout, parent);
        // The parent, not a view from the layout, is bound, so lookups also see any other children
        // the parent already holds.
        return bind(parent);
    }

    @NonNull
    public static PaintingTaskLoadingLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // id is reassigned before each lookup so the break path can name whichever view was
        // missing. Views already found are dropped on failure.
        missingId: {
            id = R.id.cv_loading_background;
            FrameLayout cvLoadingBackground = ViewBindings.findChildViewById(rootView, id);
            if (cvLoadingBackground == null) {
                break missingId;
            }

            id = R.id.cv_loading_image;
            CardView cvLoadingImage = ViewBindings.findChildViewById(rootView, id);
            if (cvLoadingImage == null) {
                break missingId;
            }

            id = R.id.iv_loading_image;
            AppCompatImageView ivLoadingImage = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingImage == null) {
                break missingId;
            }

            id = R.id.iv_loading_image_background1;
            ImageView ivLoadingImageBackground1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingImageBackground1 == null) {
                break missingId;
            }

            id = R.id.iv_loading_image_background2;
            FrameLayout ivLoadingImageBackground2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingImageBackground2 == null) {
                break missingId;
            }

            id = R.id.tv_loading_image;
            FontTextView tvLoadingImage = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingImage == null) {
                break missingId;
            }

            // rootView stays a plain View with no cast, so binding succeeds for any parent type
            // that contains all six ids.
            return new PaintingTaskLoadingLayoutBinding(rootView, cvLoadingBackground, cvLoadingImage,
                    ivLoadingImage, ivLoadingImageBackground1, ivLoadingImageBackground2,
                    tvLoadingImage);
        }
        // Only the first failure is reported; later ids are not checked once one lookup returns
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
