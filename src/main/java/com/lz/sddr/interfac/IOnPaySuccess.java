/*
 * Callback invoked when a payment succeeds.
 */
package com.lz.sddr.interfac;

public interface IOnPaySuccess {
    void onSuccess();
}
