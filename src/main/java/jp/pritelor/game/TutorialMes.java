/*
 * Drives tutorial overlays for three scripted lessons, selected by a type and step set from
 * outside through setStep. On each update the type and step decide what is shown: a dimmed
 * backdrop with a message window and confirm button, a bobbing arrow pointing at a screen spot, or
 * nothing. update also returns whether the caller should hold back its own touch handling. Message
 * text comes from the tutorial script looked up by key, with '$' turned into line breaks.
 */
package jp.pritelor.game;

import android.graphics.Paint;

import com.app.base.Global;

import jp.brironor.parts.Mes;
import jp.pritelor.script.ScriptDatatutorial;

import lib.system.Texture.E2dButton;
import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.entry.Util;

public class TutorialMes
{
	private E2dCharcter _black = null;
	private E2dCharcter _window = null;
	private E2dButton _button = null;
	private E2dCharcter _arrow = null;
	private Mes _mes = null;
	
	/**
	 * 1 = give meal, 2 = wash land, 3 = make meal, as handled in update.
	 */
	private int _type = 0;			// チュートリアルの種類
	/**
	 * 0 means idle. Only setStep changes it; this class never advances it.
	 */
	private int _step = 0;			// 種類別のステップ
	
	public TutorialMes(RenderHelper screen)
	{
		_black = new E2dCharcter(screen,false);
		_black
			.x(0).y(0).w(640).h(1136)
			.alpha(100).zorder(400)
			.path("black.png");
		_window = new E2dCharcter(screen,false);
		_window
			.center(true).x(320).y(500).zorder(399)
			.path("tutrial_popup.png");
		_arrow = new E2dCharcter(screen,false);
		_arrow
			.zorder(400)
			.path("tutrial_yajirusi.png")
			.center(true).scalex(0.5f).scaley(0.5f);
		// Confirm button; its tap is what update passes back through res on message steps.
		_button = new E2dButton(screen,"food_btn_yes.png",true,320,600,398,1.0f);
		_mes = new Mes(screen,397,0xff422521,32,Paint.Align.CENTER, 16, 0.0f);
		
	}
	
	
	public void destroy()
	{
		Util.remove(_black);
		Util.remove(_window);
		Util.remove(_arrow);
		Util.remove(_mes);
		Util.remove(_button);
	}
	
	/**
	 * @return false=タッチ処理を手動で行う、true=タッチ処理を抑止する
	 */
	public boolean update( long now ,int touch ,int tx ,int ty )
	{
		boolean res = false;
		
		_mes.update(now);
		_button.update(now,touch,tx,ty);
		
		// The tap is consumed here on every step, even ones that ignore it, so it cannot carry
		// over into a later step.
		if(_button.chkTap())
		{
			_button.resetTap();
			res = true;
		}
		
		// Both type and step must be nonzero to show anything. If either is zero, the else branch
		// clears the overlay.
		if(_step!=0 && _type != 0)
		{
			// 料理を与える
			if(1==_type)
			{
				final ScriptDatatutorial.DATA data = Global._script._tutorial.search("give_meal");
				// Message steps return res, so the caller sees true only on the frame the confirm
				// button was tapped, which is its cue to set the next step.
				if( 1==_step )
				{
					if(data!=null)
					{
						final String mes = data.startcomment.replaceAll("\\$","\n");
						_mes.setMes( mes );
						_mes.setPos(320, 400);
					}
					_arrow.visible(false);
					_black.visible(true);
					_window.visible(true);
					_button.enable(true);
					return res;
				}
				if( 2==_step )
				{
					_arrow.visible(true);
					// The arrow bobs 20 pixels up and down around y 700. Since now is in
					// milliseconds, one full swing takes about 6.3 seconds.
					_arrow.x(110).y(700+(int)(Math.sin(now/1000.0f)*20));
					_black.visible(false);
					_window.visible(false);
					_mes.setMes("");
					_button.enable(false);
					// Arrow steps return true whether or not anything was tapped.
					return true;
				}
				if( 3==_step )
				{
					_arrow.visible(false);
					_black.visible(false);
					_window.visible(false);
					_mes.setMes("");
					_button.enable(false);
					return true;
				}
				if( 4==_step )
				{
					if(data!=null)
					{
						final String mes = data.endcomment.replaceAll("\\$","\n");
						_mes.setMes( mes );
						_mes.setPos(320, 400);
					}
					_arrow.visible(false);
					_black.visible(true);
					_window.visible(true);
					_button.enable(true);
					return res;
				}
			}
			// 土地を洗う
			if(2==_type)
			{
				final ScriptDatatutorial.DATA data = Global._script._tutorial.search("wash_clean");
				if( 1==_step )
				{
					if(data!=null)
					{
						final String mes = data.startcomment.replaceAll("\\$","\n");
						_mes.setMes( mes );
						_mes.setPos(320, 400);
					}
					_arrow.visible(false);
					_black.visible(true);
					_window.visible(true);
					_button.enable(true);
					return res;
				}
				if( 2==_step )
				{
					_arrow.visible(true);
					_arrow.x(55).y(590+(int)(Math.sin(now/1000.0f)*20));
					_black.visible(false);
					_window.visible(false);
					_mes.setMes("");
					_button.enable(false);
					return true;
				}
				if( 4==_step )
				{
					_arrow.visible(true);
					_arrow.x(585).y(590+(int)(Math.sin(now/1000.0f)*20));
					_black.visible(false);
					_window.visible(false);
					_mes.setMes("");
					_button.enable(false);
					return true;
				}
				// Steps 3, 5 and 6 are silent waiting steps: nothing is drawn and touch is held
				// back.
				if( 3==_step || 5==_step || 6==_step)
				{
					_arrow.visible(false);
					_black.visible(false);
					_window.visible(false);
					_mes.setMes("");
					_button.enable(false);
					return true;
				}
				if( 7==_step )
				{
					if(data!=null)
					{
						final String mes = data.endcomment.replaceAll("\\$","\n");
						_mes.setMes( mes );
						_mes.setPos(320, 400);
					}
					_arrow.visible(false);
					_black.visible(true);
					_window.visible(true);
					_button.enable(true);
					return res;
				}
			}
			// 料理を作る
			if(3==_type)
			{
				final ScriptDatatutorial.DATA data = Global._script._tutorial.search("make_meal");
				if( 1==_step )
				{
					if(data!=null)
					{
						final String mes = data.startcomment.replaceAll("\\$","\n");
						_mes.setMes( mes );
						_mes.setPos(320, 400);
					}
					_arrow.visible(false);
					_black.visible(true);
					_window.visible(true);
					_button.enable(true);
					return res;
				}
				if( 2==_step )
				{
					_arrow.visible(true);
					_arrow.x(245).y(700+(int)(Math.sin(now/1000.0f)*20));
					_black.visible(false);
					_window.visible(false);
					_mes.setMes("");
					_button.enable(false);
					return true;
				}
				if( 3==_step )
				{
					_arrow.visible(false);
					_black.visible(false);
					_window.visible(false);
					_mes.setMes("");
					_button.enable(false);
					return true;
				}
				if( 4==_step )
				{
					if(data!=null)
					{
						final String mes = data.endcomment.replaceAll("\\$","\n");
						_mes.setMes( mes );
						_mes.setPos(320, 400);
					}
					_arrow.visible(false);
					_black.visible(true);
					_window.visible(true);
					_button.enable(true);
					return res;
				}
			}
			// Reached only when the type or step matches no branch above. Nothing visible changes
			// and the result is false.
			res = false;
		}
		else
		{
			_black.visible(false);
			_window.visible(false);
			_button.enable(false);
			_mes.setMes("");
			// Outside a tutorial the overlay is cleared and the result is true.
			res = true;
		}
		
		return res;
	}
	
	/**
	 * チュートリアルウインドウを表示しているか
	 */
	public boolean isVisible()
	{
		// Shows the state left by the last update: the window is visible only after a message
		// step.
		return _window.visible();
	}
	
	/**
	 * チュートリアルの途中か
	 */
	public boolean isTutorial()
	{
		// True if either value is nonzero, whereas update needs both to be nonzero before it shows
		// anything.
		return (_step!=0 || _type != 0);
	}
	
	/**
	 * Takes effect on the next update call.
	 */
	public void setStep(int type,int step)
	{
		_type = type;
		_step = step;
	}
}
