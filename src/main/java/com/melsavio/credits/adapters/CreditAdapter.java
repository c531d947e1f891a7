/*
 * Shows Creditlist.Advert items in item_bank rows that each have three title-and-image slots, and
 * fills only one slot per item. The slot is picked from the item's own index modulo 3, not from
 * its adapter position, so each item's index must be set before it is bound.
 */
package com.melsavio.credits.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.R;
import com.melsavio.credits.model.Creditlist;

public class CreditAdapter extends RecyclerArrayAdapter<Creditlist.Advert> {


    public CreditAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdvertViewHolder(parent);
    }

    public class AdvertViewHolder extends BaseViewHolder<Creditlist.Advert> {

        private TextView bName1 = $(R.id.bName1);
        private TextView bName2 = $(R.id.bName2);
        private TextView bName3 = $(R.id.bName3);

        private ImageView bImg1 = $(R.id.bImg1);
        private ImageView bImg2 = $(R.id.bImg2);
        private ImageView bImg3 = $(R.id.bImg3);


        public AdvertViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bank);
        }

        @Override
        public void setData(Creditlist.Advert data) {
            int position = data.getIndex();
            // Remainder 1 picks slot 1, 2 picks slot 2 and 0 picks slot 3. For example, index 7
            // gives 1 and fills slot 1, and index 9 gives 0 and fills slot 3. A negative index
            // gives a negative remainder, which matches no branch and leaves all slots empty.
            int remainder = position % 3;
            // All slots are cleared first, so a recycled view keeps nothing of an earlier advert.
            bName1.setText("");
            bName2.setText("");
            bName3.setText("");
            // Clearing also cancels a pending load, so a late image for an earlier item cannot
            // land in a slot.
            Glide.clear(bImg1);
            Glide.clear(bImg2);
            Glide.clear(bImg3);
            // Each branch writes only its own slot, and the other two stay blank from the reset
            // above.
            if (remainder == 0) {
                bName3.setText(data.getTITLE());
                Glide.with(getContext()).load("http://www.cardhost.example/" + data.getIMG_SRC()).skipMemoryCache(true).into(bImg3);

            }

            if (remainder == 1) {
                bName1.setText(data.getTITLE());
                Glide.with(getContext()).load("http://www.cardhost.example/" + data.getIMG_SRC()).skipMemoryCache(true).into(bImg1);

            }
            if (remainder == 2) {
                bName2.setText(data.getTITLE());
                Glide.with(getContext()).load("http://www.cardhost.example/" + data.getIMG_SRC()).skipMemoryCache(true).into(bImg2);

            }


        }
    }
}
