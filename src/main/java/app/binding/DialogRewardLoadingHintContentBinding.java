/*
 * Binds a layout whose content is inflated straight into a container the caller supplies, so the
 * binding's root is that container itself. bind then finds the countdown text view beneath the
 * container.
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

public final class DialogRewardLoadingHintContentBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final FontTextView countdownText;

  public DialogRewardLoadingHintContentBinding(@NonNull View rootView,
      @NonNull FontTextView tvLoadingCountdown) {
    this.root = rootView;
    this.countdownText = tvLoadingCountdown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogRewardLoadingHintContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it both receives the inflated content and becomes the binding
    // root. A null is rejected before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated content to parent at once, so each call adds
    // another copy of it to the same container.
    inflater.inflate(R.layout.dialog_reward_loading_hint_content, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogRewardLoadingHintContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_loading_countdown;
      FontTextView tvLoadingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingCountdown == null) {
        break missingId;
      }

      // The root is kept as a plain View without a cast, so any container type works as long as
      // the countdown view sits inside it.
      return new DialogRewardLoadingHintContentBinding(rootView, tvLoadingCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
