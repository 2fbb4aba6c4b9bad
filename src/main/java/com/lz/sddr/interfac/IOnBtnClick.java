/*
 * A button callback that takes any number of untyped arguments.
 */
package com.lz.sddr.interfac;

public interface IOnBtnClick {
    void onClick(Object ... o);
}
