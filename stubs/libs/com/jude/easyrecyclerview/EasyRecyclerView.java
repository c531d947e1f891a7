// Stand-in for the list library's view: a pull-to-refresh list with an empty view and an error view.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout ptr;
    private final RecyclerView recycler;
    private View emptyView, errorView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        // The attributes go only to FrameLayout here; the library's view also reads its own
        // attributes for the empty, progress and error layouts, padding and scrollbars, and this
        // stub ignores them all.
        super(context, attrs);
        ptr = new SwipeRefreshLayout(context);
        // Pulling does nothing until a refresh listener is set.
        ptr.setEnabled(false);
        recycler = new RecyclerView(context);
        ptr.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(ptr, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    // Any change of the data ends a refresh and shows the empty view when there are no rows.
    public void setAdapter(final RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                ptr.setRefreshing(false);
                int count = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
                boolean empty = count == 0 && emptyView != null;
                ptr.setVisibility(empty ? GONE : VISIBLE);
                if (emptyView != null) {
                    emptyView.setVisibility(empty ? VISIBLE : GONE);
                }
                recycler.setVisibility(VISIBLE);
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        ptr.setEnabled(true);
        ptr.setOnRefreshListener(listener);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recycler.addOnItemTouchListener(listener);
    }

    public void setEmptyView(View view) {
        emptyView = addHidden(view);
    }

    public void setErrorView(int layoutRes) {
        errorView = addHidden(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
    }

    // A failed load ends the refresh and shows the error view in place of the rows until the data
    // changes; pulling down still refreshes.
    public void showError() {
        ptr.setRefreshing(false);
        if (errorView != null) {
            ptr.setVisibility(VISIBLE);
            recycler.setVisibility(INVISIBLE);
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
            errorView.setVisibility(VISIBLE);
        }
    }

    private View addHidden(View view) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
