/*
 * Shows an intro page for one puzzle mode, chosen by the "mtype" intent extra. It fills in the
 * name, description, rules, icon, current difficulty and best record, and shows one of three
 * action buttons. onCreate binds the views once. Each onResume re-checks the lock state and
 * rebuilds the page text and the two per-mode Runnables, so difficulty or records saved elsewhere
 * show up when the user returns. Every click goes through onPageViewClick: rules run
 * runnableGotoRule, start checks stamina for tiliScene before runnableGotoGame, and the ad and VIP
 * buttons unlock the mode and then call checkLockStatus again to swap the buttons.
 */
package com.lz.sddr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.sddr.R;
import com.lz.sddr.activity.hnt.HntActivity;
import com.lz.sddr.activity.hnt.HntIntroActivity;
import com.lz.sddr.activity.shufang.ShuFangActivity;
import com.lz.sddr.activity.shuhui.ShuHuiActivity;
import com.lz.sddr.activity.shuqiao.ShuQiaoActivity;
import com.lz.sddr.activity.szhrd.SzHrdActivity;
import com.lz.sddr.activity.szhrd.SzHrdIntroActivity;
import com.lz.sddr.bean.ClickBean;
import com.lz.sddr.bean.LockPointBean;
import com.lz.sddr.interfac.CustClickListener;
import com.lz.sddr.interfac.IOnPaySuccess;
import com.lz.sddr.utils.AccountManager;
import com.lz.sddr.utils.AdManager;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.ClickUtil;
import com.lz.sddr.utils.CzVipManager;
import com.lz.sddr.utils.FloatShowUtil;
import com.lz.sddr.utils.LockUtil;
import com.lz.sddr.utils.ScreenUtils;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.utils.TiLiUtil;
import com.lz.sddr.utils.TimeFormatUtil;
import com.lz.sddr.view.NoTiliFloatView;

import org.json.JSONException;
import org.json.JSONObject;

public class ModeIntroActivity extends BaseActivity {

    /**
     * mtype is the mode key read from the intent. tiliScene is set by refreshData to "tl_" plus
     * the mode key and stays null when mtype matches no branch.
     */
    private String mtype, tiliScene;
    private TextView tv_mode_name, tv_mode_des, tv_cur_diff_title, tv_cur_diff;
    private TextView tv_rule, tv_yuanli, tv_best_record;
    private LinearLayout btn_start, btn_vip, btn_ad;
    private ImageView iv_icon;
    /**
     * One listener is shared by every button, so a single id switch in onPageViewClick handles all
     * clicks.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Both Runnables are reassigned by refreshData for the current mode and stay null for an
     * unrecognised mtype, which is why every caller null-checks them.
     */
    private Runnable runnableGotoRule = null;
    private Runnable runnableGotoGame = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_intro);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        mtype = getIntent().getStringExtra("mtype");
        // Without a mode there is nothing to show. Calling finish() inside onCreate makes Android
        // skip onStart and onResume, so the unbound views below are never touched by
        // checkLockStatus or refreshData.
        if(TextUtils.isEmpty(mtype)) {
            finish();
            return;
        }
        findViewById(R.id.btn_back).setOnClickListener(mClickListener);
        findViewById(R.id.btn_wanfa).setOnClickListener(mClickListener);
        iv_icon = findViewById(R.id.iv_icon);
        tv_mode_name = findViewById(R.id.tv_mode_name);
        tv_mode_des = findViewById(R.id.tv_mode_des);
        tv_cur_diff = findViewById(R.id.tv_cur_diff);
        tv_cur_diff_title = findViewById(R.id.tv_cur_diff_title);
        tv_best_record = findViewById(R.id.tv_best_record);
        tv_rule = findViewById(R.id.tv_rule);
        tv_yuanli = findViewById(R.id.tv_yuanli);
        btn_start = findViewById(R.id.btn_start);
        btn_vip = findViewById(R.id.btn_vip);
        btn_ad = findViewById(R.id.btn_ad);
        btn_start.setOnClickListener(mClickListener);
        btn_vip.setOnClickListener(mClickListener);
        btn_ad.setOnClickListener(mClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every resume, not just once, so a mode unlocked or played on another
        // screen is reflected when this page comes back to the front.
        checkLockStatus();
        refreshData();
    }

    /**
     * Each branch leaves exactly one of the start, VIP and ad buttons visible, so the user always
     * has one action. The lock decision comes entirely from LockUtil.checkUnLockStatus for the
     * current mtype.
     */
    private void checkLockStatus() {
        //已解锁可直接游戏；未解锁时锁定类型 2 为会员解锁，其余为广告解锁
        LockPointBean bean = LockUtil.checkUnLockStatus(mtype);
        if(bean.isUnlock()) {
            //解锁了
            btn_vip.setVisibility(View.GONE);
            btn_ad.setVisibility(View.GONE);
            btn_start.setVisibility(View.VISIBLE);
        } else {
            if("2".equals(bean.getLocktype())) {
                //vip
                btn_vip.setVisibility(View.VISIBLE);
                btn_ad.setVisibility(View.GONE);
                btn_start.setVisibility(View.GONE);
            } else {
                //广告
                btn_ad.setVisibility(View.VISIBLE);
                btn_vip.setVisibility(View.GONE);
                btn_start.setVisibility(View.GONE);
            }
        }
    }

    private void refreshData() {
        // Stays 0 when mtype matches no branch, so the record falls through to the "--:--"
        // placeholder.
        long mBestHistory = 0L;
        if("sz".equals(mtype)) {
            //数织
            tiliScene = "tl_sz";
            tv_mode_name.setText("数织");
            tv_mode_des.setText("观察细节，锻炼推理力");
            tv_rule.setText("在一个方格矩阵中，根据每行和每列的数字线索，填充方格形成一幅图案。数字表示该行或列中连续黑色方格的数量。");
            tv_yuanli.setText("数织游戏让玩家根据数字线索在方格矩阵中填充出图案，这需要综合运用逻辑推理、图案识别和数字应用能力。玩家首先要对数字线索进行解读，推测可能的图案形状，然后通过逻辑推理逐步确定方格的填充方式。在这个过程中，大脑需要不断地尝试和验证不同的填充方案，形成从数字线索到图案构建的认知习惯。随着数字线索的复杂性和图案难度的增加，大脑的逻辑分析、图案识别和数字处理能力都会得到提升，培养了从抽象数字到具体图案的转化思维和解决复杂逻辑问题的能力。");
            iv_icon.setImageResource(R.mipmap.games_bigpics_sz);

            // This mode reads its difficulty and record through dedicated SharedPreferencesUtil
            // getters; the other modes use AccountManager keys built from mtype. With nothing
            // saved, the default "6" gives the label "6×6" and a record lookup for ("sz", "6").
            String girdsMode = SharedPreferencesUtil.getInstance(this).getSzGirdsMode();
            if(TextUtils.isEmpty(girdsMode)) {
                girdsMode = "6";
            }
            tv_cur_diff.setText(girdsMode+ "×" + girdsMode);
            mBestHistory = SharedPreferencesUtil.getInstance(this).getSzBestHistory("sz", girdsMode);

            runnableGotoRule = new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(ModeIntroActivity.this, RuleActivity.class);
                    startActivity(mIntent);
                }
            };
            runnableGotoGame = new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(ModeIntroActivity.this, SzGameActivity.class);
                    startActivity(mIntent);
                }
            };
        } else if("sf".equals(mtype)) {
            //数方
            tiliScene = "tl_sf";
            tv_mode_name.setText("数方");
            tv_mode_des.setText("构建空间，强化逻辑力");
            tv_rule.setText("在一个方格矩阵中，根据部分方格边上的数字提示，选中对应数量的方格组成区域，要求数字与区域内的方格数量相等且区域不重叠，所有区域组合刚好覆盖整个方格矩阵。");
            tv_yuanli.setText("数方游戏要求玩家依据方格边上的数字提示来填充方格矩阵，这是一个逻辑推理和空间规划紧密结合的过程。玩家需要先对数字提示进行分析，理解其代表的方格分布情况，然后通过逻辑推理逐步确定每个方格的填充状态。在这个过程中，大脑需要不断地在数字和空间之间进行转换，形成对数字与方格对应关系的认知习惯。随着矩阵规模和数字提示复杂度的增加，大脑的逻辑推理、空间想象和数字处理能力都会得到锻炼，提升解决复杂空间逻辑问题的思维水平。");
            iv_icon.setImageResource(R.mipmap.games_bigpics_sf);

            // The key is "grids_mode_sf". With nothing saved it falls back to "4", so the label
            // reads "4×4" and the record key becomes "best_cj_sf_4".
            String girdsMode = AccountManager.getInstance(this).getString("grids_mode_" + mtype, "");
            if(TextUtils.isEmpty(girdsMode)) {
                girdsMode = "4";
            }
            tv_cur_diff.setText(girdsMode+ "×" + girdsMode);
            mBestHistory = AccountManager.getInstance(this).getInt("best_cj_" + mtype + "_" + girdsMode, 0);

            // The rules open through ClickUtil with method "WebView" and a JSON config holding the
            // page url. If building the JSON throws, the exception is only printed and no page
            // opens.
            runnableGotoRule = new Runnable() {
                @Override
                public void run() {
                    try {
                        ClickBean mClick = new ClickBean();
                        JSONObject mConfig = new JSONObject();
                        mClick.setMethod("WebView");
                        mConfig.put("url", "https://app.puzzle-host.example//miniapp/sf/page/数方规则/index.html");
                        mClick.setConfig(mConfig.toString());
                        ClickUtil.click(ModeIntroActivity.this, mClick);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            runnableGotoGame = new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(ModeIntroActivity.this, ShuFangActivity.class);
                    startActivity(mIntent);
                }
            };
        } else if("sh".equals(mtype)) {
            //数回
            tiliScene = "tl_sh";
            tv_mode_name.setText("数回");
            tv_mode_des.setText("关联逻辑，提升空间力");
            tv_rule.setText("在网格顶点标有数字（0-3）的盘面中，用水平/垂直线条连接顶点，形成不交叉、不重叠的封闭环。顶点数字需与周围连接的线条数量完全一致，如数字2则周围有2条直角相连的线条。");
            tv_yuanli.setText("数回需依据数字反向推导线条分布，如数字0可直接排除周围线条，且相邻顶点的线条布局相互影响。这一过程能锻炼逻辑演绎能力与空间关联思维，提升信息整合与严谨推理的能力。");
            iv_icon.setImageResource(R.mipmap.games_bigpics_sh);
            // The difficulty title is changed only for this mode, because here the setting is a
            // board variant rather than a grid size. Other modes keep the title text from the
            // layout.
            tv_cur_diff_title.setText("当前模式");

            String girdsMode = AccountManager.getInstance(this).getString("grids_mode_" + mtype, "");
            if(TextUtils.isEmpty(girdsMode)) {
                girdsMode = "jingdian";
            }
            // Only "jingdian" and "fengwo" get a label. Any other saved value leaves tv_cur_diff
            // with its previous text, but the record is still read under that value's key.
            if(girdsMode.equals("jingdian")) {
                tv_cur_diff.setText("经典数回");
            } else if(girdsMode.equals("fengwo")) {
                tv_cur_diff.setText("蜂窝数回");
            }
            mBestHistory = AccountManager.getInstance(this).getInt("best_cj_" + mtype + "_" + girdsMode, 0);

            runnableGotoRule = new Runnable() {
                @Override
                public void run() {
                    try {
                        ClickBean mClick = new ClickBean();
                        JSONObject mConfig = new JSONObject();
                        mClick.setMethod("WebView");
                        mConfig.put("url", "https://app.puzzle-host.example//miniapp/sh/page/规则/index.html");
                        mClick.setConfig(mConfig.toString());
                        ClickUtil.click(ModeIntroActivity.this, mClick);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            runnableGotoGame = new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(ModeIntroActivity.this, ShuHuiActivity.class);
                    startActivity(mIntent);
                }
            };
        } else if("sq".equals(mtype)) {
            //数桥
            tiliScene = "tl_sq";
            tv_mode_name.setText("数桥");
            tv_mode_des.setText("统筹策略，增强规划力");
            tv_rule.setText("在标有数字（1-8）的“岛屿”网格中，用水平/垂直线条（桥梁）连接岛屿。每个岛屿的桥梁总数需与数字匹配，两岛间最多2座桥，且所有岛屿需连通、桥梁不交叉。");
            tv_yuanli.setText("玩家需结合岛屿位置与数字分配桥梁，如边缘岛屿仅能向内侧搭桥，且桥梁数量会双向影响相邻岛屿。这能锻炼策略性规划能力与数量关联思维，强化全局统筹与动态决策能力。");
            iv_icon.setImageResource(R.mipmap.games_bigpics_sq);

            String girdsMode = AccountManager.getInstance(this).getString("grids_mode_" + mtype, "");
            if(TextUtils.isEmpty(girdsMode)) {
                girdsMode = "5";
            }
            tv_cur_diff.setText(girdsMode + "×" + girdsMode);
            mBestHistory = AccountManager.getInstance(this).getInt("best_cj_" + mtype + "_" + girdsMode, 0);

            runnableGotoRule = new Runnable() {
                @Override
                public void run() {
                    try {
                        ClickBean mClick = new ClickBean();
                        JSONObject mConfig = new JSONObject();
                        mClick.setMethod("WebView");
                        mConfig.put("url", "https://app.puzzle-host.example//miniapp/sq/page/规则/index.html");
                        mClick.setConfig(mConfig.toString());
                        ClickUtil.click(ModeIntroActivity.this, mClick);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            runnableGotoGame = new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(ModeIntroActivity.this, ShuQiaoActivity.class);
                    startActivity(mIntent);
                }
            };
        } else if("hnt".equals(mtype)) {
            //汉诺塔
            tiliScene = "tl_hnt";
            tv_mode_name.setText("汉诺塔");
            tv_mode_des.setText("拆解问题，训练逆向思维");
            tv_rule.setText("汉诺塔由3根柱子和若干个大小不同的圆盘组成，圆盘初始时全部套在第一根柱子（起始柱）上，按“大在下、小在上”叠成塔状。玩家需将所有圆盘移到第三根柱子（目标柱），第二根柱子（辅助柱）可临时放圆盘，且需遵守：1.每次只能移动1个圆盘；2.任何时候都不能让大圆盘压在小圆盘上。");
            tv_yuanli.setText("汉诺塔需将“移动所有圆盘”的总目标拆解为“先移走上方小圆盘，再移下方大圆盘”的分步目标，比如3个圆盘需先把最上面2个移到辅助柱，再移最下方大圆盘。这一过程能锻炼逻辑拆解能力与逆向思维，玩家需规划每步操作的先后顺序，同时记住圆盘移动轨迹，有效提升抽象思维与复杂任务的统筹规划能力。");
            iv_icon.setImageResource(R.mipmap.games_bigpics_hnt);

            // This mode stores its difficulty as an int with default 3. With nothing saved the
            // label is "3×3" and the record key is "best_cj_hnt_3".
            int girdsMode = AccountManager.getInstance(this).getInt("grids_mode_" + mtype, 3);
            tv_cur_diff.setText(girdsMode + "×" + girdsMode);
            mBestHistory = AccountManager.getInstance(this).getInt("best_cj_" + mtype + "_" + girdsMode, 0);

            // The rules open a native intro screen instead of the web page used by the sf, sh and
            // sq modes.
            runnableGotoRule = new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(ModeIntroActivity.this, HntIntroActivity.class);
                    startActivity(mIntent);
                }
            };
            runnableGotoGame = new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(ModeIntroActivity.this, HntActivity.class);
                    startActivity(mIntent);
                }
            };
        } else if("szhrd".equals(mtype)) {
            //数字华容道
            tiliScene = "tl_szhrd";
            tv_mode_name.setText("数字华容道");
            tv_mode_des.setText("排列顺序，锤炼布局能力");
            tv_rule.setText("在一个n×n的棋盘上，数字打乱顺序放置，空格可以与相邻数字交换位置，玩家需要通过移动数字将其按从小到大的顺序排列。");
            tv_yuanli.setText("数字华容道主要锻炼玩家的空间思维和数字排序能力。玩家需要在脑海中构建棋盘的空间结构，理解数字之间的位置关系和移动规则。通过不断尝试不同的移动路径，将打乱的数字按顺序排列，这是一个结合空间想象和逻辑推理的过程。在游戏过程中，大脑会逐渐熟悉数字的移动规律和排序方法，形成空间感知和路径规划的认知习惯。随着棋盘大小和初始数字排列难度的增加，大脑的空间思维、逻辑推理和问题解决能力都会得到进一步的锻炼和提升。");
            iv_icon.setImageResource(R.mipmap.games_bigpics_hrd);

            // Uses the same int storage and default 3 as hnt, so an empty store gives "3×3" and
            // "best_cj_szhrd_3".
            int girdsMode = AccountManager.getInstance(this).getInt("grids_mode_" + mtype, 3);
            tv_cur_diff.setText(girdsMode + "×" + girdsMode);
            mBestHistory = AccountManager.getInstance(this).getInt("best_cj_" + mtype + "_" + girdsMode, 0);

            runnableGotoRule = new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(ModeIntroActivity.this, SzHrdIntroActivity.class);
                    startActivity(mIntent);
                }
            };
            runnableGotoGame = new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(ModeIntroActivity.this, SzHrdActivity.class);
                    startActivity(mIntent);
                }
            };
        }
        // Only a positive stored value counts as a record and is formatted by
        // TimeFormatUtil.second2TimeSecond. Zero, the default for every lookup above, shows the
        // placeholder instead.
        if(mBestHistory > 0) {
            tv_best_record.setText(TimeFormatUtil.second2TimeSecond(mBestHistory));
        } else {
            tv_best_record.setText("--:--");
        }
    }

    private void onPageViewClick(View v) {
        // When mAntiShake.check reports true the click is dropped, which stops rapid repeat taps
        // from starting several screens.
        if(mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if(id == R.id.btn_back) {
            finish();
        } else if(id == R.id.btn_wanfa) {
            // Null when mtype matched no branch in refreshData; the tap then does nothing.
            if(runnableGotoRule != null) {
                runnableGotoRule.run();
            }
        } else if(id == R.id.btn_start) {
            // Stamina is checked for this mode's scene. If there is enough, the game starts at
            // once; otherwise a float view offers a way to continue.
            if(TiLiUtil.hasTili(this, tiliScene)) {
                if(runnableGotoGame != null) {
                    runnableGotoGame.run();
                }
            } else {
                //体力不足弹窗
                NoTiliFloatView mNtTiLiFC = new NoTiliFloatView(this);
                mNtTiLiFC.setFcType(0);
                mNtTiLiFC.setTiliScene(tiliScene);
                mNtTiLiFC.setComplete(new NoTiliFloatView.INoTiliFloatComplete() {
                    @Override
                    public void success() {
                        if(runnableGotoGame != null) {
                            runnableGotoGame.run();
                        }
                    }

                    @Override
                    public void close() {

                    }
                });
                // The view is shown inside the fl_float container of this activity's layout.
                FloatShowUtil.ShowFC((ViewGroup) findViewById(R.id.fl_float), mNtTiLiFC);
            }
        } else if(id == R.id.btn_ad) {
            // Plays an ad under the scene "unlock_" plus the mode key. On success the unlock flag
            // for mtype is saved and the buttons are refreshed at once, without waiting for the
            // next resume.
            AdManager.getInstance().playJlAd(this, "unlock_" + mtype, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    SharedPreferencesUtil.getInstance(ModeIntroActivity.this).setUnlockStatus(mtype, true);
                    checkLockStatus();
                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {

                }

                @Override
                public void playShow(AdShowBean adShowBean) {

                }
            });
        } else if(id == R.id.btn_vip) {
            // After a successful payment the buttons are refreshed. The start button appears only
            // if LockUtil.checkUnLockStatus then reports this mode unlocked.
            CzVipManager.getInstance().openCzVipPage(new IOnPaySuccess() {
                @Override
                public void onSuccess() {
                    checkLockStatus();
                }
            });
        }
    }
}
