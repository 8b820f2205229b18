// Stand-in for the classroom UI module's line chooser: lists the lines, the chosen one goes to the callback.
package com.zalnotra.ui.view.changenetline;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.ui.dialogFragment.BaseFragmentDialog;

import java.util.ArrayList;
import java.util.List;

public class OptimalNetworkDialog extends BaseFragmentDialog {
	private final List<ServiceBean> services = new ArrayList<>();
	private String current;
	private CallBack callBack;
	private LinearLayout lines;

	public interface CallBack {
		void onSelect(ServiceBean serviceBean);
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public void setData(List<ServiceBean> services, String current) {
		this.services.clear();
		this.services.addAll(services);
		this.current = current;
		showLines();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.tk_dialog_net_line;
	}

	@Override
	protected void initView(View contentView) {
		lines = contentView.findViewById(R.id.ll_net_lines);
		showLines();
	}

	private void showLines() {
		if (lines == null || !isAdded()) { // not shown: the lines are listed when it is
			return;
		}
		lines.removeAllViews();
		for (final ServiceBean bean : services) {
			TextView line = new TextView(lines.getContext());
			line.setText(bean.serviceName.equals(current) ? getString(R.string.tk_line_current, bean.stringRes) : bean.stringRes);
			line.setOnClickListener(v -> {
				if (callBack != null) {
					callBack.onSelect(bean);
				}
				dismiss();
			});
			lines.addView(line);
		}
	}

	@Override
	protected void resolveBundle(Bundle bundle) {
	}

	@Override
	protected void initData() {
	}
}
