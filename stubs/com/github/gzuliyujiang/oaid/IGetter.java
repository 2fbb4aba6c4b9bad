// Stand-in for com.github.gzuliyujiang:oaid (Android_CN_OAID), which Maven Central does not serve:
// the OAID result callback.
package com.github.gzuliyujiang.oaid;

public interface IGetter {

    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
