/*
 * Draws the header: trust and experience gauges, level number, gold amount and five fullness
 * icons. update reads trust, fullness, gold and level from the shared player data, takes
 * experience as a 0 to 1 argument, and eases each gauge toward its target so changes animate.
 * Gauges are drawn by cutting the texture width of screen characters 2 and 3.
 */
package jp.pritelor.game;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.app.base._PlayerData;

import jp.brironor.parts.Mes;
import jp.brironor.parts.MyNumber;

import lib.screen.ScreenParts;
import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

/**
 * ヘッダ
 * */
public class BarHeader {
	ScreenParts _screen=null;//スクリーン
	Mes _gold=null;//所持金
	MyNumber _lv=null;//レベル数字
	E2dCharcter[] _eat=null;//食欲バー
	/**
	 * Eased values shown on screen, each moving 10% of the way to its target per update.
	 */
	float _now_sinrai=0;
	float _now_onaka=0;
	float _now_exp=0;
	public BarHeader(RenderHelper gl)
	{
		_screen=new ScreenParts(gl,
				"scene/header_osewa.csv", 3000, 0, 0);
		_eat=new E2dCharcter[5];
		for(int i=0;i<_eat.length;i++)
		{
			E2dCharcter ch=new E2dCharcter(gl, true);
			ch.path("icon_manpuku3.png").x(430+i*40).y(60).zorder(2000).scalex(0.85f).scaley(0.85f);
			_eat[i]=ch;
		}
		_lv=new MyNumber(gl, 2600, 0);//レベル数字
		_gold=new Mes(gl,2600,-1,30,Paint.Align.RIGHT,15,0.0f,Typeface.DEFAULT_BOLD);
	}
	public void destroy()
	{
		_screen.destroy();
		_lv.destroy();
		_gold.destroy();
		for(E2dCharcter ch : _eat)ch.destroy();
	}
	/**
	 * exp is expected as a fraction from 0 to 1; it is clamped after easing.
	 */
	public void update(long nowTime,int touch,int tx,int ty,float exp)
	{
		
		_PlayerData pd=_PlayerData.instance();
		// Trust is scaled from 0..100 and fullness from 0..5 into fractions of 1.
		float sinrai=(pd._sinrai/100.0f);
		float onaka=(pd._onaka/5.0f);
		int gold=pd._gold;
		int lv=pd._level;
		//screen
		_screen.update(nowTime, touch, tx, ty);
		_now_sinrai+=(sinrai-_now_sinrai)*0.1f;
		_now_onaka+=(onaka-_now_onaka)*0.1f;
		_now_exp+=(exp-_now_exp)*0.1f;
		//信頼
		if(_now_sinrai<0)_now_sinrai=0;
		if(1<_now_sinrai)_now_sinrai=1;
		E2dCharcter ch=_screen.getChar(2);
		if(ch!=null){
			// texCut keeps the left _now_sinrai share of the texture width, so 0.5 shows half the
			// gauge.
			ch.texCut(0, 0,_now_sinrai,1);
		}
		//レベル経験値
		if(_now_exp<0)_now_exp=0;//レベル経験値
		if(1<_now_exp)_now_exp=1;//レベル経験値
		ch=_screen.getChar(3);
		if(ch!=null){
			ch.texCut(0, 0,_now_exp,1);
		}
		_lv.update(lv, 99, 32, 1.0f, false, false);
		//所持金
		_gold.setMes(""+gold+" G");
		_gold.setPos(615, 33);
		_gold.update(nowTime);
		//アイコンのあげ表示
		float threshold=0;float cnt=_now_onaka;
		for(E2dCharcter eat : _eat)
		{
			if(0.19f+threshold<=cnt){eat.path("icon_manpuku.png");}//あげ
			else if(0.09f+threshold<=cnt){eat.path("icon_manpuku2.png");}//ガマン
			else{eat.path("icon_manpuku3.png");}
			threshold+=0.20f;
		}
	}
	
	
}
