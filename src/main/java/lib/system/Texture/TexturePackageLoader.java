package lib.system.Texture;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

import lib.system.core.MyLogWriter;
import lib.system.entry.UtilWithConext;

/**
 * Loads a texture package from the assets: an XML file whose tex elements each name one sprite
 * and where it lies, e.g. &lt;tex name="coin.png" texpath="coin.png" sx="0" sy="0" w="0" h="0"/&gt;
 * (texpath defaults to name, the numbers to 0; w or h 0 is the whole image). With create true
 * every sprite is requested from TextureManager at once; destroy() releases them again.
 */
public class TexturePackageLoader {
	private final ArrayList<TEXINFO> _list = new ArrayList<TEXINFO>();
	private boolean _created = false;

	public TexturePackageLoader(String xml, boolean create) {
		try {
			InputStream is = UtilWithConext.loadFromAssets(xml, false);
			if (is != null) {
				try {
					XmlPullParser parser = Xml.newPullParser();
					parser.setInput(is, "UTF-8");
					for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
						if (ev == XmlPullParser.START_TAG && "tex".equals(parser.getName())) {
							TEXINFO ti = new TEXINFO();
							ti.name = parser.getAttributeValue(null, "name");
							String texpath = parser.getAttributeValue(null, "texpath");
							ti.texpath = (texpath != null) ? texpath : ti.name;
							ti.sx = number(parser, "sx");
							ti.sy = number(parser, "sy");
							ti.w = number(parser, "w");
							ti.h = number(parser, "h");
							_list.add(ti);
						}
					}
				} finally {
					// Closed in finally, so a parse error still releases the asset stream.
					is.close();
				}
			}
		} catch (Exception e) {
			// Any failure, including a non-numeric attribute, is only logged. The tex elements
			// read before it stay in the list and are still created.
			MyLogWriter.expLog(e);
		}
		if (create) {
			for (TEXINFO ti : _list) {
				TextureManager.instance().createTexture(ti);
			}
			// Set only when create is true, so destroy() deletes nothing otherwise.
			_created = true;
		}
	}

	private static int number(XmlPullParser parser, String attr) {
		String v = parser.getAttributeValue(null, attr);
		return (v != null) ? Integer.parseInt(v) : 0;
	}

	public void destroy() {
		if (_created) {
			for (TEXINFO ti : _list) {
				TextureManager.instance().deleteTexture(ti.name);
			}
			// Cleared so that a second destroy() does not delete the same names again.
			_created = false;
		}
	}
}
