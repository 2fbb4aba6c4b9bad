/*
 * Three callbacks: success and failure each carry an XlResultBean, plus an action request.
 */
package com.lz.sddr.interfac;

import com.lz.sddr.bean.ActionBean;
import com.lz.sddr.bean.XlResultBean;

public interface IOnXlListener {
    void onXlSuccess(XlResultBean xlResultBean);
    
    void onXlFailed(XlResultBean xlResultBean);
    
    void onXlDoAction(ActionBean actionBean);
}
