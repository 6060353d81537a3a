/*
 * Binds the top section of the painting task list, whose views are inflated straight into a
 * caller's container instead of under a root of their own. inflate adds the layout's views to the
 * parent and then binds the parent itself, so rootView is the container passed in. bind requires
 * the banner pager, top container and tab layout to be found under that root. Otherwise it throws,
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.CustomTabLayout;

public final class PaintingTaskListContainerTopBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ViewPager2 bannerPager;

    @NonNull
    public final ConstraintLayout clTopContainer;

    @NonNull
    public final CustomTabLayout customTabLayout;

    public PaintingTaskListContainerTopBinding(@NonNull View rootView, @NonNull ViewPager2 bannerPager,
            @NonNull ConstraintLayout clTopContainer, @NonNull CustomTabLayout customTabLayout) {
        this.rootView = rootView;
        this.bannerPager = bannerPager;
        this.clTopContainer = clTopContainer;
        this.customTabLayout = customTabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaintingTaskListContainerTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation alone does not stop a null argument, so it is checked explicitly before
        // the inflater attaches into it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate attaches the inflated views to the
        // parent. The returned view is not needed, because lookups then run against the parent.
        inflater.inflate(R.layout.fragment_painting_task_list_container_top, parent);
        return bind(parent);
    }

    @NonNull
    public static PaintingTaskListContainerTopBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The ids are looked up in field order, and id is set before each lookup so the break path
        // reports the first one that fails.
        missingId: {
            id = R.id.banner_pager;
            ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerPager == null) {
                break missingId;
            }

            id = R.id.cl_top_container;
            ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTopContainer == null) {
                break missingId;
            }

            id = R.id.customTabLayout;
            CustomTabLayout customTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (customTabLayout == null) {
                break missingId;
            }

            // rootView is typed as plain View, so no cast happens and any view containing the
            // three ids can be bound.
            return new PaintingTaskListContainerTopBinding(rootView, bannerPager, clTopContainer,
                    customTabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
