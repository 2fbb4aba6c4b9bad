/*
 * A progress dialog with its own layout that shows a caller-set message. The window is built in
 * onCreate, which Android runs on the first show, and the stored message is copied into the
 * layout's text view after each show.
 */
package com.lz.sddr.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.lz.sddr.R;

public class LoadingView extends ProgressDialog {

    private TextView tvLoading;
    private String text;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only stores the text. It reaches the screen at the next show, so calling this while the
     * dialog is visible changes nothing.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(getContext());
    }

    private void init(Context context) {
        setCancelable(true);//点击返回键可取消
        setCanceledOnTouchOutside(false);//点击屏幕背景不可取消
        setContentView(R.layout.dialog_ad_loading);//设置窗体布局
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0f);
        tvLoading = getWindow().findViewById(R.id.tv_load_dialog);

    }


    @Override
    public void show() {
        super.show();
        // tvLoading stays null until onCreate runs. super.show triggers that on the first show, so
        // the check passes from the first show on.
        if (!TextUtils.isEmpty(text) && tvLoading != null) {
            tvLoading.setText(text);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }



}
