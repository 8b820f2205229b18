// Stand-in for GSYVideoPlayer's GSYVideoHelper: one player for a list, moved between the items, a small window and full screen.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {
    private final Context context;
    private final StandardGSYVideoPlayer player;
    private final SparseArray<ViewGroup> containers = new SparseArray<>();
    private GSYVideoHelperBuilder builder = new GSYVideoHelperBuilder();
    private int playPosition = -1;
    private String playTAG = "";
    private boolean small, full;

    public GSYVideoHelper(Context context) {
        this.context = context;
        player = new StandardGSYVideoPlayer(context);
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                full = true;
                // Full screen here only moves the player over the activity's content view, with
                // none of the library's rotation or status bar handling.
                moveTo(content(), new FrameLayout.LayoutParams(-1, -1));
            }
        });
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
    }

    /** The item at position shows the player if it plays there, else its cover and play button. */
    public void addVideoPlayer(int position, View cover, String tag, ViewGroup container, View playBtn) {
        containers.put(position, container);
        boolean here = position == playPosition && tag.equals(playTAG) && !small && !full;
        container.removeAllViews();
        if (here) {
            moveTo(container, new FrameLayout.LayoutParams(-1, -1));
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            if (cover.getParent() != null) {
                ((ViewGroup) cover.getParent()).removeView(cover);
            }
            container.addView(cover, new FrameLayout.LayoutParams(-1, -1));
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    /** Releases what plays and marks the item to play next. */
    public void setPlayPositionAndTag(int position, String tag) {
        releaseVideoPlayer();
        playPosition = position;
        playTAG = tag;
    }

    public void startPlay() {
        player.setUp(builder.url, builder.videoTitle, builder.callBack);
        ViewGroup container = containers.get(playPosition);
        if (container != null) {
            container.removeAllViews();
            moveTo(container, new FrameLayout.LayoutParams(-1, -1));
        }
        player.startPlayLogic();
    }

    public void releaseVideoPlayer() {
        player.release();
        moveTo(null, null);
        playPosition = -1;
        playTAG = "";
        small = false;
        full = false;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTAG;
    }

    public boolean isSmall() {
        return small;
    }

    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        small = true;
        // The actionBar and statusBar flags are ignored, and the same player view moves to the
        // bottom end corner, whereas the library uses those flags to place its small window.
        moveTo(content(), new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
    }

    public void smallVideoToNormal() {
        small = false;
        ViewGroup container = containers.get(playPosition);
        if (container != null) {
            container.removeAllViews();
        }
        moveTo(container, new FrameLayout.LayoutParams(-1, -1));
    }

    /** Leaves full screen if the player is there; false when it is not. */
    public boolean backFromFull() {
        if (!full) {
            return false;
        }
        full = false;
        if (small) {
            showSmallVideo(new Point(CommonUtil.dip2px(context, 150), CommonUtil.dip2px(context, 150)), false, true);
        } else {
            smallVideoToNormal();
        }
        return true;
    }

    private ViewGroup content() {
        return ((Activity) context).findViewById(android.R.id.content);
    }

    private void moveTo(ViewGroup parent, ViewGroup.LayoutParams params) {
        if (player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        if (parent != null) {
            parent.addView(player, params);
        }
    }

    public static class GSYVideoHelperBuilder {
        String url;
        String videoTitle;
        GSYSampleCallBack callBack;

        /**
         * This setter and the next five ignore their argument and keep nothing, where the library
         * stores each option for its player.
         */
        public GSYVideoHelperBuilder setHideStatusBar(boolean hide) {
            return this;
        }

        public GSYVideoHelperBuilder setNeedLockFull(boolean need) {
            return this;
        }

        public GSYVideoHelperBuilder setCacheWithPlay(boolean cache) {
            return this;
        }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean show) {
            return this;
        }

        public GSYVideoHelperBuilder setRotateViewAuto(boolean rotate) {
            return this;
        }

        public GSYVideoHelperBuilder setLockLand(boolean lock) {
            return this;
        }

        public GSYVideoHelperBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public GSYVideoHelperBuilder setVideoTitle(String title) {
            this.videoTitle = title;
            return this;
        }

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
