/*
 * Gives typed access to the dialog_settings_clear_cache layout: a ConstraintLayout root holding
 * four text views bound to the negative button, positive button, description and title IDs.
 * inflate builds the tree and passes it to bind. bind finds each of the four children in turn and
 * throws on the first one absent, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class DialogSettingsClearCacheBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final FontTextView dialogNegativeBtn;

@NonNull
public final FontTextView dialogPositiveBtn;

@NonNull
public final FontTextView tvDescription;

@NonNull
public final FontTextView tvTitle;

/**
 * Performs no lookups or checks; build through bind so that each reference is known to exist under
 * the root.
 */
public DialogSettingsClearCacheBinding(@NonNull ConstraintLayout rootView,
    @NonNull FontTextView dialogNegativeBtn, @NonNull FontTextView dialogPositiveBtn,
    @NonNull FontTextView tvDescription, @NonNull FontTextView tvTitle) {
  this.rootView = rootView;
  this.dialogNegativeBtn = dialogNegativeBtn;
  this.dialogPositiveBtn = dialogPositiveBtn;
  this.tvDescription = tvDescription;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogSettingsClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Passing false to the inflater keeps parent only as a source of layout params; the explicit
 * addView attaches when asked. attachToParent true with a null parent throws NullPointerException
 * at addView.
 */
@NonNull
public static DialogSettingsClearCacheBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.dialog_settings_clear_cache, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogSettingsClearCacheBinding bind(@NonNull View rootView) {
  int id;
  // The lookup order decides which ID the error reports. If both dialog_positive_btn and tv_title
  // are missing, only dialog_positive_btn is named, because the block exits at the first null.
  missingId: {
    id = R.id.dialog_negative_btn;
    FontTextView dialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
    if (dialogNegativeBtn == null) {
      break missingId;
    }

    id = R.id.dialog_positive_btn;
    FontTextView dialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
    if (dialogPositiveBtn == null) {
      break missingId;
    }

    id = R.id.tv_description;
    FontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
    if (tvDescription == null) {
      break missingId;
    }

    id = R.id.tv_title;
    FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    // Casting to ConstraintLayout throws ClassCastException if the root of the given tree is a
    // different type.
    return new DialogSettingsClearCacheBinding((ConstraintLayout) rootView, dialogNegativeBtn,
        dialogPositiveBtn, tvDescription, tvTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
