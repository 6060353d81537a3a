/*
 * Collects the child views of the wallpaper item layout into typed public fields, so an item's
 * views are found once per inflation rather than at each use. inflate turns the layout resource
 * into a view tree and hands its root to bind; bind finds each required child by ID, throwing on
 * the first it cannot find, and passes the results to the constructor. The fields never change
 * after construction, so the binding stays tied to one view tree.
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

public final class PaintingTaskBriefWallpaperItemBinding implements ViewBinding {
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

  public PaintingTaskBriefWallpaperItemBinding(@NonNull FrameLayout rootView,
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
  public static PaintingTaskBriefWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater sets no parent layout params on the root, and the root is
    // returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintingTaskBriefWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the only attach is the addView below; that
    // call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_painting_task_brief_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintingTaskBriefWallpaperItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.animation_view;
      // findChildViewById is generic, so if the view with this ID is not an AppItemLoadingView the
      // assignment throws ClassCastException rather than yielding null.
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

      return new PaintingTaskBriefWallpaperItemBinding((FrameLayout) rootView, animationView,
          clContainer, ivPreview, previewCard, shareElementView);
    }
    // Reached only through a break, with id holding the first child that was absent in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
