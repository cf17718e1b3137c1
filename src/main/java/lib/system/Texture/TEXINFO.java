/*
 * Package-private record of four ints plus two strings defaulting to empty.
 */
package lib.system.Texture;

public class TEXINFO{
	int sx, sy, w, h;
	String texpath = "", name = "";
}
