// Stand-in for the classroom UI module's MeetingNotify: what the room tells the screen that opened it.
package com.zalnotra.interfaces;

public interface MeetingNotify {
    void onClassBegin();

    void onClassDismiss();

    void onKickOut(int reason, String reasonStr);

    void onWarning(int reason);

    void joinRoomComplete();

    void onLeftRoomComplete();

    void onEnterRoomFailed(int code, String msg);

    void onCameraDidOpenError();

    void onOpenEyeProtection(boolean isOpen);
}
