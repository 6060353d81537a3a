/*
 * Binds a small layout rooted at a CoordinatorLayout with two image views, one stored as an icon
 * and one as a close icon. inflate builds the root and bind finds both children or throws naming
 * the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

/**
 * View binding for the layout_bottom_left_player layout.
 */
public final class BottomLeftPlayerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Filled from the iv_bottom_left id; the field name differs from the id, so search the layout by
   * the id.
   */
  @NonNull
  public final AppCompatImageView bottomLeftIcon;

  /**
   * Filled from the iv_bottom_left_close id.
   */
  @NonNull
  public final AppCompatImageView bottomLeftCloseIcon;

  /**
   * Parameters keep the id-based names while the fields use shorter ones; the first image goes to
   * bottomLeftIcon and the second to bottomLeftCloseIcon, and both share a type, so swapped
   * arguments still compile.
   */
  public BottomLeftPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView ivBottomLeft, @NonNull AppCompatImageView ivBottomLeftClose) {
    this.root = rootView;
    this.bottomLeftIcon = ivBottomLeft;
    this.bottomLeftCloseIcon = ivBottomLeftClose;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomLeftPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLeftPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_left_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLeftPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run iv_bottom_left first, so if both views are absent the message names
    // iv_bottom_left only.
    missingId: {
      id = R.id.iv_bottom_left;
      AppCompatImageView ivBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLeft == null) {
        break missingId;
      }

      id = R.id.iv_bottom_left_close;
      AppCompatImageView ivBottomLeftClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLeftClose == null) {
        break missingId;
      }

      // Needs a CoordinatorLayout root, otherwise this cast throws ClassCastException.
      return new BottomLeftPlayerBinding((CoordinatorLayout) rootView, ivBottomLeft,
          ivBottomLeftClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
