package lib.system.Texture;

/**
 * One GL texture: its id, image and padded power-of-two sizes, filter, the request that made it
 * and how many regions use it.
 */
public class Etexture {
	/**
	 * Starts at -1, the value that means no texture.
	 */
	int _texid = -1;
	boolean _filter = true;
	MesPack _pack = null;
	int _createCnt = 0;
	int _width = 0, _height = 0;
	int _sizex = 0, _sizey = 0;
}
