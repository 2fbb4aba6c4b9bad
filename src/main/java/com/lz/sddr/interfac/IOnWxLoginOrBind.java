/*
 * Receives the account bean after a login or bind completes.
 */
package com.lz.sddr.interfac;

import com.lz.sddr.bean.UserAccountBean;

public interface IOnWxLoginOrBind {
    void onBindOrLoginResult(UserAccountBean bean);
}
