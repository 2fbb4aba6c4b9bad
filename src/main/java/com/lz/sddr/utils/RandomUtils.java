/*
 * Random integer helpers on Math.random; getRandom includes both ends, so getRandom(0,1) returns 0
 * or 1 and isRandom is a coin flip.
 */
package com.lz.sddr.utils;

public class RandomUtils{

    /**
     * 随机数
     * @param min
     * @param max
     * @return
     */
    public static int getRandom(int min, int max){
        return min+(int) (Math.random() * (max - min + 1));
    }

    /**
     * 随机开关
     */
    public static boolean isRandom(){
        int isRandom = getRandom(0,1);
        return isRandom == 0;
    }



}
