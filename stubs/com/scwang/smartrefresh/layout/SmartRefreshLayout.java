/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around one
 * content view. Pulling the content down while it is at its top, or up while it is at its end,
 * moves it by half the finger's travel over a header or footer text; let go past the header's
 * height and it calls the refresh or load-more listener and holds the header or footer open until
 * finishRefresh or finishLoadMore. A RecyclerView content that is scrolled or flung to its end
 * loads more the same way.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mBarHeight;
    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int mDragDirection;
    private float mDownY;
    /** How far the content is moved: positive shows the header, negative the footer. */
    private int mOffset;

    /**
     * Only the inflation constructor exists in this stub, while the library also has
     * SmartRefreshLayout(Context) for building the layout in code, so code that creates one with
     * just a Context will not compile against it.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = (int) (56 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = bar(context);
        mFooter = bar(context);
        addView(mHeader);
        addView(mFooter);
    }

    private TextView bar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF666666);
        bar.setTextSize(14);
        return bar;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mDragDirection == 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /**
     * In this stub finishRefresh, finishLoadMore and finishLoadMoreWithNoMoreData snap the content
     * back to offset 0 on the next layout, while the library animates the header or footer closed.
     */
    @Override
    public void finishRefresh() {
        mRefreshing = false;
        setOffset(0);
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
        setOffset(0);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        setOffset(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int barWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int barHeight = MeasureSpec.makeMeasureSpec(mBarHeight, MeasureSpec.EXACTLY);
        mHeader.measure(barWidth, barHeight);
        mFooter.measure(barWidth, barHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int bottom = top;
        View content = content();
        if (content != null) {
            bottom = top + content.getMeasuredHeight();
            content.layout(left, top, left + content.getMeasuredWidth(), bottom);
        }
        mHeader.layout(left, top - mBarHeight, left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mBarHeight);
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (mRefreshing) {
            mHeader.setText("正在刷新...");
        } else {
            mHeader.setText(offset >= mBarHeight ? "释放立即刷新" : "下拉可以刷新");
        }
        if (mLoading) {
            mFooter.setText("正在加载...");
        } else {
            mFooter.setText(-offset >= mBarHeight ? "释放立即加载" : "上拉加载更多");
        }
        requestLayout();
    }

    /** Starts a drag when the finger has moved past the slop towards an end the content is at. */
    private boolean startDrag(float dy) {
        View content = content();
        if (mRefreshing || mLoading || content == null) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !content.canScrollVertically(1)) {
            mDragDirection = -1;
        }
        return mDragDirection != 0;
    }

    private void startRefresh() {
        mRefreshing = true;
        setOffset(mBarHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        setOffset(-mBarHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragDirection != 0 || startDrag(ev.getY() - mDownY);
            default:
                return mDragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0 && !startDrag(dy)) {
                    return true;
                }
                // Only the direction the drag started in moves the content.
                int offset = (int) (dy / 2);
                setOffset(mDragDirection > 0 ? Math.max(offset, 0) : Math.min(offset, 0));
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int direction = mDragDirection;
                mDragDirection = 0;
                if (released && direction > 0 && mOffset >= mBarHeight) {
                    startRefresh();
                } else if (released && direction < 0 && -mOffset >= mBarHeight) {
                    startLoadMore();
                } else if (!mRefreshing && !mLoading) {
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }
}
