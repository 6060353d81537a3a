/*
 * Adapts an arbitrary view to the refresh component interface used by the refresh layout. The
 * wrapped view is kept as contentView and, when it is itself a component, also as
 * wrappedComponent, which receives most callbacks. When a header sits in a footer slot or the
 * reverse, state values are translated so the wrapped component sees states of its own side.
 * getView and equals identify the wrapper by the wrapped view, and getSpinnerStyle resolves a
 * style from several sources and caches it.
 */
package app.refresh.wrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import api.FooterComponent;
import api.HeaderComponent;
import api.PageHost;
import api.RefreshComponent;
import api.RefreshLayout;

import tiers.AdFlags;

import listener.RefreshHandler;

/**
 * 刷新组件包装器
 */
public abstract class RefreshComponentWrapper extends RelativeLayout implements RefreshComponent {

    public View contentView;
    public RefreshComponent wrappedComponent;
    /**
     * Cached style; once getSpinnerStyle sets it, later changes to the layout params are not seen.
     */
    public AdFlags spinnerStyle;

    public RefreshComponentWrapper(@NonNull View wrapped) {
        // A wrapped view that already implements RefreshComponent becomes the delegate; any other
        // view gets none.
        this(wrapped, wrapped instanceof RefreshComponent ? (RefreshComponent) wrapped : null);
    }

    public RefreshComponentWrapper(@NonNull View wrapped, @Nullable RefreshComponent defaultComponent) {
        super(wrapped.getContext(), null, 0);
        this.contentView = wrapped;
        this.wrappedComponent = defaultComponent;
        // A header used as a footer (or the reverse) is flipped when its style asks for it
        if (this instanceof FooterComponent && wrappedComponent instanceof HeaderComponent
                && wrappedComponent.getSpinnerStyle() == AdFlags.EXTENDED_FLAGS) {
            // setScaleY(-1) mirrors the view vertically about its pivot, the centre by default,
            // without changing its layout size.
            wrappedComponent.getView().setScaleY(-1);
        } else if (this instanceof HeaderComponent && wrappedComponent instanceof FooterComponent
                && wrappedComponent.getSpinnerStyle() == AdFlags.EXTENDED_FLAGS) {
            wrappedComponent.getView().setScaleY(-1);
        }
    }

    /**
     * Layout-inflation constructor: contentView and wrappedComponent stay null, so getView returns
     * the wrapper itself, forwarding does nothing, and the spinner style falls back to the default
     * unless set.
     */
    public RefreshComponentWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("RestrictedApi")
    public boolean setNestedScrollEnabled(boolean enabled) {
        // Only a wrapped footer can take the setting; anything else returns false without a call.
        return wrappedComponent instanceof FooterComponent && ((FooterComponent) wrappedComponent).setNestedScrollEnabled(enabled);
    }

    @Override
    public void onMoving(float isDragging, int percent, int height) {
        // Each forwarding method skips a delegate that is the wrapper itself, because calling it
        // would recurse into the same method without end.
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(isDragging, percent, height);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.onFinish(layout, success);
        }
        return 0;
    }

    @Override
    public boolean onReleaseAction(int offset, float percent, boolean toReset) {
        // Never forwarded; the wrapper always declines the release action.
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.isSupportHorizontalDrag();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(layout, height, maxDragHeight);
        }
    }

    @Override
    public void onHeaderStart(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onHeaderStart(layout, height, maxDragHeight);
        }
    }

    @Override
    public void onReleased(boolean layout, float height, int maxDragHeight, int animatingMaxHeight, int extendHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(layout, height, maxDragHeight, animatingMaxHeight, extendHeight);
        }
    }

    @Override
    public void onInitialized(@NonNull PageHost pageHost, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(pageHost, height, maxDragHeight);
        } else if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                pageHost.requestDrawBackground(this, ((SmartRefreshLayout.LayoutParams) lp).backgroundColor);
            }
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        RefreshComponent defaultComponent = wrappedComponent;
        if (defaultComponent != null && defaultComponent != this) {
            // A wrapped header in a footer slot gets footer states converted with toHeader, and a
            // wrapped footer in a header slot gets header states converted with toFooter; states
            // already on the delegate's side pass through unchanged.
            if (this instanceof FooterComponent && defaultComponent instanceof HeaderComponent) {
                if (oldState.isFooter) {
                    oldState = oldState.toHeader();
                }
                if (newState.isFooter) {
                    newState = newState.toHeader();
                }
            } else if (this instanceof HeaderComponent && defaultComponent instanceof FooterComponent) {
                if (oldState.isHeader) {
                    oldState = oldState.toFooter();
                }
                if (newState.isHeader) {
                    newState = newState.toFooter();
                }
            }
            RefreshHandler component = wrappedComponent;
            if (component != null) {
                component.onStateChanged(refreshLayout, oldState, newState);
            }
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // RefreshComponent methods
    // /////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        // Equal to itself, or to any component whose getView returns the same view instance as
        // this one.
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof RefreshComponent) {
            return getView() != ((RefreshComponent) obj).getView() ? false : true;
        }
        return false;
    }

    @Override
    @NonNull
    public View getView() {
        View view = contentView;
        // Falls back to the wrapper itself when no content view was given.
        return view == null ? this : view;
    }

    @Override
    @NonNull
    public AdFlags getSpinnerStyle() {
        // Resolution order: cached value, then the delegate's style (not cached), then the style
        // in the content view's refresh-layout params, then for a height of 0 or MATCH_PARENT the
        // first scalable entry in AdFlags.VALUES, and finally DEFAULT_FLAGS.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // May store null here; the null check below then moves on to the height rule.
                spinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            if (lp != null) {
                // Example: a content view with MATCH_PARENT height and no style in its params
                // takes the first scalable style; if no entry is scalable, it falls through to
                // DEFAULT_FLAGS.
                if (lp.height == 0 || lp.height == LayoutParams.MATCH_PARENT) {
                    for (AdFlags style : AdFlags.VALUES) {
                        if (style.scalable) {
                            spinnerStyle = style;
                            return spinnerStyle;
                        }
                    }
                }
            }
        }
        spinnerStyle = AdFlags.DEFAULT_FLAGS;
        return spinnerStyle;
    }
}
