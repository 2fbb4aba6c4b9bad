/*
 * Callback for a passed level, with the time it cost.
 */
package com.lz.sddr.interfac;

public interface IOnPassLevel {
    void onPassLevel(long costTime);
}
