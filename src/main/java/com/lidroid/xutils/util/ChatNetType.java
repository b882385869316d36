/*
 * Holds the four chat-type names used as keys for message counters.
 */
package com.lidroid.xutils.util;

//聊天的类型
public interface ChatNetType {
	public final String ImgTYpe="ImgTYpe";
	public final String textTYpe="textTYpe";
	public final String VideoType="VideoType";
	public final String AudioType="AudioType";
}
