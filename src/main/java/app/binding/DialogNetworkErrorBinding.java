/*
 * Binds the dialog_network_error layout: a FrameLayout root around a ConstraintLayout content
 * area, a FrameLayout for the try-again control, two image views and three FontTextViews. inflate
 * builds the view unattached, adds it to the parent only on request, and then passes it to bind.
 * bind looks up the seven children in order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class DialogNetworkErrorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Looked up from the root like every other field. The lookup searches all descendants, so views
   * nested inside this layout are still found from the root.
   */
  @NonNull
  public final ConstraintLayout dialogContentLayout;

  @NonNull
  public final FrameLayout flTryAgain;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvTryAgain;

  public DialogNetworkErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dialogContentLayout, @NonNull FrameLayout flTryAgain,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivTopImage,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle,
      @NonNull FontTextView tvTryAgain) {
    this.root = rootView;
    this.dialogContentLayout = dialogContentLayout;
    this.flTryAgain = flTryAgain;
    this.ivCancel = ivCancel;
    this.ivTopImage = ivTopImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root keeps layout parameters from parent.
    // Attaching is done separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id pointing at the missing
    // view. When all seven are found, the method returns inside the block and never reaches the
    // error code.
    missingId: {
      id = R.id.dialog_content_layout;
      ConstraintLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.fl_try_again;
      FrameLayout flTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (flTryAgain == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_top_image;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      FontTextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      return new DialogNetworkErrorBinding((FrameLayout) rootView, dialogContentLayout, flTryAgain,
          ivCancel, ivTopImage, tvSubtitle, tvTitle, tvTryAgain);
    }
    // getResourceName returns the full package:type/entry name; for iv_top_image, the name ends in
    // id/iv_top_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
