/*
 * Decides whether content can scroll up or down, deferring entirely to a delegate when one is set
 * and otherwise asking ScrollUtils with the recorded touch-down point.
 */
package app.refresh.wrapper;

import android.graphics.PointF;
import android.view.View;

import appbar.ScrollUtils;

import listener.ScrollBoundaryChecker;

public class ContentScrollChecker implements ScrollBoundaryChecker {

    public boolean enabled = true;
    public ScrollBoundaryChecker delegate;
    public PointF downPoint;



    /**
     * 是否可以向上
     *
     * @param view content可滑动的view
     */
    @Override
    public boolean canScrollUp(View view) {
        if (delegate != null) {
            return delegate.canScrollUp(view);
        }
        // enabled is passed only to the upward check; the downward check ignores it.
        return ScrollUtils.canScrollUp(view, downPoint, enabled);
    }

    @Override
    public boolean canScrollDown(View view) {
        if (delegate != null) {
            return delegate.canScrollDown(view);
        }
        return ScrollUtils.canScrollDown(view, downPoint);
    }
}
