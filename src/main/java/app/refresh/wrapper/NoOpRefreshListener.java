/*
 * Implements every refresh, load-more, header and footer callback with an empty body, so an
 * instance can be registered wherever a RefreshListener is required without reacting to anything.
 * A subclass can override just the callbacks it needs and inherit no-ops for the rest. None of the
 * methods reads its arguments or returns a value, so any input, including unexpected states or
 * offsets, is accepted silently.
 */
package app.refresh.wrapper;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import api.FooterComponent;
import api.HeaderComponent;
import api.RefreshLayout;

import listener.RefreshListener;

/**
 * 刷新监听器空实现
 */
public class NoOpRefreshListener implements RefreshListener {

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // 不做任何事
    }

    @Override
    public void onHeaderMoving(HeaderComponent header, boolean percent, float offset, int height, int maxDragHeight, int headerHeight) {

    }

    @Override
    public void onHeaderStartAnimator(HeaderComponent header, int height, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(HeaderComponent header, boolean success) {
    }

    @Override
    public void onFooterStartAnimator(FooterComponent footer, int percent, int offset) {

    }

    @Override
    public void onFooterMoving(FooterComponent footer, boolean percent, float offset, int height, int maxDragHeight, int footerHeight) {

    }

    @Override
    public void onFooterReleased(FooterComponent footer, int height, int maxDragHeight) {

    }


    @Override
    public void onFooterFinish(FooterComponent footer, boolean success) {
    }


    @Override
    public void onHeaderReleased(HeaderComponent header, int height, int maxDragHeight) {

    }


}
