/*
 * Holds game feature switches as public static fields that any code can change, and setSwitches
 * joins their current values into one space-separated string in a fixed order, caching it in
 * gameAllSwitches.
 */
package hfaw.privino.allConfig;

public class GameSwitches {
    //是否显示广告logo
    public static int getLogoEnabled = 0;
    //是否开启更多游戏
    public static int getMoreGameEnabled = 1;
    //是否开启0元支付
    public static int getdx0_1Enabled = 1;

    //是否自动弹出广告
    public static int getAutoPopupEnabled=1;
    //是否开启全屏支付
    public static int getFulScnTouchEnabled=1;
    //一级确认框按钮类型
    public static int getConfirmButtonType=0;
    //是否开启二级确认框直接弹出支付
    public static int getSecConfirmChargePop=0;
    //UI是否启用高斯模糊background
    public static int getUIIsblurring=0;

    public static int getCallDXWithPopupUI = 0;

    public static int getxxMode = 1;
    public static int getPopupAD = 1;

    //UI颜色
    public static long uiColor = 0x11888888L;
    //是否开启打信令
    public static int dxControl = 0;

    //是否显示暂停UI
    public static int pauseEnabled = 0;
    
    public static int settingEnabled = 1;

    public static int rate5StarEnabled = 1;
    /**
     * Not part of the string built by setSwitches.
     */
    public static String GAME_ID = "xxx";

    //结束页复活逻辑
    public static int ADorGold_relive = 0;

    public static String gameAllSwitches="";
    // 将所有开关值以空格分隔拼接成一个字符串
    public static String setSwitches() {
        // Reset first so repeated calls replace the previous result rather than append to it.
        gameAllSwitches = "";
        // Seventeen values in fixed order, so a reader must split on spaces and go by position;
        // uiColor appears in decimal, so 0x11888888 is written as 294160520.
        gameAllSwitches += getLogoEnabled + " " + getMoreGameEnabled + " " + getdx0_1Enabled +
                " " + getAutoPopupEnabled+ " " + getFulScnTouchEnabled+ " " + getConfirmButtonType+
                " " + getSecConfirmChargePop+ " " + getUIIsblurring+ " " + getCallDXWithPopupUI+
                " " + getxxMode+ " " + getPopupAD + " " + uiColor + " " + dxControl + " " + pauseEnabled +
                " " + settingEnabled + " " + rate5StarEnabled+ " " + ADorGold_relive;
    return gameAllSwitches;
    }
    }
