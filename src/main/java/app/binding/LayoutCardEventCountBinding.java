/*
 * Binds the layout_card_event_count layout, a ConstraintLayout root with a single
 * AppCompatTextView under id tv_item_count. inflate creates the tree and calls bind. bind reuses
 * the root as clCardEventItemCountContainer and looks up only tv_item_count before building the
 * holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

public final class LayoutCardEventCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout clCardEventItemCountContainer;

  @NonNull
  public final AppCompatTextView tvItemCount;

  public LayoutCardEventCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardEventItemCountContainer,
      @NonNull AppCompatTextView tvItemCount) {
    this.rootView = rootView;
    this.clCardEventItemCountContainer = clCardEventItemCountContainer;
    this.tvItemCount = tvItemCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardEventCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardEventCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_card_event_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardEventCountBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only id this block can report is tv_item_count. A root that is not a
    // ConstraintLayout fails earlier, with ClassCastException at the first cast.
    missingId: {
      ConstraintLayout clCardEventItemCountContainer = (ConstraintLayout) rootView;

      id = R.id.tv_item_count;
      AppCompatTextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      return new LayoutCardEventCountBinding((ConstraintLayout) rootView,
          clCardEventItemCountContainer, tvItemCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
