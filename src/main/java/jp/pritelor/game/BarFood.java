/*
 * Draws a scrolling bar of eight food buttons that fades in and out and reports which food the
 * player picks. update eases the alpha, follows horizontal drags inside the bar to switch between
 * two pages, and lays the buttons out from the eased scroll offset. It reads ownership and counts
 * from the shared player data and returns the chosen food number, or 0. visible only sets the fade
 * target that update then works toward.
 */
package jp.pritelor.game;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.app.base._PlayerData;

import jp.brironor.parts.Mes;
import jp.brironor.parts.MyButton;

import lib.screen.ScreenParts;
import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.entry.BaseActivityParam;

/**
 * 食事を選択
 * */
public class BarFood {
	ScreenParts _screen=null;//スクリーン
	MyButton[] _foods=null;//食事ボタン
	E2dCharcter[] _foodsTag=null;//あげ、持ってるタグ
	Mes[] _foodCnt=null;//食事の個数
	/**
	 * Page index, kept at 0 or 1 by swipes; each page is 565 px wide in the layout.
	 */
	int _page=0;
	int _lastPage=0;
	/**
	 * Eased horizontal scroll offset in pixels, subtracted from every button's x.
	 */
	int _px=0;
	boolean _visible=false;//表示非表示
	float _alpha=0;//バーの透明アルファ
	/**
	 * _tx is the x where a drag began, with 0 meaning no drag; _tpx is the current drag distance.
	 */
	float _tpx=0;//タッチ追従用
	float _tx=0;
	/**
	 * Time of the last swipe page turn; taps within 200 ms of it are ignored so a swipe is not
	 * read as a pick.
	 */
	long _twait=0;//スクロールの余韻タイム
	public BarFood(RenderHelper gl)
	{
		int y=BaseActivityParam.instance().gameScreenH()-335;
		_screen=new ScreenParts(gl,
				"scene/food_bg_tane.csv", 3000, 0, y);
		//食事ページ切り替えボタン
		_screen.getButton(2).zorder(1000);
		_screen.getButton(3).zorder(1000);
		// The eight slots map to food numbers 1 to 8 in the player's food state.
		_foods=new MyButton[8];
		_foodsTag=new E2dCharcter[8];
		_foodCnt=new Mes[8];
		for(int i=0;i<_foods.length;i++)
		{
			_foods[i]=new MyButton(gl,"",false,0,0,2999,0.35f);
			E2dCharcter has=new E2dCharcter(gl,false);
			has.path("food_have.png").zorder(2998);
			_foodsTag[i]=has;
			_foodCnt[i]=new Mes(gl,2997,-1,25,Paint.Align.CENTER,20,0.0f,Typeface.DEFAULT_BOLD);
			
		}
	}
	public void destroy()
	{
		int cnt=_foods.length;
		for(int i=0;i<cnt;i++)
		{
			_foods[i].destroy();
			_foodsTag[i].destroy();
			_foodCnt[i].destroy();
		}
		_foods=null;
		_screen.destroy();
	}

	/**
	 * Returns the number of a food tapped while the player holds at least one, otherwise 0.
	 */
	public int update(long nowTime,int touch,int tx,int ty)
	{
		_PlayerData pd=_PlayerData.instance();
		int ret=0;
		//アルファアニメーション
		if(_visible)_alpha+=(1-_alpha)*0.1f;
		else _alpha+=(0-_alpha)*0.1f;
		int alphaInt=(int) (_alpha*255);

		_screen.visible(true);//バーを表示
		_screen.alpha(alphaInt);//アルファで透明化制御
		int rangeMi=_screen.getChar(1).y();
		int rangeMa=rangeMi+100;
		// A press starts a drag only inside a 100 px band starting at the y of screen character 1;
		// a press elsewhere clears _tx so moves are ignored.
		if(1==touch)
		{
			if(rangeMi<=ty && ty<=rangeMa){
				_tx=tx;
			}
			else{
				_tx=0;
			}
		}
		if(0!=touch && 0!=_tx){
			_tpx=tx-_tx;
		}
		else if(0==touch)
		{
			// On release, a drag of 40 px or more turns one page, left for next and right for
			// previous, clamped to pages 0 and 1.
			if(_tpx<=-40){
				_tpx=0;_tx=0;_twait=nowTime;
				_page++;
				if(1<_page)_page=1;
			}
			if(40<=_tpx){
				_tpx=0;_tx=0;_twait=nowTime;
				_page--;
				if(_page<0)_page=0;
			}
			// A shorter drag turns no page, and the bar goes back to its page position.
			_tpx=0;
		}
		if(_lastPage!=_page){
			_lastPage=_page;
		}
		// Target offset is page*565 minus the live drag, so the bar follows the finger; _px then
		// closes half the gap each call.
		int nx= (int) ((_lastPage*565)-_tpx);
		
		_px+=(nx-_px)*0.5;
		int cnt=_foods.length;
		for(int i=0;i<cnt;i++){
			boolean isTap=_visible;
			// For example, on page 1 with _px at 565, slot 4 lands at 4*140+50-565 = 45.
			int bx=(i*140)+50-_px;
			int by=BaseActivityParam.instance().gameScreenH()-340;
			MyButton bt=_foods[i];
			Mes num=_foodCnt[i];
			E2dCharcter has=_foodsTag[i];
			int foodNo=i+1;
			_PlayerData.Foods f=pd._foodstate[foodNo];
			boolean haveFood=f._haveFood;
			int foodCnt=f._foodCnt;
			has.x(bx+15).y(by+100);
			has.alpha(bt.alpha());
			bt.update(nowTime, touch, tx, ty);
			if(haveFood)
			{
				bt.path("img_store_0"+(foodNo)+".png");
				if(bt.chkTap())
				{
					bt.resetTap();
					// Only buttons fully on the bar (x from 30 to 600) accept a pick, so a
					// half-hidden button can't be chosen.
					if(30<=bx && bx<=600 && 200<=(nowTime-_twait)){
						//食事あげ確認。
						if(1<=foodCnt)
						{
							ret=foodNo;//食事あげ行う
						}
					}
				}
				//色
				bt.enable(isTap);
				bt.baseX(bx+4);
				bt.baseY(by+5);
				// Owned foods with a count of 0 are tinted grey but can still be tapped; the count
				// check above returns nothing for them.
				if(foodCnt<=0)bt.R(100).G(100).B(100);
				else bt.R(255).G(255).B(255);
				//持ってるよのアイコン
				has.visible(true).alpha(alphaInt);
			}
			else
			{
				//未ゲットの食事
				bt.path("food_nohave.png");
				bt.enable(isTap);
				bt.baseX(bx+10);
				bt.baseY(by+15);
				//持ってるよのアイコン
				isTap=false;
				has.visible(isTap);
			}
			//持ち数表示
			if(100<=alphaInt && isTap)
			{
				float ax=has.x()+has.w()*has.scalex()*0.5f;
				float ay=has.y()+has.h()*has.scaley()*0.5f;
				num.setMes(""+foodCnt+"\u4e2a");
				num.setPos((int) ax, (int)ay);
				num.update(nowTime);
			}
			else
			{
				num.setMes("");
			}
		}
		//バーのアップデート
		int tret=_screen.update(nowTime, touch, tx, ty);
		// The screen's page buttons 2 and 3 wrap between the two pages instead of clamping as
		// swipes do.
		if(2==tret){_page--;if(_page<0)_page=1;}
		if(3==tret){_page++;if(1<_page)_page=0;}
		return ret;
	}
	public void visible(boolean isVisible)
	{
		_visible=isVisible;
	}
}
