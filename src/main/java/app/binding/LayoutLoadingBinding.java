/*
 * Wraps a layout that is inflated directly into a required parent, with the parent serving as
 * root. inflate adds the layout's views to parent and binds parent. bind only rejects a null view,
 * since no child views are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.color.by.numbers.focus.color.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  public final View root;

  public LayoutLoadingBinding(@NonNull View rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutLoadingBinding(rootView);
  }
}
