/*
 * Plain data holder for one hnt level: a level time stored as a long, three Integer lists, a mode
 * and the total step count. The setters store the given list references directly, so later changes
 * to a caller's list show through the getters. Every field stays null or zero until its setter
 * runs.
 */
package com.lz.sddr.bean;

import java.util.List;

public class HntLevelBean {

        private long levelTime ;
        private List<Integer> listTa1Data;
        private List<Integer> listTa2Data;
        private List<Integer> listTa3Data;
        private int mode ;
        ///一共多少步
        private int stepCnt ;

        public int getMode() {
                return mode;
        }

        public void setMode(int mode) {
                this.mode = mode;
        }

        public int getStepCnt() {
                return stepCnt;
        }

        public void setStepCnt(int stepCnt) {
                this.stepCnt = stepCnt;
        }

        public long getLevelTime() {
                return levelTime;
        }

        public void setLevelTime(long levelTime) {
                this.levelTime = levelTime;
        }

        public List<Integer> getListTa1Data() {
		return listTa1Data;
	}

	public void setListTa1Data(List<Integer> listTa1Data) {
		this.listTa1Data = listTa1Data;
	}

	public List<Integer> getListTa2Data() {
		return listTa2Data;
	}

	public void setListTa2Data(List<Integer> listTa2Data) {
		this.listTa2Data = listTa2Data;
	}

	public List<Integer> getListTa3Data() {
		return listTa3Data;
	}

	public void setListTa3Data(List<Integer> listTa3Data) {
		this.listTa3Data = listTa3Data;
	}

}
