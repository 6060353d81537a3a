/*
 * Binds one tab item layout rooted at a ConstraintLayout with separate selected and unselected
 * background frames and a FontTextView title. inflate creates the root, then bind looks up all
 * three children in order and returns the binding or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class CustomTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Both background frames are required by bind; a layout lacking either one cannot be bound.
   */
  @NonNull
  public final FrameLayout tabBackgroundSelected;

  @NonNull
  public final FrameLayout tabBackgroundUnselected;

  /**
   * Typed as FontTextView from com.game.paint.widget, so the tab_title view must be that class or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FontTextView tabTitle;

  public CustomTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout tabBackgroundSelected, @NonNull FrameLayout tabBackgroundUnselected,
      @NonNull FontTextView tabTitle) {
    this.root = rootView;
    this.tabBackgroundSelected = tabBackgroundSelected;
    this.tabBackgroundUnselected = tabBackgroundUnselected;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // With tab_background_selected present and tab_background_unselected absent, the break leaves
    // id at tab_background_unselected and tab_title is never searched.
    missingId: {
      id = R.id.tab_background_selected;
      FrameLayout tabBackgroundSelected = ViewBindings.findChildViewById(rootView, id);
      if (tabBackgroundSelected == null) {
        break missingId;
      }

      id = R.id.tab_background_unselected;
      FrameLayout tabBackgroundUnselected = ViewBindings.findChildViewById(rootView, id);
      if (tabBackgroundUnselected == null) {
        break missingId;
      }

      id = R.id.tab_title;
      FontTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new CustomTabItemBinding((ConstraintLayout) rootView, tabBackgroundSelected,
          tabBackgroundUnselected, tabTitle);
    }
    // getResourceName maps the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
