/*
 * Reports to a callback whether the app bars in a coordinator root are fully expanded or fully
 * collapsed. Any other kind of root is ignored, and any error is printed rather than thrown.
 */
package appbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import host.PageHost;
import scroll.OffsetCallback;

public class AppBarScrollHelper {
	public static void observeAppBars(View rootView, PageHost bridge, OffsetCallback callback) {
		try {
			if (rootView instanceof CoordinatorLayout) {
				bridge.getHostLayout()
						.setNestedScrollEnabled(false);
				ViewGroup coordinator = (ViewGroup) rootView;
				for (int i = coordinator.getChildCount() - 1; i >= 0; --i) {
					View view = coordinator.getChildAt(i);
					if (view instanceof AppBarLayout) {
						AppBarLayout appBarLayout = (AppBarLayout) view;
						appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
							@Override
							public void onOffsetChanged(AppBarLayout barLayout, int i) {
								// An offset of 0 means fully expanded; e.g. with a total scroll
								// range of 200, an offset of -200 makes isDown true, and -100
								// makes both false.
								boolean isUp = i >= 0;
								boolean isDown = barLayout.getTotalScrollRange() + i <= 0;
								callback.onScrollBoundsChanged(isUp, isDown);
							}
						});
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
