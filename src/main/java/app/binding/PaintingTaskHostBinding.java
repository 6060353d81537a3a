/*
 * Gives typed access to the views of the fragment_painting_task_host layout: the app bar, banner
 * mask and title, top container, tab layout, header image, scroll-to-top icon and pager. The
 * inflate overloads load the layout and pass its root to bind. bind checks each required child by
 * ID in order and throws a NullPointerException naming the first one that is absent. The root is a
 * CoordinatorLayout and is exposed twice, as rootView and as clContainer.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.CustomViewPager;
import com.game.paint.widget.CustomTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class PaintingTaskHostBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout bannerMask;

    @NonNull
    public final AppCompatImageView bannerTitle;

    /**
     * Same object as rootView: bind takes it from the root by cast rather than by an ID lookup, so
     * it is not a separate child view.
     */
    @NonNull
    public final CoordinatorLayout clContainer;

    @NonNull
    public final ConstraintLayout clTopContainer;

    @NonNull
    public final CustomTabLayout customTabLayout;

    @NonNull
    public final AppCompatImageView headerImage;

    @NonNull
    public final AppCompatImageView ivScrollToTop;

    @NonNull
    public final CustomViewPager pager;

    public PaintingTaskHostBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull FrameLayout bannerMask,
            @NonNull AppCompatImageView bannerTitle, @NonNull CoordinatorLayout clContainer,
            @NonNull ConstraintLayout clTopContainer, @NonNull CustomTabLayout customTabLayout,
            @NonNull AppCompatImageView headerImage, @NonNull AppCompatImageView ivScrollToTop,
            @NonNull CustomViewPager pager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bannerMask = bannerMask;
        this.bannerTitle = bannerTitle;
        this.clContainer = clContainer;
        this.clTopContainer = clTopContainer;
        this.customTabLayout = customTabLayout;
        this.headerImage = headerImage;
        this.ivScrollToTop = ivScrollToTop;
        this.pager = pager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaintingTaskHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaintingTaskHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root. When attachToParent is
        // true, that root is added to parent afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_painting_task_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaintingTaskHostBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so the throw after the labeled block can report
        // which ID failed.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.banner_mask;
            FrameLayout bannerMask = ViewBindings.findChildViewById(rootView, id);
            if (bannerMask == null) {
                break missingId;
            }

            id = R.id.banner_title;
            AppCompatImageView bannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerTitle == null) {
                break missingId;
            }

            // No lookup happens here because the root itself is taken as the container. This step
            // can't fail on a missing ID, only with ClassCastException if the root isn't a
            // CoordinatorLayout.
            CoordinatorLayout clContainer = (CoordinatorLayout) rootView;

            id = R.id.cl_top_container;
            ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTopContainer == null) {
                break missingId;
            }

            // This ID is matched by its camel-case resource name, customTabLayout, unlike the
            // snake-case IDs around it; renaming it in the layout requires the same change here.
            id = R.id.customTabLayout;
            CustomTabLayout customTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (customTabLayout == null) {
                break missingId;
            }

            id = R.id.header_image;
            AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.iv_scroll_to_top;
            AppCompatImageView ivScrollToTop = ViewBindings.findChildViewById(rootView, id);
            if (ivScrollToTop == null) {
                break missingId;
            }

            id = R.id.pager;
            CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. The order of the checks
            // decides which missing ID is reported when several are absent.
            return new PaintingTaskHostBinding((CoordinatorLayout) rootView, appBar, bannerMask,
                    bannerTitle, clContainer, clTopContainer, customTabLayout, headerImage,
                    ivScrollToTop, pager);
        }
        // Example: with pager missing but the rest present, id equals R.id.pager here and the
        // exception message ends in package:id/pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
