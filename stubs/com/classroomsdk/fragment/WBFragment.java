// Stand-in for the classroom SDK's whiteboard fragment: records what it is told, renders nothing.
package com.classroomsdk.fragment;

import androidx.fragment.app.Fragment;

public class WBFragment extends Fragment {
	public int refreshCount;
	public int assessmentStart = -1, assessmentResult = -1;
	public double assessmentScore;

	public void refreshCourse() {
		refreshCount++;
	}

	public void startAssessemntResult(int state) {
		assessmentStart = state;
	}

	public void uploadAssessemntResult(int state, double score) {
		assessmentResult = state;
		assessmentScore = score;
	}
}
