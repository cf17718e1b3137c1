/*
 * Loads one background image picked by index, creates its texture through the shared texture
 * manager and shows it as a sprite at the origin. destroy releases that sprite and then deletes
 * the same texture by its stored file name.
 */
package jp.brironor.parts;

import lib.system.Texture.RenderHelper;
import lib.system.Texture.TextureManager;

//--------------------------------------------------------------------------------------------------
/**
 * 背景.
 */
//--------------------------------------------------------------------------------------------------
public class Background {
	SimpleCharacter _back = null;
	String _file = null;
	//----------------------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 */
	//----------------------------------------------------------------------------------------------
	public Background(RenderHelper screen, int scene) {
		// The scene argument indexes this table; for example, scene 3 picks "bg_game.png".
		String[] files = {
				"bg_70black.png",
				"bg_comic.png",
				"bg_comic_page.png",
				"bg_game.png",
				"bg_white.png",
				"bg_zukan1.png",
				"bg_zukan2.png",
				"food_bg_foodf.png",
				"shuka_bg.png",
		};
		if (scene < files.length) {
			_file = files[scene];
			// The texture is created before the sprite, which then refers to it by the same file
			// name.
			TextureManager.instance().createTexture(_file);
			_back = new SimpleCharacter(screen, _file, 0, 0, false);
		} else {
			new RuntimeException("Background_Create_error ");
		}
	}
	/**
	 * Call this only after a construction that picked a file, since _back and _file stay null
	 * otherwise.
	 */
	public void destroy() {
		_back.destroy();
		TextureManager.instance().deleteTexture(_file);
	}

}
