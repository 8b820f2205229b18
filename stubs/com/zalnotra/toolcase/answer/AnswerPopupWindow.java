// Stand-in for the classroom UI module's answer popup (only its class is used, as a lock).
package com.zalnotra.toolcase.answer;

public class AnswerPopupWindow {
}
