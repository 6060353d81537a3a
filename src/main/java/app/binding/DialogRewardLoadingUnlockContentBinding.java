/*
 * Binds the dialog_reward_loading_unlock_content layout into an existing parent. The layout's
 * views are inflated directly into parent, and parent itself becomes the binding's root. bind then
 * requires one child view, the countdown text, and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.FontTextView;

public final class DialogRewardLoadingUnlockContentBinding implements ViewBinding {
/**
 * This is the parent passed to inflate, not a view created from the layout, so it may be any View
 * type.
 */
@NonNull
public final View rootView;

@NonNull
public final FontTextView tvLoadingCountdown;

public DialogRewardLoadingUnlockContentBinding(@NonNull View rootView,
    @NonNull FontTextView tvLoadingCountdown) {
  this.rootView = rootView;
  this.tvLoadingCountdown = tvLoadingCountdown;
}

@Override
@NonNull
public View getRoot() {
  return rootView;
}

@NonNull
public static DialogRewardLoadingUnlockContentBinding inflate(@NonNull LayoutInflater inflater,
    @NonNull ViewGroup parent) {
  // Checked before inflating, because the inflated views are added into parent and bind then runs
  // on it.
  if (parent == null) {
    throw new NullPointerException("parent");
  }
  // The two-argument inflate attaches the result to parent, which is why bind runs on parent
  // rather than on the returned view.
  inflater.inflate(R.layout.dialog_reward_loading_unlock_content, parent);
  return bind(parent);
}

@NonNull
public static DialogRewardLoadingUnlockContentBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.tv_loading_countdown;
    FontTextView tvLoadingCountdown = ViewBindings.findChildViewById(rootView, id);
    if (tvLoadingCountdown == null) {
      break missingId;
    }

    return new DialogRewardLoadingUnlockContentBinding(rootView, tvLoadingCountdown);
  }
  // Only reached when the countdown view is missing; id then holds R.id.tv_loading_countdown.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
