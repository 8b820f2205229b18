/*
 * Adds list-screen operations (refresh, end of refresh, a load-more switch and setting data) to
 * the IView hooks.
 */
package com.main.online.view.I_View;

import java.util.List;

public interface IList extends IView {


	void overRefresh();

	void setLoadMoreEnabled(boolean b);

	void refresh();

	void setData(List data);

}
