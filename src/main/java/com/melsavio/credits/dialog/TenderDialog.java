/*
 * Shows the pay layout as a dialog, set in onCreate; it keeps the Context it was built with and
 * listens for its own clicks, though its switch has only a default branch.
 */
package com.melsavio.credits.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melsavio.credits.R;

public class TenderDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	public TenderDialog(Context context) {
		super(context);
		this.mContext = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

	private void closeResult() {
		dismiss();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}


}
