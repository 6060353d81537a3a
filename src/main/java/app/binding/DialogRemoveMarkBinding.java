/*
 * Holds typed references to the views of a dialog layout: a frame root, a content container, a
 * background view, a close image and three text views. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order and returns a binding only when all six are found.
 * Callers then reach the views through the public final fields and getRoot.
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

public final class DialogRemoveMarkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContentLayout;

  @NonNull
  public final View imageBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FontTextView tvSubTitle;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvWatchAd;

  public DialogRemoveMarkBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dialogContentLayout, @NonNull View imageBackground,
      @NonNull AppCompatImageView ivClose, @NonNull FontTextView tvSubTitle,
      @NonNull FontTextView tvTitle, @NonNull FontTextView tvWatchAd) {
    this.rootView = rootView;
    this.dialogContentLayout = dialogContentLayout;
    this.imageBackground = imageBackground;
    this.ivClose = ivClose;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvWatchAd = tvWatchAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and layout params from its XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so the returned view is the
    // layout root itself rather than the parent, which is what bind expects; with attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_remove_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveMarkBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The ids are checked in declaration order, so if both the title and the close image are
    // absent, the error names the close image.
    missingId: {
      id = R.id.dialog_content_layout;
      ConstraintLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.image_background;
      View imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      FontTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad;
      FontTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a FrameLayout.
      return new DialogRemoveMarkBinding((FrameLayout) rootView, dialogContentLayout,
          imageBackground, ivClose, tvSubTitle, tvTitle, tvWatchAd);
    }
    // Turns the numeric id into its full package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
