// Stand-in for the classroom UI module's course thumbnail dialog (only its name is used, as a tag).
package com.zalnotra.course;

public class CourseThumbnailDialog {
}
