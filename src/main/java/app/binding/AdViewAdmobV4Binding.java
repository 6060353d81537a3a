/*
 * Gives typed access to the views of one inflated ad layout rooted at a ConstraintLayout that
 * includes a MediaView from the Google Mobile Ads native ad package. The inflate overloads feed
 * the new root to bind, which checks all eight required children in a fixed order and either
 * builds the binding or throws naming the first absent id. Fields are final and assigned once by
 * the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.google.android.gms.ads.nativead.MediaView;

public final class AdViewAdmobV4Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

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

  /**
   * Filled from the ad_media id; because the local in bind is declared as MediaView, a view of
   * another class at that id fails with ClassCastException at the assignment rather than returning
   * null.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final LinearLayout nbAdText;

  public AdViewAdmobV4Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton adButton,
      @NonNull AppCompatImageView adButtonIcon, @NonNull AppCompatTextView adDesc,
      @NonNull View adDivider, @NonNull AppCompatImageView adIcon, @NonNull MediaView adMedia,
      @NonNull AppCompatTextView adTitle, @NonNull LinearLayout nbAdText) {
    this.root = rootView;
    this.adButton = adButton;
    this.adButtonIcon = adButtonIcon;
    this.adDesc = adDesc;
    this.adDivider = adDivider;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adTitle = adTitle;
    this.nbAdText = nbAdText;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdViewAdmobV4Binding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdViewAdmobV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_ad_view_ad_admob_v4, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewAdmobV4Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so a break leaves the failing id in it; if only
    // ad_media is absent, the first five lookups succeed and the message names ad_media.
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

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even though
      // every child was found.
      return new AdViewAdmobV4Binding((ConstraintLayout) rootView, adButton, adButtonIcon, adDesc,
          adDivider, adIcon, adMedia, adTitle, nbAdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
