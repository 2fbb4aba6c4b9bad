package com.lz.sddr.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lz.sddr.R;
import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;
import com.lz.sddr.utils.StatusBarUtil.StatusBarUtils;
import com.lz.sddr.view.chuangkoushudu.ChuangKouShuDuGrid;
import java.util.List;

/**
 * Game screen for one level: grid cells, the nine note buttons with remaining counts, the skin
 * switch, a one-second tick and the replay of an action after a VIP purchase.
 */
public class ChuangKouShuDuLevelActivity extends BaseActivity {

	//全部的生成格子
	private List<ChuangKouShuDuGrid> mListGrid;
	//选中的
	private ChuangKouShuDuGrid mSelectedGrid;

	//填充笔迹的开关
	private boolean mBooleanBiJiOpenSwitch = false;

	//游戏界面 是否可点击
	private boolean mBooleanGameCanStartClick = false;

	private TextView mTextBiji,mTextCheXiao,mTextCaChu;
	private ImageView mImageCheXiao,mImageCaChu,mImageBiJi;

	//笔记按钮的父容器
	private FrameLayout mFrameLayoutBiJiBtns;

	//笔迹按钮上的TV
	private TextView mTextBiJiBtnOne,mTextBiJiBtnTwo,mTextBiJiBtnThree,mTextBiJiBtnFour,mTextBiJiBtnFive
			,mTextBiJiBtnSix,mTextBiJiBtnSeven,mTextBiJiBtnEight,mTextBiJiBtnNine;

	//笔迹按钮剩余数字TV
	private TextView mTextFillBtnOneRemain,mTextFillBtnTwoRemain,mTextFillBtnThreeRemain,mTextFillBtnFourRemain,mTextFillBtnFiveRemain
			,mTextFillBtnSixRemain,mTextFillBtnSevenRemain,mTextFillBtnEightRemain,mTextFillBtnNineRemain;

	//笔迹的背后点击层
	private View mViewClickFillNumBiJiOne,mViewClickFillNumBiJiTwo,mViewClickFillNumBiJiThree,mViewClickFillNumBiJiFour,mViewClickFillNumBiJiFive
			,mViewClickFillNumBiJiSix,mViewClickFillNumBiJiSeven,mViewClickFillNumBiJiEight,mViewClickFillNumBiJiNine;

	//游戏顶部标题
	private TextView mTextLevelNum;
	//下边状态文字
	private TextView mTextGameMode,mTextErrorText,mTextMaxErrorCnt,mTextSpentTime,mTextErrorCnt;
	private ImageView mImageTimeIcon,mImagePause;//暂停按钮背景
	//页面根布局
	private RelativeLayout mRelativeRoot;
	//图标
	private ImageView mImageBack,mImageSetting,mImageSelectSkin;
	//游戏背景色
	private FrameLayout mFrameGameBg;

	//vip充值后运行
	private Runnable mRunnableAfterCzVip;
	//vip充值后点击
	private View mViewClickAfterCzVip;

	//结束状态数据
	class LevelStatusData{
		/**
		 * Plain holder for the end-of-level figures; nothing here checks errorTimes against
		 * maxErrorTimes.
		 */
		private int errorTimes;
		private int maxErrorTimes;
		private long spendTime;

		public int getErrorTimes() {
			return errorTimes;
		}

		public void setErrorTimes(int errorTimes) {
			this.errorTimes = errorTimes;
		}

		public int getMaxErrorTimes() {
			return maxErrorTimes;
		}

		public void setMaxErrorTimes(int maxErrorTimes) {
			this.maxErrorTimes = maxErrorTimes;
		}

		public long getSpendTime() {
			return spendTime;
		}

		public void setSpendTime(long spendTime) {
			this.spendTime = spendTime;
		}
	}
	/**
	 * Plain holder for one cell's status, text, selection flag and list of shown notes.
	 */
	class GridData{
		private int status;
		private String text;
		private boolean isSelected;

		List<Integer> biJiShowList;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}

		public List<Integer> getBiJiShowList() {
			return biJiShowList;
		}

		public void setBiJiShowList(List<Integer> biJiShowList) {
			this.biJiShowList = biJiShowList;
		}
	}

	//检查显示笔迹按钮的状态
	public void checkShowBiJiBtnStatus(){
		// Nothing is repainted while notes are off; setSkinStatus calls this only when the switch
		// is on.
		if(!mBooleanBiJiOpenSwitch){
			//笔按钮未打开
			return ;
		}
		// Buttons keep their previous colours and clickability when no cell is selected.
		if(null == mSelectedGrid){
			//未选中格子
			return;
		}
		//禁用颜色
		int forbiddenColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
		//可用颜色
		int resumeColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);

		//判断皮肤颜色值赋值
		int skinType = SharedPreferencesUtil.getInstance(this).getSkinType();
		// Any skin type other than 0, 1 or 2 keeps the light colours set above.
		switch (skinType){
			case 0://浅色
				forbiddenColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_light);
				resumeColor = getResources().getColor(R.color.color_game_fillbiji_resume_light);
				break;
			case 1://豆沙绿
				forbiddenColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_eye);
				resumeColor = getResources().getColor(R.color.color_game_fillbiji_resume_eye);
				break;
			case 2://暗黑
				forbiddenColor = getResources().getColor(R.color.color_game_fillbiji_forbidden_night);
				resumeColor = getResources().getColor(R.color.color_game_fillbiji_resume_night);
				break;
		}

		// Cell statuses 0, 1 and 3 disable all nine note buttons. Any other status goes through
		// the remaining-count checks below.
		if(mSelectedGrid.getmIntGridStatus() == 0 || mSelectedGrid.getmIntGridStatus() == 1 || mSelectedGrid.getmIntGridStatus() == 3){
			//不是正常状态禁用
			mTextBiJiBtnOne.setTextColor(forbiddenColor);
			mTextBiJiBtnTwo.setTextColor(forbiddenColor);
			mTextBiJiBtnThree.setTextColor(forbiddenColor);
			mTextBiJiBtnFour.setTextColor(forbiddenColor);
			mTextBiJiBtnFive.setTextColor(forbiddenColor);
			mTextBiJiBtnSix.setTextColor(forbiddenColor);
			mTextBiJiBtnSeven.setTextColor(forbiddenColor);
			mTextBiJiBtnEight.setTextColor(forbiddenColor);
			mTextBiJiBtnNine.setTextColor(forbiddenColor);

			mViewClickFillNumBiJiOne.setClickable(false);
			mViewClickFillNumBiJiTwo.setClickable(false);
			mViewClickFillNumBiJiThree.setClickable(false);
			mViewClickFillNumBiJiFour.setClickable(false);
			mViewClickFillNumBiJiFive.setClickable(false);
			mViewClickFillNumBiJiSix.setClickable(false);
			mViewClickFillNumBiJiSeven.setClickable(false);
			mViewClickFillNumBiJiEight.setClickable(false);
			mViewClickFillNumBiJiNine.setClickable(false);
		}else {
			//判断剩余数字
			//判断笔按钮 剩余数字为0 的状态
			if(!TextUtils.isEmpty(mTextFillBtnOneRemain.getText().toString()) && Integer.parseInt(mTextFillBtnOneRemain.getText().toString()) > 0){
				mTextBiJiBtnOne.setTextColor(resumeColor);
				mViewClickFillNumBiJiOne.setClickable(true);
			}else {
				mTextBiJiBtnOne.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiOne.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnTwoRemain.getText().toString()) && Integer.parseInt(mTextFillBtnTwoRemain.getText().toString()) > 0){
				mTextBiJiBtnTwo.setTextColor(resumeColor);
				mViewClickFillNumBiJiTwo.setClickable(true);
			}else {
				mTextBiJiBtnTwo.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiTwo.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnThreeRemain.getText().toString()) && Integer.parseInt(mTextFillBtnThreeRemain.getText().toString()) > 0){
				mTextBiJiBtnThree.setTextColor(resumeColor);
				mViewClickFillNumBiJiThree.setClickable(true);
			}else {
				mTextBiJiBtnThree.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiThree.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnFourRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFourRemain.getText().toString()) > 0){
				mTextBiJiBtnFour.setTextColor(resumeColor);
				mViewClickFillNumBiJiFour.setClickable(true);
			}else {
				mTextBiJiBtnFour.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiFour.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnFiveRemain.getText().toString()) && Integer.parseInt(mTextFillBtnFiveRemain.getText().toString()) > 0){
				mTextBiJiBtnFive.setTextColor(resumeColor);
				mViewClickFillNumBiJiFive.setClickable(true);
			}else {
				mTextBiJiBtnFive.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiFive.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnSixRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSixRemain.getText().toString()) > 0){
				mTextBiJiBtnSix.setTextColor(resumeColor);
				mViewClickFillNumBiJiSix.setClickable(true);
			}else {
				mTextBiJiBtnSix.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiSix.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnSevenRemain.getText().toString()) && Integer.parseInt(mTextFillBtnSevenRemain.getText().toString()) > 0){
				mTextBiJiBtnSeven.setTextColor(resumeColor);
				mViewClickFillNumBiJiSeven.setClickable(true);
			}else {
				mTextBiJiBtnSeven.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiSeven.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnEightRemain.getText().toString()) && Integer.parseInt(mTextFillBtnEightRemain.getText().toString()) > 0){
				mTextBiJiBtnEight.setTextColor(resumeColor);
				mViewClickFillNumBiJiEight.setClickable(true);
			}else {
				mTextBiJiBtnEight.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiEight.setClickable(false);
			}
			if(!TextUtils.isEmpty(mTextFillBtnNineRemain.getText().toString()) && Integer.parseInt(mTextFillBtnNineRemain.getText().toString()) > 0){
				mTextBiJiBtnNine.setTextColor(resumeColor);
				mViewClickFillNumBiJiNine.setClickable(true);
			}else {
				mTextBiJiBtnNine.setTextColor(forbiddenColor);
				mViewClickFillNumBiJiNine.setClickable(false);
			}

			//判断显示状态笔迹
			for(TextView textView:mSelectedGrid.getmListTextBiJi()){
				String textStr = textView.getText().toString();
				if(textView.getVisibility() == View.VISIBLE){
					//可见笔迹显示 正常 可点击
					switch (Integer.parseInt(textStr)){
						case 1:{
							//1
							mTextBiJiBtnOne.setTextColor(resumeColor);
							mViewClickFillNumBiJiOne.setClickable(true);
							break;
						}
						case 2:{
							//2
							mTextBiJiBtnTwo.setTextColor(resumeColor);
							mViewClickFillNumBiJiTwo.setClickable(true);
							break;
						}
						case 3:{
							//3
							mTextBiJiBtnThree.setTextColor(resumeColor);
							mViewClickFillNumBiJiThree.setClickable(true);
							break;
						}
						case 4:{
							//4
							mTextBiJiBtnFour.setTextColor(resumeColor);
							mViewClickFillNumBiJiFour.setClickable(true);
							break;
						}
						case 5:{
							//5
							mTextBiJiBtnFive.setTextColor(resumeColor);
							mViewClickFillNumBiJiFive.setClickable(true);
							break;
						}
						case 6:{
							//6
							mTextBiJiBtnSix.setTextColor(resumeColor);
							mViewClickFillNumBiJiSix.setClickable(true);
							break;
						}
						case 7:{
							//7
							mTextBiJiBtnSeven.setTextColor(resumeColor);
							mViewClickFillNumBiJiSeven.setClickable(true);
							break;
						}
						case 8:{
							//8
							mTextBiJiBtnEight.setTextColor(resumeColor);
							mViewClickFillNumBiJiEight.setClickable(true);
							break;
						}
						case 9:{
							//9
							mTextBiJiBtnNine.setTextColor(resumeColor);
							mViewClickFillNumBiJiNine.setClickable(true);
							break;
						}
					}
				}
			}
		}
	}

	private void startAddGameTime(){
		if(null == mHandler){
			return;
		}
		// Clearing pending message 1 first keeps at most one tick queued, so repeated calls never
		// make time run faster. The next tick fires 1000 ms later.
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessageDelayed(1,1000);
	}
	private void cancleAddGameTime(){
		if(null == mHandler){
			return;
		}
		// Only removes the queued tick; the time already counted is left as it is.
		mHandler.removeMessages(1);
	}

	/**
	 * 皮肤切换
	 * @param type  0 白色 1 豆沙绿 2 暗黑
	 */
	private void setSkinStatus(int type){
		int currentSkinType = SharedPreferencesUtil.getInstance(this).getSkinType();
		// Picking the current skin again returns before any repaint.
		if(type == currentSkinType){
			//当前皮肤
			return;
		}
		// The type is saved before any repaint because checkShowBiJiBtnStatus, called below, reads
		// the stored skin type to pick its colours.
		SharedPreferencesUtil.getInstance(this).setSkinType(type);
		//跟着一起变颜色的
		setTiShiStatusUI();
		setQbbjStatusUI();

		// Light values are the defaults, so an unknown type paints the light skin. The type itself
		// is still stored.
		int colorBgLevelGame = getResources().getColor(R.color.color_bg_game_light);
		int colorGameLevel = getResources().getColor(R.color.color_game_mode_text_light);
		int colorGameTimeTV = getResources().getColor(R.color.color_game_error_cnt_light);
		int colorQiPanBg = getResources().getColor(R.color.color_game_qipan_light);
		int colorGridBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
		int iconDrableTime = R.mipmap.public_icon_time;
		int iconDrableTimeBtnPause = R.mipmap.public_btn_stop;
		int iconDrableTopBack = R.mipmap.public_btn_back1;
		int iconDrableTopSet = R.mipmap.public_btn_setting;
		int iconDrableTopMode = R.mipmap.top_modeicon_day;
		int iconDrablebiJiOn = R.mipmap.play_btn_bjon;
		int iconDrablebiJiOff = R.mipmap.play_btn_bjoff;

		switch (type){
			case 0:
				//白色
				StatusBarUtils.setStatusBarFontColor(this,true);
				colorBgLevelGame = getResources().getColor(R.color.color_bg_game_light);
				colorGameLevel = getResources().getColor(R.color.color_game_mode_text_light);
				colorGameTimeTV = getResources().getColor(R.color.color_game_error_cnt_light);
				colorQiPanBg = getResources().getColor(R.color.color_game_qipan_light);
				colorGridBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
				iconDrableTopMode = R.mipmap.top_modeicon_day;
				iconDrableTopBack = R.mipmap.public_btn_back1;
				iconDrableTopSet = R.mipmap.public_btn_setting;
				iconDrableTime = R.mipmap.public_icon_time;
				iconDrableTimeBtnPause = R.mipmap.public_btn_stop;

				iconDrablebiJiOn = R.mipmap.play_btn_bjon;
				iconDrablebiJiOff = R.mipmap.play_btn_bjoff;

				mImageCaChu.setImageResource(R.mipmap.play_btn_cancle);
				mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
				mImageCheXiao.setImageResource(R.mipmap.play_btn_back);
				mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));
				mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_light));

				colorGridBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_light);
				mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_light));
				break;
			case 1:
				//豆沙绿
				StatusBarUtils.setStatusBarFontColor(this,true);
				colorBgLevelGame = getResources().getColor(R.color.color_bg_game_eye);
				colorGameLevel = getResources().getColor(R.color.color_game_mode_text_eye);
				colorGameTimeTV = getResources().getColor(R.color.color_game_error_cnt_eye);
				iconDrableTime = R.mipmap.public_icon_time_hy;
				iconDrableTimeBtnPause = R.mipmap.public_btn_stop_hy;
				colorQiPanBg = getResources().getColor(R.color.color_game_qipan_eye);
				iconDrableTopMode = R.mipmap.top_modeicon_eyepng;
				iconDrableTopBack = R.mipmap.public_btn_back1_hy;
				iconDrableTopSet = R.mipmap.public_btn_setting_hy;

				mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_hy);
				mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
				mImageCheXiao.setImageResource(R.mipmap.play_btn_back_hy);
				mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
				mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_eye));
				iconDrablebiJiOn = R.mipmap.play_btn_bjon_hy;
				iconDrablebiJiOff = R.mipmap.play_btn_bjoff_hy;
				colorGridBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_eye);
				mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_eye));
				break;
			case 2:
				//暗黑
				StatusBarUtils.setStatusBarFontColor(this,false);
				colorBgLevelGame = getResources().getColor(R.color.color_bg_game_night);
				colorGameLevel = getResources().getColor(R.color.color_game_mode_text_night);
				colorGameTimeTV = getResources().getColor(R.color.color_game_error_cnt_night);
				iconDrableTime = R.mipmap.public_icon_time_night;
				iconDrableTimeBtnPause = R.mipmap.public_btn_stop_night;
				colorQiPanBg = getResources().getColor(R.color.color_game_qipan_night);
				iconDrableTopMode = R.mipmap.top_modeicon_night;
				iconDrableTopBack = R.mipmap.public_btn_back1_night;
				iconDrableTopSet = R.mipmap.public_btn_setting_night;
				mImageCaChu.setImageResource(R.mipmap.play_btn_cancle_night);
				mTextCaChu.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
				mImageCheXiao.setImageResource(R.mipmap.play_btn_back_night);
				mTextCheXiao.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
				mTextBiji.setTextColor(getResources().getColor(R.color.color_game_allbiji_night));
				iconDrablebiJiOn = R.mipmap.play_btn_bjon_night;
				iconDrablebiJiOff = R.mipmap.play_btn_bjoff_night;
				colorGridBiJi = getResources().getColor(R.color.color_game_gridtext_biji_normal_night);
				mTextLevelNum.setTextColor(getResources().getColor(R.color.color_game_title_night));
				break;
		}
		//必须改变的
		mRelativeRoot.setBackgroundColor(colorBgLevelGame);
		mImageSelectSkin.setImageResource(iconDrableTopMode);
		mImageBack.setImageResource(iconDrableTopBack);
		mImageSetting.setImageResource(iconDrableTopSet);

		mTextGameMode.setTextColor(colorGameLevel);
		mTextErrorText.setTextColor(colorGameLevel);
		mTextMaxErrorCnt.setTextColor(colorGameLevel);
		mTextSpentTime.setTextColor(colorGameLevel);

		mTextErrorCnt.setTextColor(colorGameTimeTV);

		mImageTimeIcon.setImageResource(iconDrableTime);
		mImagePause.setImageResource(iconDrableTimeBtnPause);
		mFrameGameBg.setBackgroundColor(colorQiPanBg);

		// The note buttons are shown or hidden again here because their icons and colours depend
		// on the skin.
		if(mBooleanBiJiOpenSwitch){
			mFrameLayoutBiJiBtns.setVisibility(View.VISIBLE);
			mImageBiJi.setImageResource(iconDrablebiJiOn);

			//笔按钮的判断
			checkShowBiJiBtnStatus();
		}else {
			//笔迹按钮消失
			mFrameLayoutBiJiBtns.setVisibility(View.INVISIBLE);
			mImageBiJi.setImageResource(iconDrablebiJiOff);
		}

		// mListGrid must be filled before a skin change. Setting each cell's own status again
		// repaints it in the new skin without changing its state.
		for(ChuangKouShuDuGrid grid:mListGrid){
			grid.setGridStatus(grid.getmIntGridStatus());
			List<TextView> biJiList = grid.getmListTextBiJi();
			if(null != biJiList){
				for(TextView textView:biJiList){
					// Only visible notes are recoloured. Hidden ones keep the old colour until
					// something else repaints them. "#00000000" has alpha 0, so the note
					// background becomes transparent.
					if(textView.getVisibility() == View.VISIBLE){
						textView.setTextColor(colorGridBiJi);
						textView.setBackgroundColor(Color.parseColor("#00000000"));
					}

				}
			}
		}
		// Clicks are let through for the replayed click on the selected cell so it repaints with
		// the new skin. The flag is left false afterwards whatever it was before.
		if(null != mSelectedGrid){
			mBooleanGameCanStartClick = true;
			mSelectedGrid.getMyClickCallBack().oneClick();
			mBooleanGameCanStartClick = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result carries no Intent and is ignored, so pending actions stay
		// queued.
		if(null == data){
			return;
		}
		// Only request code 1 with RESULT_OK and a true "paysuccess" extra replays the saved
		// actions.
		if(1 == requestCode && RESULT_OK == resultCode){
			if(data.getBooleanExtra("paysuccess",false)){
				//判断回调
				if(null != mViewClickAfterCzVip){
					// The saved view is clicked before the saved Runnable runs. Each is cleared
					// after use, so a later result cannot replay it again.
					mViewClickAfterCzVip.performClick();
					mViewClickAfterCzVip = null;
				}
				if(null != mRunnableAfterCzVip){
					mRunnableAfterCzVip.run();
					mRunnableAfterCzVip = null;
				}
			}
		}
	}
}
