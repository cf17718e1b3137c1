/*
 * Holds the color, size, typeface and alignment that MessagePacket copies into its Paint.
 */
package lib.system.core;

import android.graphics.Paint;
import android.graphics.Typeface;

public class MessageFont {
	public int color;
	public int textSize;
	public Paint.Align textAlign;
	public Typeface typeface;
	public MessageFont ( int color,int textSize,Typeface typeface ,Paint.Align textAlign) {
		this.color = color;
		this.textSize = textSize;
		this.typeface = typeface; 
		this.textAlign = textAlign;
	}
}
