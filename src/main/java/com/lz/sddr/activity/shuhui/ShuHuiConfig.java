/*
 * Holds the two board-mode strings that the puzzle activity stores and sends to the server.
 */
package com.lz.sddr.activity.shuhui;

public class ShuHuiConfig {

    public static class MType{
        //jingdian 经典数回
        public static final String jingdian = "jingdian";
        //fengwo   蜂窝数回
        public static final String fengwo = "fengwo";
    }

}
