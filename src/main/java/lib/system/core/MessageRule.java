/*
 * Layout settings for MessagePacket: the characters per line before a wrap, plus factors scaling
 * character width and height into the steps.
 */
package lib.system.core;

public class MessageRule {
	public int  oneLineCharNum = 0xF;
	public float charPadding = 1;
	public float linePadding = 1;

	public MessageRule ( int oneLineCharNum,float charPadding,float linePadding ) {
		this.oneLineCharNum = oneLineCharNum;
		this.charPadding = charPadding;
		this.linePadding = linePadding;
	}
}
