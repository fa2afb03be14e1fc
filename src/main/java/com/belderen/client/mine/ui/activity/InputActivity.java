/*
 * Edits one value and returns it to the caller. The "arg_input_type" extra picks nickname mode
 * (text, at most 8 characters, prefilled from "arg_old_name") or phone mode (digits, at most 11).
 * tv_save sends the trimmed text and the mode back through setResult, while a blank entry shows a
 * toast and keeps the screen open.
 */
package com.belderen.client.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;

/**
 * 输入界面
 */
public class InputActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.et_input_text)
	EditText mEtInputText;
	private int inputType;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_input;
	}
	
	@Override
	protected void getIntentData(Bundle bundle) {
	
	}
	
	@Override
	protected void initViews() {
		setupView();
	}
	
	@Override
	protected void handleEvent(EventCenter eventCenter) {
	
	}

	@Override
	protected void onPauseView() {

	}

	@Override
	protected boolean useEventBus() {
		return false;
	}

	@Override
	protected View getContentView() {
		return null;
	}

	@Override
	protected void onNetworkChanged(NetUtils.NetType type) {

	}

	private void setupView() {
		setContentView(R.layout.activity_input);

		// 1 = nickname input, otherwise phone number input
		inputType = getIntent().getIntExtra("arg_input_type", 1);
		// A missing extra defaults to 1, so a caller that passes nothing gets nickname mode.
		if (inputType == 1) {

			String oldName = getIntent().getStringExtra("arg_old_name");
			mEtInputText.setInputType(InputType.TYPE_CLASS_TEXT);
			mEtInputText.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(8)});
			if (TextUtils.isEmpty(oldName)) {
				mEtInputText.setHint(getString(R.string.hint_input_name));
			}
			else {
				mEtInputText.setText(oldName.trim());
				// Example: "Tom" is set and stays 3 long, equal to oldName's 3, so the cursor goes
				// to the end. A padded " Tom" (4 vs 3), or a 10-letter name cut to 8 by the
				// filter, skips setSelection, which would otherwise point past the end of the
				// text.
				int length = oldName.length();
				if (length == mEtInputText.getText().toString().trim().length()) {
					mEtInputText.setSelection(length);
				}
			}
		}
		else {
			mEtInputText.setInputType(InputType.TYPE_CLASS_NUMBER);
			mEtInputText.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(11)});
			mEtInputText.setHint(R.string.hint_phone);
		}
		updateTitle();
	}

	private void updateTitle() {
		// The title is set only when the inherited toolbar exists; the toolbar's own title is
		// blanked so that mTvTitle shows the mode.
		if (toolbar != null) {
			mTvTitle.setText(inputType == 1 ? R.string
				.text_nick_name : R.string.text_phone);
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
		}
	}

	@OnClick(R.id.tv_save)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_save:
				if (TextUtils.isEmpty(mEtInputText.getText().toString().trim())){
					showToast(R.string.content_empty_msg);
				}
				else {
					Intent data = new Intent();
					data.putExtra("result_text", mEtInputText.getText().toString().trim());
					// Returns the mode with the text so that one result handler can tell a
					// nickname from a phone number.
					data.putExtra("result_input_type", inputType);
					setResult(RESULT_OK, data);
					finish();
				}
				break;
		}
	}
}
