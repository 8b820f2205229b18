// Stand-in for the classroom UI module's JoinmeetingCallBack: the result code of joining a room.
package com.zalnotra.interfaces;

public interface JoinmeetingCallBack {
    void callBack(int code);
}
