/*
 * Binds a layout with nothing to look up: the binding holds only its FrameLayout root, and bind
 * checks for null and then casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.color.by.numbers.focus.color.R;

public final class PaintingTaskBriefStaggeredItemMarginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public PaintingTaskBriefStaggeredItemMarginBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaintingTaskBriefStaggeredItemMarginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintingTaskBriefStaggeredItemMarginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets the parent's layout params. It then adds the
    // root itself only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_painting_task_brief_staggered_item_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintingTaskBriefStaggeredItemMarginBinding bind(@NonNull View rootView) {
    // This is the only check in bind. With no child lookups, any FrameLayout passes, and any other
    // non-null view throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaintingTaskBriefStaggeredItemMarginBinding((FrameLayout) rootView);
  }
}
