/*
 * Thin wrapper over the FileDownloader library. init sets the library up with the application
 * context, and it must run before any download. startDownLoadFile creates one task and maps the
 * library's progress, completion, pause and error events onto the caller's FileDownLoaderCallBack.
 */
package com.lz.sddr.utils.FileDownLoad;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 文件下载（FileDownloader）
 */
public class FileDownLoadUtil {

    /**
     * Each callback receives the task, so a caller sharing one callback across downloads can tell
     * them apart, for example by the tag set at start.
     */
    public interface FileDownLoaderCallBack {
        void downLoadComplated(BaseDownloadTask task);

        void downLoadError(BaseDownloadTask task, Throwable e);

        void downLoadPause(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);
    }

    public static void init(Context context) {
        FileDownloader.setup(context.getApplicationContext());
    }

    /**
     * 下载 url 到 path，回调在主线程
     */
    public static void startDownLoadFile(String url, String path, String tag, final FileDownLoaderCallBack callBack) {
        FileDownloader.getImpl().create(url).setPath(path).setTag(tag).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (callBack != null) {
                    callBack.downLoadProgress(task, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (callBack != null) {
                    callBack.downLoadComplated(task);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (callBack != null) {
                    callBack.downLoadPause(task, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (callBack != null) {
                    callBack.downLoadError(task, e);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }
}
