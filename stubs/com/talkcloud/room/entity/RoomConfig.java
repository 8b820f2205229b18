// Stand-in for the Talk-Cloud SDK's RoomConfig: the room's course server lines.
package com.talkcloud.room.entity;

public class RoomConfig {

	/** One course server line, the same as another of the same name. */
	public static class CourseAddress {
		private final String name;

		public CourseAddress(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof CourseAddress && String.valueOf(name).equals(String.valueOf(((CourseAddress) o).name));
		}

		@Override
		public int hashCode() {
			return String.valueOf(name).hashCode();
		}
	}
}
