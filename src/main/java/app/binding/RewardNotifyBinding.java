/*
 * Binds a reward notification layout with a ConstraintLayout root, a light image and two
 * FontTextView counters. inflate produces the view tree and bind turns it into this object. bind
 * checks each required child in turn and throws a NullPointerException naming the first absent
 * one, so a returned binding never holds a null field.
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
import com.game.paint.widget.FontTextView;

/**
 * View Binding sinh tu {@code layout/layout_reward_notify.xml}.
 * Chua {@link #root} ConstraintLayout.
 */
public final class RewardNotifyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Non-null only because bind refuses to construct the object when iv_notify_light is absent.
     */
    @NonNull
    public final AppCompatImageView ivNotifyLight;

    @NonNull
    public final FontTextView tvCardCount;

    @NonNull
    public final FontTextView tvNotifyCount;

    /**
     * Skips all checks; rootView and children are stored as passed.
     */
    public RewardNotifyBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatImageView ivNotifyLight,
                               @NonNull FontTextView tvCardCount,
                               @NonNull FontTextView tvNotifyCount) {
        this.root = rootView;
        this.ivNotifyLight = ivNotifyLight;
        this.tvCardCount = tvCardCount;
        this.tvNotifyCount = tvNotifyCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RewardNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardNotifyBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Attachment is applied outside the inflater so that bind always gets the inflated layout
        // and never the parent container. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_reward_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardNotifyBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit for every failed lookup; each break jumps
        // straight past the return to the error path.
        missingId: {
            id = R.id.iv_notify_light;
            AppCompatImageView ivNotifyLight = ViewBindings.findChildViewById(rootView, id);
            if (ivNotifyLight == null) {
                break missingId;
            }

            // tvCardCount and tvNotifyCount share a type, so only their ids tell them apart. A
            // layout that swapped the two ids would still bind, with each field pointing at the
            // other view.
            id = R.id.tv_card_count;
            FontTextView tvCardCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCardCount == null) {
                break missingId;
            }

            id = R.id.tv_notify_count;
            FontTextView tvNotifyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifyCount == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout; this is
            // checked only after the three children are found.
            return new RewardNotifyBinding((ConstraintLayout) rootView, ivNotifyLight, tvCardCount,
                    tvNotifyCount);
        }
        // For example, if iv_notify_light exists but tv_card_count does not, id still holds
        // tv_card_count and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
