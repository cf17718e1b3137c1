/*
 * Wraps one story step button near the screen bottom and turns its taps into a per-frame result:
 * update forwards the touch state to the button and returns 1 when it reports a tap, otherwise 0.
 * setEnable passes straight through to the button.
 */
package jp.pritelor.story;

import jp.brironor.parts.MyButton;

import lib.system.Texture.RenderHelper;
import lib.system.entry.BaseActivityParam;

public class BarStoryStepButton {
	//ストーリー進行ボタン
	private MyButton _button = null;
	//------------------------------------------------------------------------
	public BarStoryStepButton( RenderHelper screen){
		
		//-------------------------------------------
		
		int y = BaseActivityParam.instance().gameScreenH()-260;
		
		_button = new MyButton(screen, "btn_newstory.png", true, 320, y, 10, 1.0f);	
		_button.visible(true);
	}
	//------------------------------------------------------------------------
	public void destroy(){ 
		_button.destroy();
	}
	//------------------------------------------------------------------------
	public void setEnable(boolean enable){
		
		_button.enable(enable);
	}
	//------------------------------------------------------------------------
	public int update(long prevtime,int touch,int tch_x,int tch_y ){
		
		int stage = 0;
			//ストーリー進行ボタン
			_button.update(prevtime,touch,tch_x,tch_y);
			
			if(_button.chkTap()){
				_button.resetTap();
				stage = 1;
			}
			
			
		return stage;
		
	}

}
