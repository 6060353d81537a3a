/*
 * Inflates layout_task_list_container_tab into a caller's parent and gives typed access to the
 * tab's parts. These are the activated and inactivated images, an inactivated-state container, a
 * FontTextView label, and two plain views with IDs new_label and red_dot. The parent becomes the
 * binding's root because the layout's views are added directly to it. bind requires all six
 * children and throws a NullPointerException naming the first missing ID in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class TaskListContainerTabBinding implements ViewBinding {
    /**
     * Holds whatever view bind received. After inflate that is the caller's parent, so getRoot
     * returns it rather than a view from this layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView ivTabActivated;

    @NonNull
    public final AppCompatImageView ivTabInactivated;

    @NonNull
    public final View newLabel;

    @NonNull
    public final View redDot;

    @NonNull
    public final ConstraintLayout tabInactivatedContainer;

    @NonNull
    public final FontTextView tvTab;

    public TaskListContainerTabBinding(@NonNull View rootView,
            @NonNull AppCompatImageView ivTabActivated,
            @NonNull AppCompatImageView ivTabInactivated, @NonNull View newLabel,
            @NonNull View redDot, @NonNull ConstraintLayout tabInactivatedContainer,
            @NonNull FontTextView tvTab) {
        this.rootView = rootView;
        this.ivTabActivated = ivTabActivated;
        this.ivTabInactivated = ivTabInactivated;
        this.newLabel = newLabel;
        this.redDot = redDot;
        this.tabInactivatedContainer = tabInactivatedContainer;
        this.tvTab = tvTab;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskListContainerTabBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message parent, despite the @NonNull annotation, which
        // is not checked at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing a parent to the two-argument inflate attaches the views, and there is no
        // overload without a parent.
        inflater.inflate(R.layout.layout_task_list_container_tab, parent);
        return bind(parent);
    }

    @NonNull
    public static TaskListContainerTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_tab_activated;
            AppCompatImageView ivTabActivated = ViewBindings.findChildViewById(rootView, id);
            if (ivTabActivated == null) {
                break missingId;
            }

            id = R.id.iv_tab_inactivated;
            AppCompatImageView ivTabInactivated = ViewBindings.findChildViewById(rootView, id);
            if (ivTabInactivated == null) {
                break missingId;
            }

            id = R.id.new_label;
            // newLabel and redDot are typed as View, so any view class with these IDs passes
            // without a cast error.
            View newLabel = ViewBindings.findChildViewById(rootView, id);
            if (newLabel == null) {
                break missingId;
            }

            id = R.id.red_dot;
            View redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.tab_inactivated_container;
            ConstraintLayout tabInactivatedContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabInactivatedContainer == null) {
                break missingId;
            }

            id = R.id.tv_tab;
            FontTextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            return new TaskListContainerTabBinding(rootView, ivTabActivated, ivTabInactivated,
                    newLabel, redDot, tabInactivatedContainer, tvTab);
        }
        // Example: if red_dot is absent, the first three lookups pass, id is R.id.red_dot, and the
        // message ends in package:id/red_dot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
