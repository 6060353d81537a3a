/*
 * Gives typed access to the views of one inflated ad layout whose root is a RelativeLayout. Either
 * inflate overload inflates the layout and passes the new root to bind, which looks up all eight
 * required children in a fixed order and either returns a binding or throws naming the first id it
 * could not find. Every field is final and set once by the constructor, so a binding stays tied to
 * the views it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;

/**
 * View binding for the detail_ad_view_ad_admob_v2 layout.
 */
public final class AdViewAdmobV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the inflated root, so the layout's top view must
   * be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatButton adButton;

  @NonNull
  public final AppCompatImageView adButtonIcon;

  @NonNull
  public final AppCompatTextView adDesc;

  @NonNull
  public final View adDivider;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final CardView adIconFrame;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final LinearLayout nbAdText;

  /**
   * Stores the given views as they are, with no lookup or checks, so direct callers must pass
   * views from the same inflated layout.
   */
  public AdViewAdmobV2Binding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton adButton,
      @NonNull AppCompatImageView adButtonIcon, @NonNull AppCompatTextView adDesc,
      @NonNull View adDivider, @NonNull AppCompatImageView adIcon,
      @NonNull CardView adIconFrame, @NonNull AppCompatTextView adTitle,
      @NonNull LinearLayout nbAdText) {
    this.root = rootView;
    this.adButton = adButton;
    this.adButtonIcon = adButtonIcon;
    this.adDesc = adDesc;
    this.adDivider = adDivider;
    this.adIcon = adIcon;
    this.adIconFrame = adIconFrame;
    this.adTitle = adTitle;
    this.nbAdText = nbAdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdViewAdmobV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdViewAdmobV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent without attaching it; attachToParent true with a null parent makes the
    // addView call below throw NullPointerException.
    View root = inflater.inflate(R.layout.detail_ad_view_ad_admob_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewAdmobV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so after a break id still holds the failing id; for
    // example, if ad_button and ad_button_icon are found but ad_desc is not, the message names
    // ad_desc and the remaining five ids are never tried.
    missingId: {
      id = R.id.ad_button;
      AppCompatButton adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.ad_button_icon;
      AppCompatImageView adButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (adButtonIcon == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      AppCompatTextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_divider;
      View adDivider = ViewBindings.findChildViewById(rootView, id);
      if (adDivider == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_icon_frame;
      CardView adIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (adIconFrame == null) {
        break missingId;
      }

      id = R.id.ad_title;
      AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.nb_ad_text;
      LinearLayout nbAdText = ViewBindings.findChildViewById(rootView, id);
      if (nbAdText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new AdViewAdmobV2Binding((RelativeLayout) rootView, adButton, adButtonIcon, adDesc,
          adDivider, adIcon, adIconFrame, adTitle, nbAdText);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
