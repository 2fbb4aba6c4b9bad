/*
 * A drop-down popup listing five grid sizes, from 6 x 6 to 14 x 14. Each row dismisses the popup
 * and then reports its size to the PopWindowOnClickListener. Any dismissal restores the host
 * Activity's window alpha to 1 and reports -1. Because each row calls dismiss before its own
 * callback, a tap delivers -1 first and the size second. showPop anchors the popup below the view
 * given to the constructor.
 */
package com.lz.sddr.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.sddr.R;
import com.lz.sddr.utils.LayoutParamsUtil;
import com.lz.sddr.utils.ScreenUtils;

        /**
         * //挑战进阶 弹窗显示列数
         */
        public class SelectJinJieGridsPop extends PopupWindow {

            private Context mContext;
            private View outerView;
            private PopWindowOnClickListener mOnClickListener;

            private TextView mTextNum6,mTextNum8,mTextNum10,mTextNum12,mTextNum14;
            private View anchor;

            /**
             * The context must be an Activity, since changeWindowAlpha casts it when the popup is
             * dismissed.
             */
            public SelectJinJieGridsPop(Context context, View anchor, PopWindowOnClickListener onClickListener) {

                this.mContext = context;
                this.anchor = anchor;
                this.mOnClickListener = onClickListener;

                setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                //点击空白区域消失
                setFocusable(true);
                // Being focusable and outside-touchable lets a tap outside or the back key dismiss
                // the popup, which also reports -1.
                setOutsideTouchable(true);

                setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changeWindowAlpha(1f, mContext);
                        if (mOnClickListener != null) {
                            // -1 signals a close without a choice. Because every row calls dismiss
                            // first, it also arrives just before each size callback.
                            mOnClickListener.onClick(-1);  //-1关闭
                        }
                    }
                });

                outerView = LayoutInflater.from(context).inflate(R.layout.pop_jinjie_select_grid, null);

                initViews();

                setContentView(outerView);
            }

            //初始化组件
            private void initViews() {

                FrameLayout mFlPop = outerView.findViewById(R.id.fl_pop);
                // The cast assumes fl_pop's parent in the layout is a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFlPop.getLayoutParams();
                // The 245 dp scaled width is the same value showPop uses to centre the popup.
                lp.width = ScreenUtils.getFitScreenSizeDp2Px(mContext, 245);
                mFlPop.setLayoutParams(lp);

                LinearLayout mLlContent = outerView.findViewById(R.id.ll_content);
                // The content box is 210 by 215 dp, scaled, inside the popup frame.
                LayoutParamsUtil.setFrameLayoutParams(mLlContent, ScreenUtils.getFitScreenSizeDp2Px(mContext, 210), ScreenUtils.getFitScreenSizeDp2Px(mContext, 215), null);

                mTextNum6 = outerView.findViewById(R.id.tv_num6);
                mTextNum8 = outerView.findViewById(R.id.tv_num8);
                mTextNum10 = outerView.findViewById(R.id.tv_num10);
                mTextNum12 = outerView.findViewById(R.id.tv_num12);
                mTextNum14 = outerView.findViewById(R.id.tv_num14);

                // Html renders a coloured x between the two numbers, so this row reads "6  x  6".
                mTextNum6.setText(Html.fromHtml("6"+"  <font color=#047aff>x</font>  "+"6"));
                mTextNum8.setText(Html.fromHtml("8"+"  <font color=#047aff>x</font>  "+"8"));
                mTextNum10.setText(Html.fromHtml("10"+"  <font color=#047aff>x</font>  "+"10"));
                mTextNum12.setText(Html.fromHtml("12"+"  <font color=#047aff>x</font>  "+"12"));
                mTextNum14.setText(Html.fromHtml("14"+"  <font color=#047aff>x</font>  "+"14"));

                // Each row dismisses first and then reports its size, for example 8 for the 8 x 8
                // row.
                mTextNum6.setOnClickListener(view1 -> {
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(6);  //6 切换到6X6
                    }
                });
                mTextNum8.setOnClickListener(view1 -> {
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(8);
                    }
                });
                mTextNum10.setOnClickListener(view1 -> {
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(10);
                    }
                });
                mTextNum12.setOnClickListener(view1 -> {
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(12);
                    }
                });
                mTextNum14.setOnClickListener(view1 -> {
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(14);
                    }
                });
            }

            //展示popWindow
            public void showPop() {

                int mWidth = ScreenUtils.getFitScreenSizeDp2Px(mContext, 245);
                int mDefaultWidth = ScreenUtils.getFitScreenSizeDp2Px(mContext, 225);

                // The negative x offset shifts the popup left by half the difference between the
                // 245 and 225 dp widths. For example, if these scale to 490 and 450 px, the offset
                // is -(40/2) = -20, so the extra width hangs evenly on both sides.
                showAsDropDown(anchor, -((mWidth-mDefaultWidth)/2), 0);
            }

            /**
             * 设置添加屏幕的背景色
             *
             * @param alpha
             */
            private void changeWindowAlpha(float alpha, Context context) {
                // This throws ClassCastException if the context is not an Activity. lp.alpha sets
                // the transparency of the whole host window.
                Activity activity = (Activity) context;
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = alpha;
                activity.getWindow().setAttributes(lp);
            }

            /**
             * Receives a size of 6, 8, 10, 12 or 14, or -1 on dismissal.
             */
            public interface PopWindowOnClickListener {
                void onClick(int num);
            }
        }
