// Stand-in for the classroom UI module's VideoFragment: holds the course video's last control and seek.
package com.zalnotra.ui.fragment;

import androidx.fragment.app.Fragment;

import java.util.Map;

public class VideoFragment extends Fragment {
	public Map<String, Object> media;
	public long publishTime;
	public boolean deleted;

	public void controlMedia(Map<String, Object> media, long publishTime, boolean isDelMsg) {
		this.media = media;
		this.publishTime = publishTime;
		deleted = isDelMsg;
	}

	public void updateSek(boolean isDelMsg, long publishTime) {
		this.publishTime = publishTime;
		deleted = isDelMsg;
	}
}
