// Stand-in for the classroom UI module's FinishActivityManager (only named as a class left out of adaptation).
package com.zalnotra.ui.activity;

public class FinishActivityManager {
}
