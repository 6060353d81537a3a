/*
 * Gives typed access to the views of the rate-us dialog layout. Either inflate method builds the
 * tree from R.layout.dialog_rate_us and passes it to bind. bind finds ten required children by id
 * in a fixed order and throws, naming the first missing id, instead of returning a partial
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class DialogRateUsBinding implements ViewBinding {
  /**
   * Root of the dialog layout; bind fills it by casting the view passed in, not by an id lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout dialogRateUsContent;

  @NonNull
  public final ConstraintLayout rateUsBg;

  @NonNull
  public final FrameLayout rateUsCloseBtnHitArea;

  @NonNull
  public final AppCompatImageView rateUsCloseBtnImg;

  @NonNull
  public final FontTextView rateUsDescription;

  @NonNull
  public final ImageView rateUsHand;

  @NonNull
  public final AppCompatImageView rateUsMainImg;

  @NonNull
  public final LinearLayout rateUsStarsContainer;

  @NonNull
  public final FontTextView rateUsTitle;

  @NonNull
  public final FontTextView submit;

  /**
   * Only stores the references. Arguments are positional and three in a row-group share
   * FontTextView, so an order change in the call from bind would compile but mix up title,
   * description and submit.
   */
  public DialogRateUsBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout dialogRateUsContent, @NonNull ConstraintLayout rateUsBg,
      @NonNull FrameLayout rateUsCloseBtnHitArea, @NonNull AppCompatImageView rateUsCloseBtnImg,
      @NonNull FontTextView rateUsDescription, @NonNull ImageView rateUsHand,
      @NonNull AppCompatImageView rateUsMainImg, @NonNull LinearLayout rateUsStarsContainer,
      @NonNull FontTextView rateUsTitle, @NonNull FontTextView submit) {
    this.root = root;
    this.dialogRateUsContent = dialogRateUsContent;
    this.rateUsBg = rateUsBg;
    this.rateUsCloseBtnHitArea = rateUsCloseBtnHitArea;
    this.rateUsCloseBtnImg = rateUsCloseBtnImg;
    this.rateUsDescription = rateUsDescription;
    this.rateUsHand = rateUsHand;
    this.rateUsMainImg = rateUsMainImg;
    this.rateUsStarsContainer = rateUsStarsContainer;
    this.rateUsTitle = rateUsTitle;
    this.submit = submit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root element's layout_ attributes have nothing to be resolved against.
   */
  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams even when not attached, but must be non-null if attachToParent is
   * true, since addView is called on it.
   */
  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView, so the root is never matched by its own id. A view found with
   * the wrong class throws ClassCastException at its assignment instead of the missing-id
   * exception.
   */
  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A failed check jumps past the return with id still set to that lookup's id. For example, if
    // only rate_us_hand is absent, the six checks before it pass and id ends as R.id.rate_us_hand.
    missingId: {
      id = R.id.dialog_rate_us_content;
      ConstraintLayout dialogRateUsContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogRateUsContent == null) {
        break missingId;
      }

      id = R.id.rate_us_bg;
      ConstraintLayout rateUsBg = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBg == null) {
        break missingId;
      }

      id = R.id.rate_us_close_btn_hit_area;
      FrameLayout rateUsCloseBtnHitArea = ViewBindings.findChildViewById(rootView, id);
      if (rateUsCloseBtnHitArea == null) {
        break missingId;
      }

      id = R.id.rate_us_close_btn_img;
      AppCompatImageView rateUsCloseBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (rateUsCloseBtnImg == null) {
        break missingId;
      }

      id = R.id.rate_us_description;
      FontTextView rateUsDescription = ViewBindings.findChildViewById(rootView, id);
      if (rateUsDescription == null) {
        break missingId;
      }

      id = R.id.rate_us_hand;
      ImageView rateUsHand = ViewBindings.findChildViewById(rootView, id);
      if (rateUsHand == null) {
        break missingId;
      }

      id = R.id.rate_us_main_img;
      AppCompatImageView rateUsMainImg = ViewBindings.findChildViewById(rootView, id);
      if (rateUsMainImg == null) {
        break missingId;
      }

      id = R.id.rate_us_stars_container;
      LinearLayout rateUsStarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateUsStarsContainer == null) {
        break missingId;
      }

      id = R.id.rate_us_title;
      FontTextView rateUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      FontTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups pass, so a non-FrameLayout root is
      // reported after any missing id.
      return new DialogRateUsBinding((FrameLayout) rootView, dialogRateUsContent, rateUsBg,
          rateUsCloseBtnHitArea, rateUsCloseBtnImg, rateUsDescription, rateUsHand, rateUsMainImg,
          rateUsStarsContainer, rateUsTitle, submit);
    }
    // Turns the saved id into its resource name for the message; the method never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
