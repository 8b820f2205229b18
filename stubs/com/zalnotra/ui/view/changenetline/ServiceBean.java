// Stand-in for the classroom UI module's ServiceBean: one server line and its label.
package com.zalnotra.ui.view.changenetline;

public class ServiceBean {
	public String serviceName;
	public String stringRes;
}
