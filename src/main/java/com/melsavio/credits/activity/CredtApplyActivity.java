/*
 * Loads the credit product list once when the screen starts and shows it as rows of three tiles.
 * Each tile has a title and an image, and tapping it opens a web view with that product's URL.
 * onNext numbers the products from 1, inflates one row for every three products, and places each
 * product in a slot chosen by its number mod 3. If the request fails, only a toast is shown and
 * the container stays empty.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.Creditlist;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 信贷产品（每个产品一个图标）
 */

public class CredtApplyActivity extends BaseActivity {

    private Activity mActivity;
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    private MyApplication application;


    @Override
    public void init() {
        mActivity = this;
        application = (MyApplication) getApplication();
        getCredits(true);

        topBar.setOnTopbarClickListener(new TopBar.topbarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * Sends an empty parameter map; every row comes from the one onNext call.
     */
    private void getCredits(boolean isPullDownRefresh) {
        HashMap<String, String> map = new HashMap<>();
        application.apiService.credits(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Creditlist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 获取失败后页面没数据，没有图片。
                        ToastUtil.showToast(CredtApplyActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(Creditlist creditlist) {
                        List<Creditlist.Advert> products = creditlist.getList();
                        // Numbering starts at 1 so that number mod 3 gives 1, 2, 0 for the first,
                        // second and third product of each row.
                        for (int i = 0; i < products.size(); i++) {   // 配置一个索引值。用来进行分类
                            products.get(i).setIndex(i+1);
                        }
                        // 每条信息带分类
                        for (int i = 0; i < (products.size() + 2) / 3; i++) {  // 每行配仨

                            View rowView = LayoutInflater.from(CredtApplyActivity.this).inflate(R.layout.item_bank, null);
                            TextView bName1 = (TextView) rowView.findViewById(R.id.bName1);
                            TextView bName2 = (TextView) rowView.findViewById(R.id.bName2);
                            TextView bName3 = (TextView) rowView.findViewById(R.id.bName3);
                            ImageView bImg1= (ImageView) rowView.findViewById(R.id.bImg1);
                            ImageView bImg2= (ImageView) rowView.findViewById(R.id.bImg2);
                            ImageView bImg3= (ImageView) rowView.findViewById(R.id.bImg3);
                            // Every slot starts blank, so the unused slots in a short last row
                            // show nothing.
                            bName1.setText("");
                            bName2.setText("");
                            bName3.setText("");
                            bImg1.setImageBitmap(null);
                            bImg2.setImageBitmap(null);
                            bImg3.setImageBitmap(null);
                            for (int j = 0; j <3; j++) { // 每次里面配仨

                                // Skips slot positions that fall past the end of the list in the
                                // last row.
                                if (3*i+j >= products.size()) { // 防止下标越界
                                  continue;
                                }
                                final Creditlist.Advert item = products.get(3 * i + j);
                                // Position 3i+j has number 3i+j+1, so the remainder is (j+1) mod
                                // 3. For example, j=0 gives 1 (first slot), j=1 gives 2 (second
                                // slot), and j=2 gives 0 (third slot).
                                int index = item.getIndex()%3; // 索引值与3取余。余数能分出第几个相

                                if (index == 0) {
                                    bName3.setText(item.getTITLE());
                                    // The image path is added to a fixed host, and skipMemoryCache
                                    // makes Glide skip its memory cache on each load.
                                    Glide.with(CredtApplyActivity.this).load("http://www.loanapp.example/" + item.getIMG_SRC())
                                            .skipMemoryCache(true)
                                            .into(bImg3);
                                    // item is final, so each tile's listener keeps its own
                                    // product's URL.
                                    bImg3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                                            intent.putExtra("pptUrl", item.getURL());
                                            startActivity(intent);
                                        }
                                    });

                                }
                                if (index == 1) {
                                    bName1.setText(item.getTITLE());
                                    Glide.with(CredtApplyActivity.this).load("http://www.loanapp.example/" + item.getIMG_SRC())
                                            .skipMemoryCache(true)
                                            .into(bImg1);
                                    bImg1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                                            intent.putExtra("pptUrl", item.getURL());
                                            startActivity(intent);
                                        }
                                    });
                                }
                                if (index == 2) {
                                    bName2.setText(item.getTITLE());
                                    Glide.with(CredtApplyActivity.this).load("http://www.loanapp.example/" + item.getIMG_SRC())
                                            .skipMemoryCache(true)
                                            .into(bImg2);
                                    bImg2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                                            intent.putExtra("pptUrl", item.getURL());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                            // Rows are added in list order after any views already in the
                            // container; a second call would add rows rather than replace them.
                            mLlContainer.addView(rowView);
                        }
                    }
                });

    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_credits;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



    @Override
    public Activity bindActivity() {
        return this;
    }
}
