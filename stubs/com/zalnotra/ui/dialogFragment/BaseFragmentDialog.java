// Stand-in for the classroom UI module's BaseFragmentDialog: inflates getLayoutResId(), then initView, resolveBundle, initData.
package com.zalnotra.ui.dialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseFragmentDialog extends DialogFragment implements View.OnClickListener {

	protected abstract int getLayoutResId();

	protected abstract void initView(View contentView);

	protected abstract void resolveBundle(Bundle bundle);

	protected abstract void initData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutResId(), container, false);
		initView(view);
		resolveBundle(getArguments());
		initData();
		return view;
	}

	@Override
	public void onClick(View v) {
	}

	public void showDialog(FragmentManager manager, Bundle args, String tag) {
		if (args != null) {
			setArguments(args);
		}
		show(manager, tag);
	}

	/** Dismisses the dialog itself first, so that a dismiss listener set in initData is told. */
	@Override
	public void dismiss() {
		if (getDialog() != null && getDialog().isShowing()) {
			getDialog().dismiss();
		}
		super.dismiss();
	}
}
