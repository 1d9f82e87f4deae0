/*
 * Integer action codes for ChatRecordEntity's chat_action: 0 means none, search is 100, and the
 * other kinds run from 101 to 106, so every code is distinct.
 */
package com.mall.ai.Chat;

public class Constants_chat {

    //聊天返回数据 无
    public static final int  CHAT_ACTION_TYPE_NO=0;

    public static final int CHAT_ACTION_TYPE_1D=101;
    public static final int CHAT_ACTION_TYPE_2D=102;
    public static final int CHAT_ACTION_TYPE_3D=103;
    //店铺装修
    public static final int CHAT_ACTION_TYPE_DPZZ=104;
    //换材质
    public static final int CHAT_ACTION_TYPE_HCZZ=105;
    //穿搭分析
    public static final int CHAT_ACTION_TYPE_CCFX=106;


    //搜索商品
    public static final int CHAT_ACTION_TYPE_SEARCH=100;
}
