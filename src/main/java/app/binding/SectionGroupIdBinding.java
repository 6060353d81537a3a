/*
 * Gives typed access to the layout_section_group_id item. Its FrameLayout root holds an
 * ArcOutShadow, a ConstraintLayout content area, a lock image with its own ProgressBar, a
 * TaskCircularProgressView, and two TaskColorNumCircleTextViews for the group background and ID.
 * Inflation passes the root to bind, which needs all seven children. If one is missing, it throws
 * a NullPointerException naming the first missing ID in lookup order. Each inflate call builds a
 * new binding that holds only view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.ArcOutShadow;
import com.game.paint.view.TaskCircularProgressView;
import com.game.paint.view.TaskColorNumCircleTextView;

/**
 * Fields are final and set once. Two fields share the TaskColorNumCircleTextView type, so the
 * constructor arguments must follow the order tv_group_bg then tv_group_id, or the references swap
 * with no error.
 */
public final class SectionGroupIdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ArcOutShadow arcOutShadow;

    @NonNull
    public final ConstraintLayout itemContent;

    @NonNull
    public final AppCompatImageView ivLock;

    @NonNull
    public final ProgressBar lockProgressBar;

    @NonNull
    public final TaskCircularProgressView progressView;

    @NonNull
    public final TaskColorNumCircleTextView tvGroupBg;

    @NonNull
    public final TaskColorNumCircleTextView tvGroupId;

    public SectionGroupIdBinding(@NonNull FrameLayout rootView, @NonNull ArcOutShadow arcOutShadow,
            @NonNull ConstraintLayout itemContent, @NonNull AppCompatImageView ivLock,
            @NonNull ProgressBar lockProgressBar, @NonNull TaskCircularProgressView progressView,
            @NonNull TaskColorNumCircleTextView tvGroupBg,
            @NonNull TaskColorNumCircleTextView tvGroupId) {
        this.rootView = rootView;
        this.arcOutShadow = arcOutShadow;
        this.itemContent = itemContent;
        this.ivLock = ivLock;
        this.lockProgressBar = lockProgressBar;
        this.progressView = progressView;
        this.tvGroupBg = tvGroupBg;
        this.tvGroupId = tvGroupId;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionGroupIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionGroupIdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps layout params from parent; attachToParent true requires a
        // non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_section_group_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionGroupIdBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so the code after the labeled block can turn it into
        // a resource name.
        int id;
        missingId: {
            id = R.id.arc_out_shadow;
            ArcOutShadow arcOutShadow = ViewBindings.findChildViewById(rootView, id);
            if (arcOutShadow == null) {
                break missingId;
            }

            id = R.id.item_content;
            ConstraintLayout itemContent = ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.lock_progress_bar;
            ProgressBar lockProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (lockProgressBar == null) {
                break missingId;
            }

            id = R.id.progress_view;
            // The declared type drives the cast of the lookup result. If the view with
            // progress_view has another class, this line throws ClassCastException before the null
            // check is reached.
            TaskCircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tv_group_bg;
            TaskColorNumCircleTextView tvGroupBg = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupBg == null) {
                break missingId;
            }

            id = R.id.tv_group_id;
            TaskColorNumCircleTextView tvGroupId = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupId == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all lookups pass, so a missing child is
            // reported before a wrong root type.
            return new SectionGroupIdBinding((FrameLayout) rootView, arcOutShadow, itemContent,
                    ivLock, lockProgressBar, progressView, tvGroupBg, tvGroupId);
        }
        // Example: with iv_lock absent, the first two checks pass, id is R.id.iv_lock, and the
        // message ends in package:id/iv_lock.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
