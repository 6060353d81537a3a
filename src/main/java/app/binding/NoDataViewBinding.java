/*
 * Binds a layout rooted at a ConstraintLayout that holds one image view and three FontTextView
 * children. inflate creates the root and hands it to bind, which looks them up in the order image,
 * button, subtitle, title and either returns the binding or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class NoDataViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView noDataImage;

  /**
   * Filled from tv_no_data_button; though named as a button, it is a FontTextView.
   */
  @NonNull
  public final FontTextView noDataButton;

  @NonNull
  public final FontTextView noDataSubtitle;

  @NonNull
  public final FontTextView noDataTitle;

  /**
   * Arguments are assigned by position: image, then button, subtitle and title text views; the
   * three FontTextView parameters share a type, so swapping them compiles without error.
   */
  public NoDataViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNoDataImage, @NonNull FontTextView tvNoDataButton,
      @NonNull FontTextView tvNoDataSubtitle, @NonNull FontTextView tvNoDataTitle) {
    this.root = rootView;
    this.noDataImage = ivNoDataImage;
    this.noDataButton = tvNoDataButton;
    this.noDataSubtitle = tvNoDataSubtitle;
    this.noDataTitle = tvNoDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attachment needs attachToParent true and a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // If both the subtitle and title ids are absent, the message names only tv_no_data_subtitle
    // because the break happens there first.
    missingId: {
      id = R.id.iv_no_data_image;
      AppCompatImageView ivNoDataImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataImage == null) {
        break missingId;
      }

      id = R.id.tv_no_data_button;
      FontTextView tvNoDataButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataButton == null) {
        break missingId;
      }

      id = R.id.tv_no_data_subtitle;
      FontTextView tvNoDataSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_no_data_title;
      FontTextView tvNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; all four children are non-null by this point.
      return new NoDataViewBinding((ConstraintLayout) rootView, ivNoDataImage, tvNoDataButton,
          tvNoDataSubtitle, tvNoDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
