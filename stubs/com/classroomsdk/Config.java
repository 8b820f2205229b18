// Stand-in for the classroom SDK's Config: the scheme its requests start with (a setting).
package com.classroomsdk;

public class Config {
	public static String REQUEST_HEADERS = "https://";
}
