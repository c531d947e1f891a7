/*
 * Collects a debit card's details and submits them to debitcardsave. init loads the whole
 * province, city and district tree from the asset once; the pick methods then show list dialogs
 * that fill the text views and keep the chosen province, city, bank and branch in fields, and
 * choosing a higher level clears what depends on it. The branch list needs both a bank and a city
 * and is fetched by the bank's code and the city's name. submit checks every choice and input in
 * screen order before sending.
 */
package com.melsavio.credits.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melsavio.credits.MyApplication;
import com.melsavio.credits.R;
import com.melsavio.credits.adapters.BranchAdapter;
import com.melsavio.credits.base.BaseActivity;
import com.melsavio.credits.model.BankBean;
import com.melsavio.credits.model.BankBeanList;
import com.melsavio.credits.model.BranchList;
import com.melsavio.credits.model.RetMap;
import com.melsavio.credits.utils.RxUtils;
import com.melsavio.credits.utils.StatusBarUtils;
import com.melsavio.credits.utils.ToastUtil;
import com.melsavio.credits.view.TopBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 添加储蓄卡. Province, city and district come from assets/region.json
 * ([{name, cities: [{name, areas: [..]}]}]); the bank and its branch from the server.
 */
public class BindDebitCardActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_province)
    TextView etProvince;
    @BindView(R.id.et_city)
    TextView etCity;
    @BindView(R.id.et_area)
    TextView etArea;
    @BindView(R.id.et_bank)
    TextView etBank;
    @BindView(R.id.et_branch)
    TextView etBranch;
    @BindView(R.id.et_cardno)
    EditText etCardno;

    private MyApplication application;
    /**
     * Whole region tree, parsed once in init and indexed by the province dialog.
     */
    private JSONArray provinces;
    /**
     * Currently chosen province and city nodes; city is reset to null whenever the province
     * changes, which is what lets pickArea and pickBranch refuse until a city is picked again.
     */
    private JSONObject province;
    private JSONObject city;
    /**
     * Chosen bank and branch; submit reads their names and codes, while the district lives only in
     * etArea's text.
     */
    private BankBean bank;
    private BranchList.Branch branch;

    @Override
    public void init() {
        application = MyApplication.getInstance();
        topBar(topbar);
        // The asset is read fully into memory in 1 KB chunks; any read or parse failure is
        // rethrown unchecked, so the screen never runs without region data.
        try {
            InputStream in = getAssets().open("region.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoding the whole buffer at once keeps a multi-byte UTF-8 character that straddles
            // two chunks intact.
            provinces = new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Names of a region level: objects give their "name", plain strings (districts) themselves.
     */
    private static String[] names(JSONArray array) {
        // optJSONObject returns null for a plain string, so the fallback covers districts; for
        // [{"name":"X"}, "Y"] the result is ["X", "Y"].
        String[] names = new String[array.length()];
        for (int i = 0; i < names.length; i++) {
            JSONObject item = array.optJSONObject(i);
            names[i] = item != null ? item.optString("name") : array.optString(i);
        }
        return names;
    }

    private void pick(String title, String[] items, DialogInterface.OnClickListener listener) {
        // The listener's which is the index into items, so callers keep the array that built the
        // names and read the same index from it.
        new AlertDialog.Builder(this).setTitle(title).setItems(items, listener).show();
    }

    /**
     * The branch depends on the bank and the city, so changing either clears it.
     */
    private void clearBranch() {
        branch = null;
        etBranch.setText("");
    }

    private void pickProvince() {
        pick("选择省份", names(provinces), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking a province drops the city and empties the city, district and branch,
                // since each hangs on the province.
                province = provinces.optJSONObject(which);
                city = null;
                etProvince.setText(province.optString("name"));
                etCity.setText("");
                etArea.setText("");
                clearBranch();
            }
        });
    }

    private void pickCity() {
        if (province == null) {
            ToastUtil.showToast(this, "请先选择省份");
            return;
        }
        // Held final so the listener indexes the very array whose names were shown.
        final JSONArray cities = province.optJSONArray("cities");
        pick("选择城市", names(cities), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new city clears the district and the branch, because the branch query uses the
                // city name.
                city = cities.optJSONObject(which);
                etCity.setText(city.optString("name"));
                etArea.setText("");
                clearBranch();
            }
        });
    }

    private void pickArea() {
        if (city == null) {
            ToastUtil.showToast(this, "请先选择城市");
            return;
        }
        // The district is kept only as text and is not part of the branch query, so changing it
        // leaves the branch alone.
        final String[] areas = names(city.optJSONArray("areas"));
        pick("选择区县", areas, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                etArea.setText(areas[which]);
            }
        });
    }

    private void pickBank() {
        // The bank list is requested afresh on each tap with no parameters, and the dialog opens
        // only once it arrives.
        application.apiService.bankbeanlist(new HashMap<String, String>())
                .compose(RxUtils.<BankBeanList>ioMainTransformer())
                .subscribe(new Subscriber<BankBeanList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(BindDebitCardActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(final BankBeanList bankBeanList) {
                        String[] items = new String[bankBeanList.list.size()];
                        for (int i = 0; i < items.length; i++) {
                            // Labels come from getPickerViewText, and which maps back to the same
                            // list position, so row 2 in the dialog selects list.get(2).
                            items[i] = bankBeanList.list.get(i).getPickerViewText();
                        }
                        pick("选择开户银行", items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bank = bankBeanList.list.get(which);
                                etBank.setText(bank.getPickerViewText());
                                // Branches belong to a bank, so a new bank voids the earlier
                                // branch.
                                clearBranch();
                            }
                        });
                    }
                });
    }

    private void pickBranch() {
        // Both checks come first because the query needs the bank's code and the city's name.
        if (bank == null) {
            ToastUtil.showToast(this, "请先选择开户银行");
            return;
        }
        if (city == null) {
            ToastUtil.showToast(this, "请先选择城市");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bank_code", bank.NUMBER_CODE);
        map.put("city", city.optString("name"));
        application.apiService.branchs(map)
                .compose(RxUtils.<BranchList>ioMainTransformer())
                .subscribe(new Subscriber<BranchList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(BindDebitCardActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(BranchList branchList) {
                        showBranches(branchList);
                    }
                });
    }

    private void showBranches(BranchList branchList) {
        // A fresh adapter, list and dialog are built for every response, so earlier results never
        // mix in.
        final BranchAdapter adapter = new BranchAdapter(this);
        adapter.addAll(branchList.getBank());
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dialog is created before the click listener is set so the listener can dismiss it
        // after recording the branch.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择开户支行").setView(recyclerView).create();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                branch = adapter.getItem(position);
                etBranch.setText(branch.NAME);
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String cardno = etCardno.getText().toString().trim();
        // Checks run in screen order and stop at the first gap with a prompt for it; region fields
        // are tested by their text, which the pickers clear whenever a higher level changes.
        if (phone.isEmpty()) {
            ToastUtil.showToast(this, "请输入银行预留手机号");
            return;
        }
        if (TextUtils.isEmpty(etProvince.getText())) {
            ToastUtil.showToast(this, "请选择省份");
            return;
        }
        if (TextUtils.isEmpty(etCity.getText())) {
            ToastUtil.showToast(this, "请选择城市");
            return;
        }
        if (TextUtils.isEmpty(etArea.getText())) {
            ToastUtil.showToast(this, "请选择区县");
            return;
        }
        // Bank and branch are tested as objects, since their codes, not just their names, go into
        // the request.
        if (bank == null) {
            ToastUtil.showToast(this, "请选择开户银行");
            return;
        }
        if (branch == null) {
            ToastUtil.showToast(this, "请选择开户支行");
            return;
        }
        if (cardno.isEmpty()) {
            ToastUtil.showToast(this, "请输入储蓄卡卡号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("member_id", application.userId);
        map.put("mobile", phone);
        // Region values are sent as the displayed names; bank and branch each add both name and
        // code.
        map.put("province", etProvince.getText().toString());
        map.put("city", etCity.getText().toString());
        map.put("area", etArea.getText().toString());
        map.put("bank_name", bank.BANK_NAME);
        map.put("bank_code", bank.NUMBER_CODE);
        map.put("branch_name", branch.NAME);
        map.put("branch_code", branch.CODE);
        map.put("bank_cardno", cardno);
        application.apiService.debitcardsave(map)
                .compose(RxUtils.<RetMap>ioMainTransformer())
                .subscribe(new Subscriber<RetMap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(BindDebitCardActivity.this, "网络错误");
                    }

                    @Override
                    public void onNext(RetMap retMap) {
                        ToastUtil.showToast(BindDebitCardActivity.this, retMap.message);
                        // Only status "1" closes the screen; otherwise the server's message is
                        // shown and the form stays filled for another try.
                        if ("1".equals(retMap.status)) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4E8CEE"));
        return R.layout.activity_bind_debit_card;
    }

    /**
     * One handler serves five picker views and the submit button, routed by view id.
     */
    @OnClick({R.id.et_province, R.id.et_city, R.id.et_area, R.id.et_bank, R.id.et_branch, R.id.btn_submit_step1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_province:
                pickProvince();
                break;
            case R.id.et_city:
                pickCity();
                break;
            case R.id.et_area:
                pickArea();
                break;
            case R.id.et_bank:
                pickBank();
                break;
            case R.id.et_branch:
                pickBranch();
                break;
            case R.id.btn_submit_step1:
                submit();
                break;
        }
    }

    @Override
    public Activity bindActivity() {
        return this;
    }
}
