/*
 * Gives callers typed access to the child views of the staggered wallpaper item layout, so code
 * that fills an item reads fields instead of searching the view tree. Creation runs inflate, then
 * bind, then the constructor: inflate builds the view tree from the layout resource, bind looks up
 * each required child by ID and throws on the first one it cannot find, and the constructor stores
 * what was found. Every field is public, final and set only by the constructor, so a binding
 * always refers to the single view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.view.AppItemLoadingView;

public final class PaintingTaskBriefStaggeredWallpaperItemBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the root to FrameLayout, so a layout whose root
   * is another type fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppItemLoadingView animationView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final CardView previewCard;

  @NonNull
  public final CardView shareElementView;

  public PaintingTaskBriefStaggeredWallpaperItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppItemLoadingView animationView, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView ivPreview, @NonNull CardView previewCard,
      @NonNull CardView shareElementView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.clContainer = clContainer;
    this.ivPreview = ivPreview;
    this.previewCard = previewCard;
    this.shareElementView = shareElementView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaintingTaskBriefStaggeredWallpaperItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintingTaskBriefStaggeredWallpaperItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater give the root layout params
    // of the parent's type, while attachment happens only through the addView below;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_painting_task_brief_staggered_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintingTaskBriefStaggeredWallpaperItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    // Lookups go in a fixed order and id always holds the last ID tried, so with both iv_preview
    // and share_element_view absent the message names iv_preview only.
    missingId: {
      id = R.id.animation_view;
      AppItemLoadingView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.preview_card;
      CardView previewCard = ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.share_element_view;
      CardView shareElementView = ViewBindings.findChildViewById(rootView, id);
      if (shareElementView == null) {
        break missingId;
      }

      return new PaintingTaskBriefStaggeredWallpaperItemBinding((FrameLayout) rootView, animationView,
          clContainer, ivPreview, previewCard, shareElementView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
