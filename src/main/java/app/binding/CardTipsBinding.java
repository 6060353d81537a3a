/*
 * Holds direct references to the views of the layout_card_tips layout, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each required child by id and builds the instance only when all are present. A
 * missing child makes bind throw instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

public final class CardTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardAwardLayout;

  @NonNull
  public final AppCompatImageView ivCardAward;

  @NonNull
  public final AppCompatImageView ivCardEventTips;

  @NonNull
  public final ProgressBar progressCardAward;

  @NonNull
  public final AppCompatTextView tvCardEventCount;

  public CardTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardAwardLayout, @NonNull AppCompatImageView ivCardAward,
      @NonNull AppCompatImageView ivCardEventTips, @NonNull ProgressBar progressCardAward,
      @NonNull AppCompatTextView tvCardEventCount) {
    this.rootView = rootView;
    this.cardAwardLayout = cardAwardLayout;
    this.ivCardAward = ivCardAward;
    this.ivCardEventTips = ivCardEventTips;
    this.progressCardAward = progressCardAward;
    this.tvCardEventCount = tvCardEventCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here and only uses parent for layout params; attaching is done
    // below by hand, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_card_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-id message.
      ConstraintLayout cardAwardLayout = (ConstraintLayout) rootView;

      id = R.id.iv_card_award;
      // Each lookup stores its id first, so after a break id names the view that was not found;
      // lookups run in this fixed order and only the first missing one is reported.
      AppCompatImageView ivCardAward = ViewBindings.findChildViewById(rootView, id);
      if (ivCardAward == null) {
        break missingId;
      }

      id = R.id.iv_card_event_tips;
      AppCompatImageView ivCardEventTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCardEventTips == null) {
        break missingId;
      }

      id = R.id.progress_card_award;
      ProgressBar progressCardAward = ViewBindings.findChildViewById(rootView, id);
      if (progressCardAward == null) {
        break missingId;
      }

      id = R.id.tv_card_event_count;
      AppCompatTextView tvCardEventCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardEventCount == null) {
        break missingId;
      }

      return new CardTipsBinding((ConstraintLayout) rootView, cardAwardLayout, ivCardAward,
          ivCardEventTips, progressCardAward, tvCardEventCount);
    }
    // Example: if iv_card_award is found but iv_card_event_tips is not, id still holds
    // R.id.iv_card_event_tips, and the message ends with its full resource name in
    // package:id/iv_card_event_tips form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
