/*
 * Shows Index.Article items as rows of item_platform_announcement, and each row only loads the
 * article's image with Glide. The easyrecyclerview base class holds the data list and calls
 * setData for each bound row, so this adapter only creates holders.
 */
package com.melsavio.credits.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.R;
import com.melsavio.credits.model.Index;

public class ArticleAdapter extends RecyclerArrayAdapter<Index.Article> {


    public ArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent,int viewType) {
        return new ArticleViewHolder(parent);
    }

    public class ArticleViewHolder extends BaseViewHolder<Index.Article> {

        /**
         * Found once per holder through the base holder's $ lookup and reused on every bind.
         */
        private ImageView bg = $(R.id.bg_iv);

        public ArticleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_platform_announcement);
        }
        @Override
        public void setData(Index.Article data) {
            super.setData(data);
            // IMG_SRC is appended to a fixed host, so it must be a path relative to that host.
            Glide.with(getContext()).load("http://www.cardhost.example/" + data.getIMG_SRC()).into(bg);
        }
    }
}
