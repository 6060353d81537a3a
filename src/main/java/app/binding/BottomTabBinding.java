/*
 * Binds a layout rooted at a ConstraintLayout holding a background image, a LinearLayout container
 * and a plain view area. Inflating goes through bind, which resolves the three children in a set
 * order and throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

/**
 * View binding for the layout_bottom_tab layout.
 */
public final class BottomTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Taken from the iv_tab_bg id; the field name is not the id.
   */
  @NonNull
  public final AppCompatImageView tabBackground;

  /**
   * Taken from the ll_tab_container id and typed LinearLayout, so the layout must use a
   * LinearLayout at that id.
   */
  @NonNull
  public final LinearLayout tabContainer;

  /**
   * Typed only as View, so any view class at not_highlight_area is accepted.
   */
  @NonNull
  public final View notHighlightArea;

  public BottomTabBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivTabBg,
      @NonNull LinearLayout llTabContainer, @NonNull View notHighlightArea) {
    this.root = rootView;
    this.tabBackground = ivTabBg;
    this.tabContainer = llTabContainer;
    this.notHighlightArea = notHighlightArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly below.
    View root = inflater.inflate(R.layout.layout_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // For instance, when iv_tab_bg and ll_tab_container exist but not_highlight_area does not, id
    // holds not_highlight_area at the break and the thrown message names it.
    missingId: {
      id = R.id.iv_tab_bg;
      AppCompatImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R.id.ll_tab_container;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.not_highlight_area;
      View notHighlightArea = ViewBindings.findChildViewById(rootView, id);
      if (notHighlightArea == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the root must be a ConstraintLayout
      // for this cast.
      return new BottomTabBinding((ConstraintLayout) rootView, ivTabBg, llTabContainer,
          notHighlightArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
