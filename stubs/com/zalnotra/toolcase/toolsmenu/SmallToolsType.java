// Stand-in for the classroom UI module's small tool kinds.
package com.zalnotra.toolcase.toolsmenu;

public enum SmallToolsType {
	answer
}
