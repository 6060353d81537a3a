/*
 * Binds a layout item whose FrameLayout root holds a loading view, a ConstraintLayout container, a
 * preview image and two CardViews. Every inflate path ends in bind, which resolves the five
 * children in a fixed order. bind throws on the first one missing, so a returned binding always
 * has all five fields set from a single layout.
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

public final class PaintingTaskBriefItemMarginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppItemLoadingView animationView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final CardView previewCard;

  @NonNull
  public final CardView shareElementView;

  /**
   * Assigns references without checking them. previewCard and shareElementView share a type, so
   * passing them in swapped order is not caught.
   */
  public PaintingTaskBriefItemMarginBinding(@NonNull FrameLayout rootView,
      @NonNull AppItemLoadingView animationView, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView ivPreview, @NonNull CardView previewCard,
      @NonNull CardView shareElementView) {
    this.root = rootView;
    this.animationView = animationView;
    this.containerLayout = clContainer;
    this.previewImage = ivPreview;
    this.previewCard = previewCard;
    this.shareElementView = shareElementView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaintingTaskBriefItemMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintingTaskBriefItemMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root gets layout params from parent. It then adds the root
    // itself only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_painting_task_brief_item_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintingTaskBriefItemMarginBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are absent: animation_view,
      // cl_container, iv_preview, preview_card, share_element_view.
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
      // Like preview_card, this lookup is typed CardView. If the two ids were exchanged in the
      // layout, bind would still succeed, with each field pointing at the other card.
      CardView shareElementView = ViewBindings.findChildViewById(rootView, id);
      if (shareElementView == null) {
        break missingId;
      }

      // The root cast runs only after all children resolve. A non-FrameLayout root throws
      // ClassCastException here.
      return new PaintingTaskBriefItemMarginBinding((FrameLayout) rootView, animationView,
          clContainer, ivPreview, previewCard, shareElementView);
    }
    // The id of the first failed lookup is turned into a resource name, and bind throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
