/*
 * Binds the task list screen layout, whose ConstraintLayout root holds a refresh layout with its
 * header and footer, a RecyclerView, two loading views, an empty-state view, a tips text and two
 * more child views. inflate creates the tree and hands its root to bind, which casts the root,
 * then finds ten children by id in a fixed order. The first lookup that fails ends binding with a
 * NullPointerException naming that id. After that the object is fixed: every field is final and
 * set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.AppLoadingView;
import com.game.paint.view.ListNoDataItemView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PaintingTaskListWithRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the same object as rootView. bind assigns the cast root to it instead of looking up
     * a child.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ListNoDataItemView empty;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final AppLoadingView loadingAd;

    @NonNull
    public final LinearLayout longClickContainer;

    /**
     * Typed as plain View, so any view class carrying this id passes bind.
     */
    @NonNull
    public final View notHighlightArea;

    /**
     * The refresh layout, header, footer and RecyclerView are found on their own by id.
     * ViewBindings.findChildViewById searches the root's descendants at any depth, so nesting
     * among them does not affect binding.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ClassicsFooter refreshLayoutFooter;

    @NonNull
    public final ClassicsHeader refreshLayoutHeader;

    @NonNull
    public final RecyclerView rvPaintingTaskList;

    @NonNull
    public final AppCompatTextView tvNewCountTips;

    public PaintingTaskListWithRefreshBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull ListNoDataItemView empty,
            @NonNull ProgressBar loading, @NonNull AppLoadingView loadingAd,
            @NonNull LinearLayout longClickContainer, @NonNull View notHighlightArea,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ClassicsFooter refreshLayoutFooter,
            @NonNull ClassicsHeader refreshLayoutHeader, @NonNull RecyclerView rvPaintingTaskList,
            @NonNull AppCompatTextView tvNewCountTips) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.empty = empty;
        this.loading = loading;
        this.loadingAd = loadingAd;
        this.longClickContainer = longClickContainer;
        this.notHighlightArea = notHighlightArea;
        this.refreshLayout = refreshLayout;
        this.refreshLayoutFooter = refreshLayoutFooter;
        this.refreshLayoutHeader = refreshLayoutHeader;
        this.rvPaintingTaskList = rvPaintingTaskList;
        this.tvNewCountTips = tvNewCountTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaintingTaskListWithRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false leaves the root detached, with no layout params taken
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaintingTaskListWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned. Attaching is done by hand
        // only when asked, and parent must then be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_painting_task_list_with_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaintingTaskListWithRefreshBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The cast runs before any lookup. A root that is not a ConstraintLayout throws
            // ClassCastException before id is first assigned, so every break below sees an
            // assigned id.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            // Each step sets id and then looks up the view. If empty is found but loading is not,
            // id holds loading when control leaves the block.
            id = R.id.empty;
            ListNoDataItemView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.loading_ad;
            AppLoadingView loadingAd = ViewBindings.findChildViewById(rootView, id);
            if (loadingAd == null) {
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

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.refresh_layout_footer;
            ClassicsFooter refreshLayoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayoutFooter == null) {
                break missingId;
            }

            id = R.id.refresh_layout_header;
            ClassicsHeader refreshLayoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayoutHeader == null) {
                break missingId;
            }

            id = R.id.rv_painting_task_list;
            RecyclerView rvPaintingTaskList = ViewBindings.findChildViewById(rootView, id);
            if (rvPaintingTaskList == null) {
                break missingId;
            }

            id = R.id.tv_new_count_tips;
            AppCompatTextView tvNewCountTips = ViewBindings.findChildViewById(rootView, id);
            if (tvNewCountTips == null) {
                break missingId;
            }

            // rootView is cast again, giving the same object already held in clContainer, so both
            // fields refer to one view.
            return new PaintingTaskListWithRefreshBinding((ConstraintLayout) rootView, clContainer,
                    empty, loading, loadingAd, longClickContainer, notHighlightArea, refreshLayout,
                    refreshLayoutFooter, refreshLayoutHeader, rvPaintingTaskList, tvNewCountTips);
        }
        // The thrown message has the form "Missing required view with ID: " followed by the
        // resource's full name, and names only the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
