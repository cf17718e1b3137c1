package lib.system.Texture;

import java.util.HashMap;

/**
 * Gives each texture or region name one stable id, counting from 1: 0 is the texture cache's
 * empty value and -1 means no texture.
 */
public class EtexManageID {
	private static final HashMap<String, Integer> _ids = new HashMap<String, Integer>();

	public static synchronized int path2Manageid(String path) {
		Integer id = _ids.get(path);
		if (id == null) {
			// Ids are never removed, so size()+1 is always unused: the third new path gets 3.
			id = _ids.size() + 1;
			_ids.put(path, id);
		}
		return id;
	}
}
