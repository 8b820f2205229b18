/*
 * Shows a list of VideoModel entries as rows, each with a cover image, a video container and a
 * play button. Each row's three views are registered with one shared GSYVideoHelper under the row
 * position and TAG. When a row's button is tapped, the list is refreshed and that position becomes
 * the helper's play position. The title and URL are then written to the shared builder and
 * playback starts.
 */
package com.main.online.view.base.MyVideoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.main.online.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

public class ListVideoAdapter extends BaseAdapter {
    /**
     * Used both when registering a row and when selecting the play position.
     */
    public static final String TAG = "TT2";

    private List<VideoModel> list = new ArrayList<>();
    private boolean isFullVideo;
    private Context context;
    private OrientationUtils orientationUtils;
    private LayoutInflater inflater = null;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private ViewGroup rootView;

    /**
     * The given list replaces the empty default and is kept by reference, not copied.
     */
    public ListVideoAdapter(Context context, GSYVideoHelper smallVideo, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, List list) {
        this.context = context;
        this.smallVideoHelper = smallVideo;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VideoModel model;
        View itemView;
        // A new row stores its views on the model at this position and keeps that model as the
        // row's tag. A recycled row gets its views back from the tag, while url, title and cover
        // are always read from the current position.
        if (convertView == null) {
            model = list.get(position);
            itemView = inflater.inflate(R.layout.list_video_item, null);
            model.videoContainer = itemView.findViewById(R.id.list_item_container);
            model.playerBtn = itemView.findViewById(R.id.list_item_btn);
            model.imageView = new ImageView(context);
            itemView.setTag(model);
        } else {
            itemView = convertView;
            model = (VideoModel) itemView.getTag();
        }

        final String url = list.get(position).getVideoPath();
        final String title = list.get(position).getVideoTitle();
        int ivResource = list.get(position).getCoverImage();
        model.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        model.imageView.setImageResource(ivResource);

        // Registered on every bind, recycled rows included, so the helper is given the row's
        // current position.
        smallVideoHelper.addVideoPlayer(position, model.imageView, TAG, model.videoContainer, model.playerBtn);

        model.playerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();   //暴力的解绑和初始化
                smallVideoHelper.setPlayPositionAndTag(position, TAG);     //界面的滑动监听不要直接执行该方法，因为会进行释放
                // The builder is shared by all rows, so title and URL are set right before
                // startPlay for the tapped row.
                gsySmallVideoHelperBuilder.setVideoTitle(title)
                        .setUrl(url);
                smallVideoHelper.startPlay();
            }
        });
        return itemView;
    }

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }
}
