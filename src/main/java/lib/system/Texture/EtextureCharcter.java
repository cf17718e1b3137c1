package lib.system.Texture;

/**
 * A named region of a texture (its path and rectangle corners) and how many requests hold it.
 */
public class EtextureCharcter {
	String _path = null;
	String _name = null;
	/**
	 * Start and end corners of the region, all 0 until set.
	 */
	int _sx = 0, _sy = 0, _ex = 0, _ey = 0;
	int _createCntChar = 0;
}
