// Stand-in for the classroom SDK's bundled lang3 StringUtils: the checks it is asked for.
package com.classroomsdk.thirdpartysource.lang3;

public class StringUtils {
	public static boolean isEmpty(CharSequence cs) {
		return cs == null || cs.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence cs) {
		return !isEmpty(cs);
	}
}
