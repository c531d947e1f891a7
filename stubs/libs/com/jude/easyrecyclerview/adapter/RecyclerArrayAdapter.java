// Stand-in for the list library's array adapter: data rows, extra footers and a load-more footer.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View types of the load-more footer; user footers take -1, -2, ... by index.
    private static final int TYPE_MORE = -1000, TYPE_NO_MORE = -1001, TYPE_ERROR = -1002;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    /**
     * There is no header list in this stub; the library's adapter also keeps header views ahead of
     * the data and subtracts them from the position it gives item clicks.
     */
    private final List<ItemView> footers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private int moreLayout, noMoreLayout;
    private int errorLayout;
    // Footer row after the data: 0 none, TYPE_MORE, TYPE_NO_MORE or TYPE_ERROR.
    private int moreType;
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void add(T object) {
        objects.add(object);
        notifyDataSetChanged();
    }

    // A non-empty page arms the load-more footer again; an empty one means there is no more.
    public void addAll(Collection<? extends T> collection) {
        objects.addAll(collection);
        loading = false;
        moreType = collection.isEmpty() ? TYPE_NO_MORE : TYPE_MORE;
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        onLoadMoreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
    }

    public void setError(int layoutRes) {
        errorLayout = layoutRes;
    }

    // A failed page: the error footer replaces the load-more footer until it is tapped, which asks again.
    public void pauseMore() {
        loading = false;
        moreType = TYPE_ERROR;
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private int moreLayoutRes() {
        if (objects.isEmpty()) {
            return 0;
        }
        if (moreType == TYPE_MORE && onLoadMoreListener != null) {
            return moreLayout;
        }
        return moreType == TYPE_NO_MORE ? noMoreLayout : moreType == TYPE_ERROR ? errorLayout : 0;
    }

    @Override
    public int getItemCount() {
        return objects.size() + footers.size() + (moreLayoutRes() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int footer = position - objects.size();
        if (footer < 0) {
            // Each data row is type 0 in this stub, while the library takes a row's type from an
            // overridable getViewType.
            return 0;
        }
        return footer < footers.size() ? -1 - footer : moreType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE || viewType == TYPE_ERROR) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(moreLayoutRes(), parent, false);
            if (viewType == TYPE_ERROR) {
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreType = TYPE_MORE;
                        notifyDataSetChanged();
                    }
                });
            }
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        if (viewType < 0) {
            return new RecyclerView.ViewHolder(footers.get(-1 - viewType).onCreateView(parent)) {
            };
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            ((BaseViewHolder<T>) holder).setData(objects.get(position));
        } else if (viewType == TYPE_MORE) {
            // The footer came into view: ask once for the next page until addAll delivers it.
            if (!loading) {
                loading = true;
                onLoadMoreListener.onLoadMore();
            }
        } else if (viewType != TYPE_NO_MORE && viewType != TYPE_ERROR) {
            footers.get(-1 - viewType).onBindView(holder.itemView);
        }
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
