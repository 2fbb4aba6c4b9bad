package com.lz.sddr.utils.ShareSdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lz.sddr.activity.MainActivity;
import com.lz.sddr.interfac.IWxShareCallBack;
import com.lz.sddr.utils.AppManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

/**
 * 微信分享的封装 调用
 */
public class MyShareSdkUtil {
    private final static String wx_appid = "YOUR_WX_APP_ID"; // 微信平台appid
    private final static String wx_appkey = "YOUR_WX_APP_KEY"; // 微信平台appkey


    //只有文字
    public static final String TEXT_ONLY = "TEXT_ONLY";
    //网络图片
    public static final String PIC_ONLINE = "PIC_ONLINE";
    //本地图片
    public static final String PIC_LOCAL = "PIC_LOCAL";
    //视频分享
    public static final String VIDEO = "VIDEO";
    //文章分享
    public static final String ARTICLE = "ARTICLE";


    //分享到微信好友
    public static void shareWeChatFriendSDk(Activity activity,
                                            String content_simple,//标题或配图文字
                                            String content_rich,//文字内容或描述
                                            String pic_address,//网络图片地址
                                            Bitmap localPic_Bitmap,//本地图片
                                            String video_title_url,//视频或文章的URL
                                            String share_type,//分享形式
                                            IWxShareCallBack callBack) {//事件回调对象

        //网络图片地址以 file:// 开头时按本地图片处理
        if (PIC_ONLINE.equals(share_type)) {
            if (!(TextUtils.isEmpty(pic_address)) && pic_address.startsWith("file://")) {
                //去掉前缀，保留本地路径
                pic_address = pic_address.substring(7);
                //切换模式
                share_type = PIC_LOCAL;
                if (localPic_Bitmap == null) {
                    // A bitmap passed in by the caller wins over the file. The path is URL-decoded
                    // first, so %20 in the address becomes a space before decodeFile. If decoding
                    // fails, the bitmap stays null and the PIC_LOCAL branch returns without
                    // sharing.
                    localPic_Bitmap = BitmapFactory.decodeFile(URLDecoder.decode(pic_address));
                }
            }
        }

        // The platform is fixed to the WeChat friend chat here; the branches below only add
        // content to this action.
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN);
        //若分享内容只有文本
        if (TEXT_ONLY.equals(share_type)) {
            //要分享的内容为空则 返回
            if (TextUtils.isEmpty(content_rich)) {
                // Returning here skips both the callback registration and share(), so the caller
                // gets no callback when the text is empty.
                return;
            }
            // The text is treated as URL-encoded, e.g. Hello%20World becomes Hello World.
            // URLDecoder.decode(String) uses the platform default charset and throws
            // IllegalArgumentException on a malformed % sequence.
            shareAction.withText(URLDecoder.decode(content_rich));
        }
        //分享图片(网络图片)
        else if (PIC_ONLINE.equals(share_type)) {
            //如果分享的图片为空 则返回
            if (TextUtils.isEmpty(pic_address)) {
                return;
            }
            //否则就分享网络图片
            if (!TextUtils.isEmpty(content_simple)) {
                // In the image branches content_simple goes in as the accompanying text, while
                // content_rich is not used.
                shareAction.withText(URLDecoder.decode(content_simple));
            }
            //创建要分享的图片对象，当前为网络图片
            UMImage imgWp = new UMImage(activity, URLDecoder.decode(pic_address));
            // The same address serves as both the shared image and its thumbnail, so the thumb is
            // a second UMImage over the same source.
            UMImage thumb = new UMImage(activity, URLDecoder.decode(pic_address));
            // setThumb links the thumbnail to the main image before the image is handed to the
            // action.
            imgWp.setThumb(thumb);
            //设置图片
            shareAction.withMedia(imgWp);
        }
        //分享文章
        else if (ARTICLE.equals(share_type)) {
            //文章链接为空，则返回
            if (TextUtils.isEmpty(video_title_url)) {
                // An article without a link returns before any callback is stored.
                return;
            }

            // Only the link is required for an article; title, thumbnail and description are each
            // set only when their string is non-empty.
            UMWeb umWeb = new UMWeb(URLDecoder.decode(video_title_url));
            if (!TextUtils.isEmpty(content_simple)) {
                umWeb.setTitle(URLDecoder.decode(content_simple));
            }
            if (!TextUtils.isEmpty(pic_address)) {
                umWeb.setThumb(new UMImage(activity, URLDecoder.decode(pic_address)));
            }
            if (!TextUtils.isEmpty(content_rich)) {
                umWeb.setDescription(URLDecoder.decode(content_rich));
            }
            shareAction.withMedia(umWeb);
        }
        //分享视频
        else if (VIDEO.equals(share_type)) {
            //如果视频为空，则返回
            if (TextUtils.isEmpty(video_title_url)) {
                return;
            }

            // The video branch mirrors the article branch, with video_title_url as the video
            // address.
            UMVideo video = new UMVideo(URLDecoder.decode(video_title_url));
            if (!TextUtils.isEmpty(content_simple)) {
                video.setTitle(URLDecoder.decode(content_simple));//视频的标题
            }
            //有图片地址时设置缩略图
            if (!TextUtils.isEmpty(pic_address)) {
                video.setThumb(new UMImage(activity, URLDecoder.decode(pic_address)));
            }
            if (!TextUtils.isEmpty(content_rich)) {
                video.setDescription(URLDecoder.decode(content_rich));//视频的描述
            }

            shareAction.withMedia(video);
        }
        //本地图片分享
        else if (PIC_LOCAL.equals(share_type)) {
            if (localPic_Bitmap == null) {
                return;
            }

            // content_simple is the caption of a local image too, as it is for web images.
            if (!TextUtils.isEmpty(content_simple)) {
                shareAction.withText(URLDecoder.decode(content_simple));
            }
            //创建要分享的图片对象，当前为本地图片
            UMImage imgWp = new UMImage(activity, localPic_Bitmap);
            UMImage thumb = new UMImage(activity, localPic_Bitmap);
            imgWp.setThumb(thumb);
            //设置图片
            shareAction.withMedia(imgWp);
        }

        //绑定事件
        if (callBack != null) {
            // The callback is not set on the action but stored on the running MainActivity. If
            // AppManager returns no MainActivity, the share still runs and the callback is
            // dropped.
            Activity activity1 = AppManager.getInstance().getActivity(MainActivity.class);
            if (activity1 != null) {
                ((MainActivity) activity1).setiWxShareCallBack(callBack);
            }
        }

        // 调用分享界面
        shareAction.share();
    }


    //分享到微信朋友圈
    public static void shareWeChatMomentSDk(Activity activity,
                                            String content_simple,//标题或配图文字
                                            String content_rich,//文字内容或描述
                                            String pic_address,//网络图片地址
                                            Bitmap localPic_Bitmap,//本地图片
                                            String video_title_url,//视频或文章的URL
                                            String share_type,//分享形式
                                            IWxShareCallBack iWxShareCallBack) {//事件回调对象

        //网络图片地址以 file:// 开头时按本地图片处理
        if (PIC_ONLINE.equals(share_type)) {
            if (!(TextUtils.isEmpty(pic_address)) && pic_address.startsWith("file://")) {
                //去掉前缀，保留本地路径
                pic_address = pic_address.substring(7);
                //切换模式
                share_type = PIC_LOCAL;
                if (localPic_Bitmap == null) {
                    // Decoding runs on the calling thread, so a large file blocks until decodeFile
                    // returns.
                    localPic_Bitmap = BitmapFactory.decodeFile(URLDecoder.decode(pic_address));
                }
            }
        }

        // Same flow as the friend method, but targeting WEIXIN_CIRCLE.
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        //若分享内容只有文本
        if (TEXT_ONLY.equals(share_type)) {
            //要分享的内容为空则 返回
            if (TextUtils.isEmpty(content_rich)) {
                // Same early return as the friend method: empty text skips the callback and
                // share().
                return;
            }
            shareAction.withText(URLDecoder.decode(content_rich));
        }
        //分享图片(网络图片)
        else if (PIC_ONLINE.equals(share_type)) {
            //如果分享的图片为空 则返回
            if (TextUtils.isEmpty(pic_address)) {
                return;
            }
            //否则就分享网络图片
            if (!TextUtils.isEmpty(content_simple)) {
                shareAction.withText(URLDecoder.decode(content_simple));
            }
            //创建要分享的图片对象，当前为网络图片
            UMImage imgWp = new UMImage(activity, URLDecoder.decode(pic_address));
            UMImage thumb = new UMImage(activity, URLDecoder.decode(pic_address));
            imgWp.setThumb(thumb);

            //设置图片
            shareAction.withMedia(imgWp);
        }
        //分享文章
        else if (ARTICLE.equals(share_type)) {
            //文章链接为空，则返回
            if (TextUtils.isEmpty(video_title_url)) {
                return;
            }
            // Article fields follow the same optional-field rules as in the friend method.
            UMWeb umWeb = new UMWeb(URLDecoder.decode(video_title_url));
            if (!TextUtils.isEmpty(content_simple)) {
                umWeb.setTitle(URLDecoder.decode(content_simple));
            }
            if (!TextUtils.isEmpty(pic_address)) {
                umWeb.setThumb(new UMImage(activity, URLDecoder.decode(pic_address)));
            }
            if (!TextUtils.isEmpty(content_rich)) {
                umWeb.setDescription(URLDecoder.decode(content_rich));
            }


            shareAction.withMedia(umWeb);
        }
        //分享视频
        else if (VIDEO.equals(share_type)) {
            //如果视频为空，则返回
            if (TextUtils.isEmpty(video_title_url)) {
                return;
            }

            UMVideo video = new UMVideo(URLDecoder.decode(video_title_url));
            if (!TextUtils.isEmpty(content_simple)) {
                video.setTitle(URLDecoder.decode(content_simple));//视频的标题
            }

            // The thumbnail is optional here, as it is for the friend video share.
            if (!TextUtils.isEmpty(pic_address)) {
                video.setThumb(new UMImage(activity, URLDecoder.decode(pic_address)));
            }
            if (!TextUtils.isEmpty(content_rich)) {
                video.setDescription(URLDecoder.decode(content_rich));//视频的描述
            }


            shareAction.withMedia(video);
        }
        //本地图片分享
        else if (PIC_LOCAL.equals(share_type)) {
            if (localPic_Bitmap == null) {
                return;
            }
            if (!TextUtils.isEmpty(content_simple)) {
                shareAction.withText(URLDecoder.decode(content_simple));
            }
            //创建要分享的图片对象，当前为本地图片
            UMImage imgWp = new UMImage(activity, localPic_Bitmap);
            UMImage thumb = new UMImage(activity, localPic_Bitmap);

            imgWp.setThumb(thumb);
            //设置图片
            shareAction.withMedia(imgWp);
        }

        // Callback handling matches the friend method: it is handed to MainActivity rather than to
        // the action.
        if (iWxShareCallBack != null) {
            Activity activity1 = AppManager.getInstance().getActivity(MainActivity.class);
            if (activity1 != null) {
                ((MainActivity) activity1).setiWxShareCallBack(iWxShareCallBack);
            }
        }

        // 调用分享界面
        shareAction.share();
    }

    //直接调用系统，绕过审核--朋友
    public static void shareWeChatFriendsBypassApproval(Activity activity,
                                                        String content_rich,  //分享的文字内容
                                                        String pic_url,       //网络图片地址
                                                        Bitmap localPic_Bitmap,//本地图片
                                                        String share_type,//分享形式（仅文字，网络图片，本地图片）
                                                        UMShareListener listener) {

        //网络图片地址以 file:// 开头时按本地图片处理
        if (PIC_ONLINE.equals(share_type)) {
            // Here the bitmap is decoded before share_type is switched; the order differs from the
            // other methods, but the result is the same.
            if (!(TextUtils.isEmpty(pic_url)) && pic_url.startsWith("file://")) {
                //去掉前缀，保留本地路径
                pic_url = pic_url.substring(7);
                if (localPic_Bitmap == null) {
                    localPic_Bitmap = BitmapFactory.decodeFile(URLDecoder.decode(pic_url));
                }
                //切换模式
                share_type = PIC_LOCAL;
            }
        }


        //用于分享文件的对象
        ShareAction action = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).bySystem();

        // bySystem() on the action above sends the share through the system share path. TEXT_ONLY,
        // PIC_ONLINE and PIC_LOCAL are the only types handled. content_rich serves both as the
        // text share and as the image caption.
        if (TEXT_ONLY.equals(share_type)) {
            //内容为空，则返回
            if (TextUtils.isEmpty(content_rich)) {
                return;
            }
            action.withText(URLDecoder.decode(content_rich));
        } else if (PIC_ONLINE.equals(share_type)) {
            // An empty picture URL ends the share before any listener is attached.
            if (TextUtils.isEmpty(pic_url)) {
                return;
            }
            // Unlike the first two methods, image shares here take content_rich as their caption.
            if (!TextUtils.isEmpty(content_rich)) {
                action.withText(URLDecoder.decode(content_rich));
            }
            UMImage imgLocalWp = new UMImage(activity, URLDecoder.decode(pic_url));
            UMImage thumb = new UMImage(activity, URLDecoder.decode(pic_url));
            imgLocalWp.setThumb(thumb);
            action.withMedia(imgLocalWp);
        } else if (PIC_LOCAL.equals(share_type)) {
            if (localPic_Bitmap == null) {
                return;
            }
            if (!TextUtils.isEmpty(content_rich)) {
                action.withText(URLDecoder.decode(content_rich));
            }
            UMImage imgLocalWp = new UMImage(activity, localPic_Bitmap);
            UMImage thumb = new UMImage(activity, localPic_Bitmap);
            imgLocalWp.setThumb(thumb);
            action.withMedia(imgLocalWp);
        }
        // The listener is attached to the action itself, so the callback stored on MainActivity is
        // left unchanged.
        if (listener != null) {
            action.setCallback(listener);
        }


        // When share_type matches no branch, share() still runs on an action that holds only the
        // platform.
        action.share();
    }

    //直接调用系统，绕过审核--朋友圈
    public static void shareWeChatMomentsBypassApproval(Activity activity,
                                                        String content_rich,  //分享的文字内容
                                                        String pic_address,       //网络图片地址
                                                        Bitmap localPic_Bitmap,//本地图片
                                                        String share_type,//分享形式（网络图片，本地图片）
                                                        UMShareListener listener) {
        //网络图片地址以 file:// 开头时按本地图片处理

        if (PIC_ONLINE.equals(share_type)) {
            if (!(TextUtils.isEmpty(pic_address)) && pic_address.startsWith("file://")) {
                //去掉前缀，保留本地路径
                pic_address = pic_address.substring(7);
                //切换模式
                share_type = PIC_LOCAL;
                if (localPic_Bitmap == null) {
                    localPic_Bitmap = BitmapFactory.decodeFile(URLDecoder.decode(pic_address));
                }
            }
        }
        //用于分享文件的对象
        ShareAction action = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).bySystem();

        //图片
        if (PIC_ONLINE.equals(share_type)) {
            //如果图片地址为空，则返回
            if (TextUtils.isEmpty(pic_address)) {
                // Only PIC_ONLINE and PIC_LOCAL are handled here; any other type, TEXT_ONLY
                // included, adds no content before share().
                return;
            }

            if (!TextUtils.isEmpty(content_rich)) {
                action.withText(URLDecoder.decode(content_rich));
            }
            UMImage imgWp = new UMImage(activity, URLDecoder.decode(pic_address));
            UMImage thumb = new UMImage(activity, URLDecoder.decode(pic_address));
            imgWp.setThumb(thumb);
            action.withMedia(imgWp);
        } else if (PIC_LOCAL.equals(share_type)) {
            if (localPic_Bitmap == null) {
                return;
            }
            if (!TextUtils.isEmpty(content_rich)) {
                action.withText(URLDecoder.decode(content_rich));
            }
            UMImage imgWp = new UMImage(activity, localPic_Bitmap);
            UMImage thumb = new UMImage(activity, localPic_Bitmap);
            imgWp.setThumb(thumb);
            action.withMedia(imgWp);
        }
        // As in the friend method, the listener goes on the action, not on MainActivity.
        if (listener != null) {
            action.setCallback(listener);
        }
        action.share();
    }


}
