/*
 * Binds a layout whose views are added straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root. inflate adds the layout's views to parent and then binds
 * parent, where bind finds the progress bar and its background view or throws naming the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.color.by.numbers.focus.color.R;
import com.game.paint.widget.StripeProgressBar;

public final class PaintingTaskLoadingBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate it is the caller's parent, not a view
   * created by the inflater.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final StripeProgressBar progressBar;

  @NonNull
  public final View progressBarBackground;

  public PaintingTaskLoadingBinding(@NonNull View rootView, @NonNull StripeProgressBar pbLoading,
      @NonNull View pbLoadingBackground) {
    this.rootView = rootView;
    this.progressBar = pbLoading;
    this.progressBarBackground = pbLoadingBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaintingTaskLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the NonNull contract at runtime, so a null parent fails here with message "parent"
    // instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches for them
    // under parent next.
    inflater.inflate(R.layout.painting_task_loading_progressbar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PaintingTaskLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.pb_loading;
      StripeProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pb_loading_background;
      View pbLoadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingBackground == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains both children can serve as the root.
      return new PaintingTaskLoadingBinding(rootView, pbLoading, pbLoadingBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
