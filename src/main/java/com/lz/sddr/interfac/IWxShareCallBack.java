/*
 * Callbacks for a share that succeeded or one that failed.
 */
package com.lz.sddr.interfac;

public interface IWxShareCallBack {
    void onShareSuccess();

    void onShareFailed();
}
