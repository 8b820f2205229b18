// Stand-in for GSYVideoPlayer's player view: the system VideoView playing the address, with a full-screen button.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final TextView fullscreenButton;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        fullscreenButton = new TextView(context);
        fullscreenButton.setText("[ ]");
        fullscreenButton.setTextColor(Color.WHITE);
        fullscreenButton.setContentDescription("full screen");
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public void setUp(final String url, String title, final GSYSampleCallBack callBack) {
        // The title only becomes the view's content description here, whereas the library shows it
        // in the player's title bar.
        setContentDescription(title);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (callBack != null) {
                    callBack.onPrepared(url);
                }
            }
        });
        videoView.setVideoPath(url);
    }

    public void startPlayLogic() {
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPositionWhenPlaying() {
        return videoView.getCurrentPosition();
    }
}
