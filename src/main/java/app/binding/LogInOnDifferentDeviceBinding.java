/*
 * Holds the views of the dialog_log_in_on_different_device layout: two image views and three
 * FontTextViews under a ConstraintLayout root. inflate inflates the layout and passes the root to
 * bind. bind looks up the five children by id in a fixed order and constructs the binding only if
 * every one is present. Otherwise it throws, naming the first missing id.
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

public final class LogInOnDifferentDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView topView;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final FontTextView logInAgainButton;

  @NonNull
  public final FontTextView logInLaterButton;

  public LogInOnDifferentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView topView,
      @NonNull FontTextView description, @NonNull FontTextView logInAgainButton,
      @NonNull FontTextView logInLaterButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.topView = topView;
    this.description = description;
    this.logInAgainButton = logInAgainButton;
    this.logInLaterButton = logInLaterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogInOnDifferentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogInOnDifferentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply parent layout params without attaching;
    // attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_log_in_on_different_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogInOnDifferentDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Field names differ from ids here: closeIcon comes from iv_close and topView from
      // iv_top_view. The three FontTextView fields come from tv_description, tv_log_in_again and
      // tv_log_in_later.
      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_view;
      AppCompatImageView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      // Setting id before each lookup keeps it pointing at the view whose absence triggers the
      // break, so the message names the right view.
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_log_in_again;
      FontTextView logInAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (logInAgainButton == null) {
        break missingId;
      }

      id = R.id.tv_log_in_later;
      FontTextView logInLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (logInLaterButton == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of the wrong type throws
      // ClassCastException here, never the missing-id exception.
      return new LogInOnDifferentDeviceBinding((ConstraintLayout) rootView, closeIcon, topView,
          description, logInAgainButton, logInLaterButton);
    }
    // getResourceName turns the failing id into package:type/entry form; for example, a missing
    // tv_log_in_later gives a message ending in :id/tv_log_in_later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
