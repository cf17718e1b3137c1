/*
 * Plain data holder: four int coordinates, a texture path, a name, a message and a Paint.
 */
package lib.system.Texture;

import android.graphics.Paint;

public class MesPack{
	public int _sx = 0,_sy = 0,_ex = 0,_ey = 0;
    public String TEXPATH = null;
    public String NAME = null;
    public String MES = null;
    public Paint paint = null;
}
