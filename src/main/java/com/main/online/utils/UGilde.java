/*
 * Loads images with Glide from a URL or a drawable resource id into an ImageView, which is passed
 * directly, looked up through a list ViewHolder, or found by id under a parent View. Every load
 * starts from getOptions, which sets full disk caching, centre crop, the imgnull drawable as
 * placeholder and error image, and a one-second video frame. Circular loads add CircleCrop, and
 * radius loads add a rounded-corners transform from getOptionsTransform. Each load installs these
 * options as the request manager's defaults and then loads with a cross-fade.
 */
package com.main.online.utils;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.main.online.R;
import com.main.online.base.glideTransformations.RoundedCornersTransformation;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Glide 图片加载
 */
public class UGilde {
    /**
     * 加载列表ImageView
     */
    public static void loadImage(ViewHolder holder, int ImageViewId, String url) {
        // holder.getView looks the view up by id in the row; the id must name an ImageView, or the
        // assignment fails with ClassCastException.
        ImageView imageView = holder.getView(ImageViewId);
        loadImage(imageView, url);
    }

    /**
     * 加载圆形图片ImageView
     */
    public static void loadCircularImage(ViewHolder holder, int ImageViewId, String url) {
        ImageView imageView = holder.getView(ImageViewId);
        loadCircularImage(imageView, url);
    }

    /**
     * 加载圆形图片ImageView
     */
    public static void loadCircularImage(ViewHolder holder, int ImageViewId, int resImage) {
        ImageView imageView = holder.getView(ImageViewId);
        loadCircularImage(imageView, resImage);
    }

    public static void loadCircularImage(View view, int ImageViewId, String url) {
        // findViewById searches view and its descendants; a missing id gives null, and the later
        // imageView.getContext() then throws NullPointerException.
        ImageView imageView = view.findViewById(ImageViewId);
        loadCircularImage(imageView, url);
    }

    public static void loadCircularImage(View view, int ImageViewId, int resImage) {
        ImageView imageView = view.findViewById(ImageViewId);
        loadCircularImage(imageView, resImage);
    }

    /**
     * 加载圆角图片ImageView
     */
    public static void loadRadiusImage(ViewHolder holder, int ImageViewId, String url) {
        ImageView imageView = holder.getView(ImageViewId);
        // This overload fixes the radius argument at 13; the ImageView overloads take the radius
        // from the caller.
        RequestOptions requestOptions = getOptionsTransform(13);
        // setDefaultRequestOptions replaces the defaults of the request manager for this context
        // before load builds the request, so this load gets the rounded options, and later loads
        // from the same manager keep them until they set their own.
        Glide.with(imageView.getContext()).setDefaultRequestOptions(requestOptions)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载圆角图片ImageView
     */
    public static void loadRadiusImage(ImageView imageView, String url, int pixel) {

        RequestOptions requestOptions = getOptionsTransform(pixel);
        Glide.with(imageView.getContext()).setDefaultRequestOptions(requestOptions)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Despite its name, url is a resource id here, so Glide loads a local drawable.
     */
    public static void loadRadiusImage(ImageView imageView, int url, int pixel) {
        RequestOptions requestOptions = getOptionsTransform(pixel);
        Glide.with(imageView.getContext()).setDefaultRequestOptions(requestOptions)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载普通图片ImageView
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).setDefaultRequestOptions(getOptions())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载普通图片ImageView
     */
    public static void loadImage(ImageView imageView, String url, boolean flag) {
        Glide.with(imageView.getContext()).setDefaultRequestOptions(getOptions())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    /**
     * 加载本地普通图片ImageView
     */
    public static void loadImage(ImageView imageView, int resImage) {
        Glide.with(imageView.getContext()).setDefaultRequestOptions(getOptions())
                .load(resImage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载圆形图片ImageView
     */
    public static void loadCircularImage(ImageView imageView, String url) {
        // In Glide a transform call replaces earlier transformations, so CircleCrop takes the
        // place of the centerCrop from getOptions; CircleCrop itself crops to a centred square
        // before it masks the circle.
        Glide.with(imageView.getContext()).setDefaultRequestOptions(getOptions().transform(new CircleCrop()))
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }

    /**
     * 加载本地圆形图片ImageView
     */
    public static void loadCircularImage(ImageView imageView, int resImage) {
        Glide.with(imageView.getContext()).setDefaultRequestOptions(getOptions().transform(new CircleCrop()))
                .load(resImage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    /**
     * 获取圆角加载参数
     */
    public static RequestOptions getOptionsTransform(int pixel) {
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(pixel, 0, RoundedCornersTransformation.CornerType.ALL);
        // As with CircleCrop, this transform replaces the centerCrop set in getOptions, so only
        // the rounded-corners transformation applies.
        RequestOptions requestOptions = getOptions().transform(roundedCornersTransformation);
        return requestOptions;
    }

    /**
     * 获取加载参数
     *
     * @return requestOptions
     */
    public static RequestOptions getOptions() {
        // A new RequestOptions is built on every call, so a caller that chains transform onto the
        // result leaves other loads untouched. frame takes microseconds, so 1000000 picks the
        // frame at 1 s and matters only for video sources.
        RequestOptions requestOptions = new RequestOptions()
                // 采取全分辨路缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                // 视频帧时间（微秒）
                .frame(1000000)
                // 居中裁剪
                .centerCrop()
                //设置错误图片
                .error(R.drawable.imgnull)
                //设置占位符
                .placeholder(R.drawable.imgnull);
        return requestOptions;
    }


}
