/*
 * Binds the host screen layout: a title, scroll-to-top and settings icons, a CustomViewPager, a
 * done tab with count and label, and an in-progress tab with a label, all under a ConstraintLayout
 * root. inflate creates the tree and bind validates it by looking up nine children in a fixed
 * order. The first one missing stops the lookup, and its resource name goes into a
 * NullPointerException. clContainer is not looked up: it is the root itself, so the root and
 * clContainer always refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.CustomViewPager;
import com.game.paint.widget.FontTextView;

/**
 * View Binding sinh tu {@code layout/fragment_my_work_host.xml}.
 * Chua {@link #root} ConstraintLayout.
 */
public final class MyWorkHostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Always the same object as root, because bind assigns the cast root here instead of searching
     * for a child.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final FontTextView fragmentTitle;

    @NonNull
    public final AppCompatImageView ivScrollToTop;

    @NonNull
    public final AppCompatImageView ivSettings;

    @NonNull
    public final CustomViewPager pager;

    @NonNull
    public final ConstraintLayout tabDone;

    @NonNull
    public final FontTextView tabDoneCount;

    @NonNull
    public final FontTextView tabDoneLabel;

    @NonNull
    public final ConstraintLayout tabInProgress;

    @NonNull
    public final FontTextView tabInProgressLabel;

    /**
     * Assigns fields without checks, so a direct caller could pass a clContainer that differs from
     * rootView; bind always passes the same view for both.
     */
    public MyWorkHostBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ConstraintLayout clContainer,
                             @NonNull FontTextView fragmentTitle,
                             @NonNull AppCompatImageView ivScrollToTop,
                             @NonNull AppCompatImageView ivSettings,
                             @NonNull CustomViewPager pager,
                             @NonNull ConstraintLayout tabDone,
                             @NonNull FontTextView tabDoneCount,
                             @NonNull FontTextView tabDoneLabel,
                             @NonNull ConstraintLayout tabInProgress,
                             @NonNull FontTextView tabInProgressLabel) {
        this.root = rootView;
        this.clContainer = clContainer;
        this.fragmentTitle = fragmentTitle;
        this.ivScrollToTop = ivScrollToTop;
        this.ivSettings = ivSettings;
        this.pager = pager;
        this.tabDone = tabDone;
        this.tabDoneCount = tabDoneCount;
        this.tabDoneLabel = tabDoneLabel;
        this.tabInProgress = tabInProgress;
        this.tabInProgressLabel = tabInProgressLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyWorkHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyWorkHostBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attach is fixed at false and done by hand so that bind receives the inflated
        // ConstraintLayout, not the parent. Passing true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_my_work_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyWorkHostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself serves as the container.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            // The root cast just above runs before any lookup. A root that is not a
            // ConstraintLayout therefore throws ClassCastException before any missing child can be
            // reported.
            id = R.id.fragment_title;
            FontTextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTitle == null) {
                break missingId;
            }

            id = R.id.iv_scroll_to_top;
            AppCompatImageView ivScrollToTop = ViewBindings.findChildViewById(rootView, id);
            if (ivScrollToTop == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.pager;
            CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // findChildViewById searches the descendants of rootView at any depth, though not
            // rootView itself. Views such as tab_done_count are found whether or not they sit
            // inside tab_done.
            id = R.id.tab_done;
            ConstraintLayout tabDone = ViewBindings.findChildViewById(rootView, id);
            if (tabDone == null) {
                break missingId;
            }

            id = R.id.tab_done_count;
            FontTextView tabDoneCount = ViewBindings.findChildViewById(rootView, id);
            if (tabDoneCount == null) {
                break missingId;
            }

            // Lookup order decides which id is reported when several are missing. For example, if
            // tab_done_count and tab_done_label are both absent, only tab_done_count appears in
            // the message.
            id = R.id.tab_done_label;
            FontTextView tabDoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (tabDoneLabel == null) {
                break missingId;
            }

            id = R.id.tab_in_progress;
            ConstraintLayout tabInProgress = ViewBindings.findChildViewById(rootView, id);
            if (tabInProgress == null) {
                break missingId;
            }

            id = R.id.tab_in_progress_label;
            FontTextView tabInProgressLabel = ViewBindings.findChildViewById(rootView, id);
            if (tabInProgressLabel == null) {
                break missingId;
            }

            // rootView is cast a second time here for root; it is the same view already held in
            // clContainer.
            return new MyWorkHostBinding((ConstraintLayout) rootView, clContainer, fragmentTitle,
                    ivScrollToTop, ivSettings, pager, tabDone, tabDoneCount, tabDoneLabel,
                    tabInProgress, tabInProgressLabel);
        }
        // getResourceName turns the id left by the break into a full resource name, so the message
        // points at the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
