// Stand-in for the classroom SDK's ShowPageBean: the document shown on the whiteboard.
package com.classroomsdk.bean;

public class ShowPageBean {
	public FiledataBean filedata = new FiledataBean();

	public FiledataBean getFiledata() {
		return filedata;
	}

	public static class FiledataBean {
		public String fileid = "0";
		public int pagenum = 1;

		public String getFileid() {
			return fileid;
		}

		public int getPagenum() {
			return pagenum;
		}
	}
}
