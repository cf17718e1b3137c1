/*
 * Creates a comic header bar image pinned at the top-left corner (0,0) with z-order 100 and
 * releases it in destroy; update does nothing.
 */
package jp.pritelor.story;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

public class BarStoryHeader {

	//※上寄せ
	E2dCharcter _header = null;
	
	public BarStoryHeader( RenderHelper screen ){
		
		//--------------------------------------------------------------------
		
		_header = new E2dCharcter(screen, true);
		_header.path("header_comic_bar.png").x(0).y(0).zorder(100);
		
	}
	
	public void destroy(){
		
		_header.destroy();
	}
	
	public void update(long prevtime){
		
	}

}
