/*
 * Callback that reports success, with no arguments.
 */
package com.lz.sddr.interfac;

public interface IOnSuccess {
    void onSuccess();
}
