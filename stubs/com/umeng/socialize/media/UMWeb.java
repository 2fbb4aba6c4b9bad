// Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served on Maven Central: a
// web page link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    /**
     * The url is not kept, unlike the library.
     */
    public UMWeb(String url) {
    }
}
