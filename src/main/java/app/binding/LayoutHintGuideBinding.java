/*
 * Binds the layout_hint_guide layout, a FrameLayout root with one FontTextView. inflate creates it
 * unattached and adds it to the parent only when attachToParent is true. bind then looks up
 * tv_hint_guide and throws a NullPointerException with that ID's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class LayoutHintGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The only child bind requires; since no field is optional, a layout without tv_hint_guide
   * cannot be bound.
   */
  @NonNull
  public final FontTextView tvHintGuide;

  public LayoutHintGuideBinding(@NonNull FrameLayout rootView, @NonNull FontTextView tvHintGuide) {
    this.root = rootView;
    this.tvHintGuide = tvHintGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHintGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hint_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHintGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_hint_guide;
      FontTextView tvHintGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvHintGuide == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout, the type getRoot returns.
      return new LayoutHintGuideBinding((FrameLayout) rootView, tvHintGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
