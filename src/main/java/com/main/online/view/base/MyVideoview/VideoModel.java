package com.main.online.view.base.MyVideoview;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One course video of the list: its address, title and cover, and the item views ListVideoAdapter
 * keeps for it.
 */
public class VideoModel {
    public ViewGroup videoContainer;
    public ImageView playerBtn;
    public ImageView imageView;

    private final String videoPath;
    private final String videoTitle;
    private final int coverImage;

    public VideoModel(String path, String title, int cover) {
        this.videoPath = path;
        this.videoTitle = title;
        this.coverImage = cover;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getCoverImage() {
        return coverImage;
    }
}
