// Stand-in for the classroom UI module's ScreenFragment: shows another user's shared screen (a plain frame).
package com.zalnotra.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class ScreenFragment extends Fragment {
	private static ScreenFragment instance;
	public String peerId;

	public static synchronized ScreenFragment getInstance() {
		if (instance == null) {
			instance = new ScreenFragment();
		}
		return instance;
	}

	public void setPeerId(String peerId) {
		this.peerId = peerId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}
}
