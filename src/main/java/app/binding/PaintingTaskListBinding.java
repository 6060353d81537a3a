/*
 * Gives typed access to the fragment_painting_task_list layout: an EmptyView, a ProgressBar, a
 * long-click LinearLayout, a view with ID not_highlight_area, and the RecyclerView of tasks. bind
 * requires the root to be a ConstraintLayout and exposes it as both rootView and clContainer. It
 * then looks up five children in order and throws a NullPointerException naming the first one that
 * is absent. inflate loads the layout first; bind works on a view that is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.EmptyView;

public final class PaintingTaskListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, taken from the root by cast in bind.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final EmptyView empty;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final LinearLayout longClickContainer;

    @NonNull
    public final View notHighlightArea;

    @NonNull
    public final RecyclerView rvPaintingTaskList;

    public PaintingTaskListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull EmptyView empty,
            @NonNull ProgressBar loading, @NonNull LinearLayout longClickContainer,
            @NonNull View notHighlightArea, @NonNull RecyclerView rvPaintingTaskList) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.empty = empty;
        this.loading = loading;
        this.longClickContainer = longClickContainer;
        this.notHighlightArea = notHighlightArea;
        this.rvPaintingTaskList = rvPaintingTaskList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaintingTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaintingTaskListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the root gets layout params from parent without being added twice.
        // It is added only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_painting_task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaintingTaskListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes first, so a root of another type fails with ClassCastException before
            // any child lookup is tried.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.empty;
            EmptyView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.long_click_container;
            LinearLayout longClickContainer = ViewBindings.findChildViewById(rootView, id);
            if (longClickContainer == null) {
                break missingId;
            }

            id = R.id.not_highlight_area;
            View notHighlightArea = ViewBindings.findChildViewById(rootView, id);
            if (notHighlightArea == null) {
                break missingId;
            }

            // Last check: reaching the constructor below means all five children were found.
            id = R.id.rv_painting_task_list;
            RecyclerView rvPaintingTaskList = ViewBindings.findChildViewById(rootView, id);
            if (rvPaintingTaskList == null) {
                break missingId;
            }

            return new PaintingTaskListBinding((ConstraintLayout) rootView, clContainer, empty,
                    loading, longClickContainer, notHighlightArea, rvPaintingTaskList);
        }
        // If both empty and loading are missing, the message names empty, because it is checked
        // first and the block is left at its first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
