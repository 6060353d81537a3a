/*
 * Binds the layout_card_award_animation layout: a ConstraintLayout root, two AppCompatImageView
 * children and an AppCompatTextView. bind takes the root itself as clCardAwardAnimation, then
 * resolves iv_bg, iv_card and tv_card_count_tip in that order. It returns the holder or throws
 * with the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

public final class LayoutCardAwardAnimationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCardAwardAnimation;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatTextView tvCardCountTip;

  public LayoutCardAwardAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardAwardAnimation, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivCard, @NonNull AppCompatTextView tvCardCountTip) {
    this.rootView = rootView;
    this.clCardAwardAnimation = clCardAwardAnimation;
    this.ivBg = ivBg;
    this.ivCard = ivCard;
    this.tvCardCountTip = tvCardCountTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardAwardAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardAwardAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_card_award_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardAwardAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clCardAwardAnimation, so that field and rootView are the same object.
      // The cast fails with ClassCastException before any lookup if the root is another type.
      ConstraintLayout clCardAwardAnimation = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_card;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_card_count_tip;
      AppCompatTextView tvCardCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCountTip == null) {
        break missingId;
      }

      return new LayoutCardAwardAnimationBinding((ConstraintLayout) rootView,
          clCardAwardAnimation, ivBg, ivCard, tvCardCountTip);
    }
    // id still holds the last id tried, which is the one found missing: for example, iv_card when
    // iv_bg exists but iv_card does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
