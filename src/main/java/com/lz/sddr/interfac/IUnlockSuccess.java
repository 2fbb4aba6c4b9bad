/*
 * Reports a successful unlock together with an integer scene.
 */
package com.lz.sddr.interfac;

public interface IUnlockSuccess {
    void onSuccess(int scene);
}
