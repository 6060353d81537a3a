/*
 * Binds the dialog_long_press_guide layout, whose root is a CardView holding a
 * PaintHandlerGuideView, a cancel image and two FontTextViews. The inflate overloads create the
 * view unattached, optionally add it to a parent, and then bind it. bind resolves the four
 * children in order and throws a NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.PaintHandlerGuideView;
import com.game.paint.widget.FontTextView;

public final class DialogLongPressGuideBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Resolved first in bind, so if it is missing the error names guide_animation before any other
   * ID is checked.
   */
  @NonNull
  public final PaintHandlerGuideView guideAnimation;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final FontTextView tvDescription;

  @NonNull
  public final FontTextView tvGetIt;

  public DialogLongPressGuideBinding(@NonNull CardView rootView,
      @NonNull PaintHandlerGuideView guideAnimation, @NonNull AppCompatImageView ivCancel,
      @NonNull FontTextView tvDescription, @NonNull FontTextView tvGetIt) {
    this.root = rootView;
    this.guideAnimation = guideAnimation;
    this.ivCancel = ivCancel;
    this.tvDescription = tvDescription;
    this.tvGetIt = tvGetIt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogLongPressGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLongPressGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; the root is then inflated without parent layout parameters, and
    // attachToParent must be false.
    View root = inflater.inflate(R.layout.dialog_long_press_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLongPressGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup leave with id still set, so the shared code after
    // the block can report that ID.
    missingId: {
      id = R.id.guide_animation;
      PaintHandlerGuideView guideAnimation = ViewBindings.findChildViewById(rootView, id);
      if (guideAnimation == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_description;
      FontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_get_it;
      FontTextView tvGetIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIt == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException when bind receives a view of another type.
      return new DialogLongPressGuideBinding((CardView) rootView, guideAnimation, ivCancel,
          tvDescription, tvGetIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
