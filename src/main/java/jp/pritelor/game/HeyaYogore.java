/*
 * Manages up to five dirt sprites that appear over time, age through four images, and shrink back
 * when rubbed by touch. The player data room value is the count of clean slots: update uses it to
 * cap how many spots may exist, and sweep rewrites it from the spots still present. Each slot's
 * start time, position, flip and scale can be saved to and loaded from shared preferences.
 */
package jp.pritelor.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.base._PlayerData;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

/**
 * 部屋の汚れ
 * 
 * */
public class HeyaYogore {
	private E2dCharcter[] _yogore=new E2dCharcter[5];
	/**
	 * Age is measured from this time, and sweep moves it forward to make a spot younger.
	 */
	private final long[] _append=new long[_yogore.length];//発生時刻、0は汚れなし
	private final boolean[] _flip=new boolean[_yogore.length];
	private final float[] _scale=new float[_yogore.length];
	public HeyaYogore(RenderHelper gl)
	{
		for(int i=0;i<_yogore.length;i++)
		{
			_yogore[i]=new E2dCharcter(gl, false);
			_append[i]=0;
			_flip[i]=false;
			_scale[i]=0;
			_yogore[i].center(true).zorder(9000).scalex(0.5f).scaley(0.5f);
		}
	}
	public void destroy()
	{
		for(E2dCharcter y : _yogore)y.destroy();
		_yogore=null;
	}
	/**
	 * max is five minus the clean count, so for example a value of 2 allows three spots.
	 */
	public void update(long realTime,long now,boolean stop)
	{
		int max=_yogore.length-_PlayerData.instance()._heya;
		int curallCnt=0;
		for(int i=0;i<_yogore.length;i++)curallCnt+=0!=_append[i]?1:0;
		// With stop set, slots from the current spot count up to max are reset instead of filled.
		if(stop)
		{
			for(int i=curallCnt;i<max;i++)
			{
				//追加しない
				_append[i]=0;
			}
		}
		else
		{
			// At most one new spot appears per call, in the first empty slot from index curallCnt
			// below max.
			for(int i=curallCnt;i<max;i++)
			{
				if(0L==_append[i])
				{
					//発生。
					E2dCharcter y=_yogore[i];
					// Spots land at x 100..250 or 540..690 and y 350..650, with scale 0.3 to 1.0.
					int left=(Math.random()*100)<50?100:540;//左か、右か
					int top=350;//上
					int x=(int)((Math.random()*150)+left);
					int y0=(int)((Math.random()*300)+top);
					y.visible(true).x(x).y(y0).center(true);
					_append[i]=realTime;
					_flip[i]=(Math.random()*100)<50;
					_scale[i]=(float)(Math.random()*0.7f)+0.3f;
					break;
				}
			}
		}
		for(int i=0;i<_yogore.length;i++){
			E2dCharcter y=_yogore[i];
			if(0L!=_append[i])
			{
				long t0=realTime-_append[i];
				// Image advances every 10 seconds of age, reaching gomi4 from 30 s on.
				if(t0<10*1000)y.path("gomi1.png");
				else if(t0<20*1000)y.path("gomi2.png");
				else if(t0<30*1000)y.path("gomi3.png");
				else y.path("gomi4.png");
				y.flip(_flip[i]);
				float s=_scale[i];
				
				y.scalex(s);
				y.scaley(s);
				// Derives zorder from the sprite's lower edge, so spots overlap in order of their
				// vertical position.
				int zorder=(int) (9000-(y.y()+y.h()*0.55f));
				y.zorder(zorder);
				y.visible(true);
			}
			else
			{
				y.visible(false);
			}
		}
	}
	public void sweep(long realTime,int touch,int tx,int ty)
	{
		//掃除
		int cnt=_yogore.length;
		// Checks from the last slot and rubs only one spot per call, within 200 px across and 150
		// px down of the touch.
		for(int i=cnt-1;i>=0;i--){
			if(0L!=_append[i] && touch!=0)
			{
				E2dCharcter y=_yogore[i];
				if(y.x()-200<tx && tx<y.x()+200 && 
						y.y()-150<ty && ty<y.y()+150 )
				{
					// Age is first capped at 40 s, then cut by a tenth and at least 1 s each call:
					// 40 s becomes 36 s, then 32.4 s. Below 1 s left, the slot is cleared.
					if(40*1000<=(realTime-_append[i])){
						_append[i]=realTime-40*1000;//最低でもこれくらい
					}
					int cut=(int) ( (realTime-_append[i]) / 10);
					if(cut<1000)cut=1000;
					_append[i]+=cut;
					if( realTime-_append[i]<1000)
						_append[i]=0;
					break;
				}
			}
		}
		//部屋綺麗指定箇所数の変更（表示用）
		int curallCnt=0;
		for(int i=0;i<_yogore.length;i++)curallCnt+=0!=_append[i]?1:0;
		// Writes the clean count back, which raises max in later update calls.
		_PlayerData.instance()._heya=_yogore.length-curallCnt;
	}
	public void load(Context context)
	{
		SharedPreferences prf=_PlayerData.preferences(context);
		int cnt=_yogore.length;
		for(int i=0;i<cnt;i++)
		{
			_append[i]=prf.getLong("HeyaYogore_append"+i, 0);
			E2dCharcter y=_yogore[i];
			if(y!=null)
			{
				y.visible(0L!=_append[i]);
				y.x(prf.getInt("HeyaYogore_x"+i, 0));
				y.y(prf.getInt("HeyaYogore_y"+i, 0));
				_flip[i]=prf.getBoolean("HeyaYogore_flip"+i, false);
				// Scale is stored as thousandths, so 0.734 is saved as 734 and read back as 0.734.
				_scale[i]=prf.getInt("HeyaYogore_scale"+i, 0)/1000f;
			}
		}
	}
	public void save(Context context)
	{
		SharedPreferences prf=_PlayerData.preferences(context);
		SharedPreferences.Editor sh=prf.edit();
		int cnt=_yogore.length;
		for(int i=0;i<cnt;i++)
		{
			sh.putLong("HeyaYogore_append"+i, _append[i]);
			E2dCharcter y=_yogore[i];
			if(y!=null)
			{
				sh.putInt("HeyaYogore_x"+i, y.x());
				sh.putInt("HeyaYogore_y"+i, y.y());
				sh.putBoolean("HeyaYogore_flip"+i, _flip[i]);
				sh.putInt("HeyaYogore_scale"+i, (int)(_scale[i]*1000));
			}
		}
		// commit writes all keys in one synchronous write.
		sh.commit();	
	}
}
