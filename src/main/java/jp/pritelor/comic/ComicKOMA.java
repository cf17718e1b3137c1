/*
 * Shows one of four numbered comic images for a story step on top of a shared frame image. The
 * constructor loads the frame and all four images as textures and places the frame. Each update
 * call then switches the comic sprite to one of those images. destroy deletes the same five
 * texture names, so it must be called on the same instance that loaded them.
 */
package jp.pritelor.comic;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.Texture.TextureManager;

/**
 * 漫画生成
 * */
public class ComicKOMA {
	/**
	 * Sprite that shows the current comic image; it stays unassigned until the first update call.
	 */
	E2dCharcter _comic=null;
	E2dCharcter _waku=null;//途中でインスタンスをnullにしないようにする
	int _storyStep=0;
	public ComicKOMA(RenderHelper gl,int storyStep)
	{
		_storyStep=storyStep;
		_comic=new E2dCharcter(gl, true);
		_waku=new E2dCharcter(gl, true);
		// The paths end in _1 to _4; update builds the same pattern, so only ids 1 to 4 name a
		// loaded texture.
		String comic_1="comic/comic"+_storyStep+"_1.jpg";
		String comic_2="comic/comic"+_storyStep+"_2.jpg";
		String comic_3="comic/comic"+_storyStep+"_3.jpg";
		String comic_4="comic/comic"+_storyStep+"_4.jpg";

		TextureManager tm=TextureManager.instance();

		tm.createTexture("comic/comic_frame.png");
		tm.createTexture(comic_1);
		tm.createTexture(comic_2);
		tm.createTexture(comic_3);
		tm.createTexture(comic_4);

		// Frame sits at zorder 1000, below the comic image that update places at 2000.
		_waku.path("comic/comic_frame.png").x(320).y(450).center(true).zorder(1000);
	}
	public void destroy()
	{	
		// Rebuilds the paths from _storyStep, so the five deleted names match the ones the
		// constructor loaded.
		String comic_1="comic/comic"+_storyStep+"_1.jpg";
		String comic_2="comic/comic"+_storyStep+"_2.jpg";
		String comic_3="comic/comic"+_storyStep+"_3.jpg";
		String comic_4="comic/comic"+_storyStep+"_4.jpg";
		TextureManager tm=TextureManager.instance();

		tm.deleteTexture("comic/comic_frame.png");
		tm.deleteTexture(comic_1);
		tm.deleteTexture(comic_2);
		tm.deleteTexture(comic_3);
		tm.deleteTexture(comic_4);
		_comic.destroy();
		_waku.destroy();
	}

	/**
	 * For example, id 2 at step 3 selects "comic/comic3_2.jpg". Both the image and the frame are
	 * shrunk to 0.9 and centred on the same point, so they stay lined up.
	 */
	public void update(int id)
	{
		String str="comic/comic"+_storyStep+"_"+id+".jpg";
		_comic.path(str).x(320).y(450).visible(true).center(true).zorder(2000);
		_comic.scalex(0.9f);
		_comic.scaley(0.9f);
		_waku.scalex(0.9f);
		_waku.scaley(0.9f);
	}
}
