/*
 * Loads images into ImageViews with Glide 3. One path sets the plain drawable and can notify a
 * listener; the other decodes a bitmap, center-crops it and shows it as a circle. Both return
 * silently on a null context or view.
 */
package com.lz.sddr.utils.GlideUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Glide 3 图片加载
 */
public class GlideUtil {

    public interface IOnLoadSuccess {
        void onsuccess(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation);
    }

    public static void loadBitmap(Context context, ImageView imageView, String url) {
        loadBitmap(context, imageView, url, null);
    }

    /**
     * 加载图片，成功后回调 onLoadSuccess
     */
    public static void loadBitmap(Context context, ImageView imageView, String url, final IOnLoadSuccess onLoadSuccess) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(new GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                // super must run first: it puts the drawable into the view and starts any animated
                // image, so the listener sees the image already shown.
                super.onResourceReady(resource, animation);
                if (onLoadSuccess != null) {
                    onLoadSuccess.onsuccess(resource, animation);
                }
            }
        });
    }

    /**
     * 加载圆形图片（头像）
     */
    public static void loadCircleBitmap(final Context context, final ImageView imageView, String url) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Overriding setResource replaces Glide's plain bitmap with a
                // RoundedBitmapDrawable marked circular. setCircular clips to the smaller side, so
                // the earlier center crop decides which part of the bitmap stays visible.
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }
}
