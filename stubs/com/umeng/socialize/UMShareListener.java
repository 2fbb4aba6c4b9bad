// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served on Maven Central:
// the share result callback (the stand-in only ever reports an error).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    /**
     * The library's listener also has onStart, onResult and onCancel; only onError is here.
     */
    void onError(SHARE_MEDIA platform, Throwable t);
}
