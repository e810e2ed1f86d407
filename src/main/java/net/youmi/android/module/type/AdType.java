package net.youmi.android.module.type;

/**
 * 表明当前展现的广告类型 
 */
public class AdType {
	/** 积分墙 */
	public static final int OFFERWALL = 1;
	/** 弹出式积分墙 */
	public static final int OFFERWALL_DIALOG = 2;
}
