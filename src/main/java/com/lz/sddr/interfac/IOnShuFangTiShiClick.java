/*
 * Callback for a hint click with no arguments.
 */
package com.lz.sddr.interfac;

public interface IOnShuFangTiShiClick {
    void onTiShiClick();
}
