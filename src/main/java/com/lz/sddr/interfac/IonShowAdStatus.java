/*
 * Ad lifecycle callbacks: close, show, click, error and timeout.
 */
package com.lz.sddr.interfac;

public interface IonShowAdStatus {
    void onAdClose(boolean isFininsh,String adid);

    void onAdShow(String adStr);
    
    void onAdClick(String adStr,int adType);
    
    void onAdError(String error);

    void onTimeOut(String adid);
}
