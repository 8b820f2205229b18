// Stand-in for the classroom SDK's TL_PadAction: one whiteboard drawing action.
package com.classroomsdk.bean;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class TL_PadAction {
	public enum factoryType {
		ft_line, ft_markerPen, ft_Eraser, ft_Ellipse, ft_Rectangle, ft_Text, ft_arrowLine, ft_finger
	}

	public factoryType nActionMode;
	public int nPenColor;
	public int nPenWidth;
	public boolean bIsFill;
	public String sText;
	/** Raw points, 960 units wide. */
	public List<PointF> points = new ArrayList<>();
	/** Points relative to the page, 0..1. */
	public List<PointF> alActionPoint = new ArrayList<>();
	public PointF ptSizingEnd;
	public PointF ptSizingEndPointf;
}
