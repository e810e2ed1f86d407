package net.youmi.android.module.type;

/** 
 * 表明当前监听的类型
 */
public class ListenerType {
	/** 监听调用者积分发生变化 */
	public static final int POINTS_CHANGE = 1;
	/** 监听积分获得情况 */
	public static final int POINTS_EARN = 2;
	/** 监听全屏积分墙被关闭 */
	public static final int FULLSCREEN_OFFERWALL_CLOSE = 3;
	/** 监听Dialog式积分墙被关闭 */
	public static final int DIALOG_OFFERWALL_CLOSE = 4;
}
