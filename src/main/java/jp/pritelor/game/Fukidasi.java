/*
 * Shows a timed speech bubble above one character, with a message chosen by a state key. A static
 * permission value shared by every instance lets only one character's bubble be live at a time.
 * setSelf picks and shows a message, update keeps it for 6 seconds and then releases the
 * permission, and close releases it at once.
 */
package jp.pritelor.game;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.app.base.Global;
import com.app.base.Sound;
import com.app.base._PlayerData;
import com.app.yukinosyojyo.R;

import java.util.Vector;

import jp.pritelor.script.ScriptDatamain_comment;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.core.MessageFont;
import lib.system.core.MessagePacket;
import lib.system.core.MessageRule;
import lib.system.entry.Util;

/**
 * メッセージ吹き出し
 * */
public class Fukidasi {
	/**
	 * Character id whose bubble holds the display, or -1 when none does; shared across all
	 * instances.
	 */
	private static int _permission=-1;

	private E2dCharcter _fukidasi=null;
	private MessagePacket _mes=null;
	private long _timer=0;
	private boolean _live=false;
	private String _currentMes="";
	private String _lastState="";
	private final int _nowChar;
	public Fukidasi(RenderHelper gl,Typeface tface,int nowChar)
	{
		_fukidasi=new E2dCharcter(gl, false);
		_fukidasi.path("fukidashi.png").x(0).y(0);
		_fukidasi.center(true);
		MessageFont msgFont=new MessageFont(0xff422521,30,tface,Paint.Align.CENTER);
		MessageRule rule=new MessageRule(60,1.0f,1.0f);
		_mes=new MessagePacket(gl, 0,0, 200, 0, rule, msgFont);
		// Starts far in the past so nothing counts as live before the first setSelf.
		_timer=-9999;

		_nowChar=nowChar;
	}
	public void destroy()
	{
		Util.remove(_fukidasi);
		Util.remove(_mes);
	}
	/**
	 * Ignored while another character holds the permission. Repeating the last state reuses the
	 * last message instead of choosing again.
	 */
	public void setSelf(long nowTime,String state)
	{
		if( -1==_permission || _permission==_nowChar )
		{
			if(_lastState.equals(state))
			{
				_mes.setGameMes(_currentMes,  0);
				_timer=nowTime;
				_live=true;
				_permission=_nowChar;
			}
			else
			{
				Vector<ScriptDatamain_comment.DATA> vs=Global._script._main_comment.searchVector(state);
				boolean ok=false;
				if(vs!=null){
					if(0!=vs.size())ok=true;
				}
				// A state with no comment list is shown as the message text itself.
				if(!ok){
					_currentMes=state;_lastState=state;
					_mes.setGameMes(_currentMes,  0);
					_timer=nowTime;
					_live=true;
					_permission=_nowChar;
				}
				else if(ok){
					int count=vs.size();

					// Picks a random entry; for example 3 entries gives an index from 0 to 2.
					int id=(int) ((Math.random()*9999)%count);
					ScriptDatamain_comment.DATA comment=vs.get(id);
					if(comment!=null){
						
						//レベルで選択
						int lv=0;
						try{
							String slv=comment.val;
							// The entry's val is either one level or a list joined by '+'. For
							// "3+5" one of 3 or 5 is chosen at random. A parse failure leaves
							// level 0, which matches any player level.
							if(0<slv.indexOf("+")){
								String[] levels=slv.split("\\+");
								id=(int) ((Math.random()*9999)%levels.length);
								lv=Integer.valueOf(levels[id]);
							}
							else{
								lv=Integer.valueOf(slv);
							}
						}catch(Exception e){}
						
						// When the chosen level doesn't match, nothing is shown and the permission
						// stays unchanged.
						if(
								lv==0 || lv==_PlayerData.instance()._level
						)
						{
							_currentMes=comment.mes;_lastState=state;
							_mes.setGameMes(_currentMes,  0);
							_timer=nowTime;
							_live=true;
							_permission=_nowChar;
						}
					}
				}
			}
		}
	}
	public void update(long nowTime,int x,int y,int zorder)
	{
		// A bubble loses display as soon as another character takes the permission.
		if(_nowChar!=_permission)_live=false;
		if(_live){
			_live= nowTime-_timer<=6000;
			if(!_live && _nowChar==_permission)_permission=-1;
		}
		
		if(_live)
		{
			if(!_fukidasi.visible()){
				// The sound plays only on the frame the bubble changes from hidden to shown.
				Sound.instance().play(R.raw.se02, false);
			}
			_fukidasi.visible(true);
			_fukidasi.x(x).y(y).zorder(zorder);
			_mes.position(x, y-10, zorder-1);
		}
		else{
			_fukidasi.visible(false);
			_mes.setGameMes("", 0);
			// Parks the empty message far off screen. Clearing _lastState makes the next setSelf
			// with the same state pick a fresh message.
			_mes.position(-99999, -99999, 99999);
			_lastState="";
		}
		_mes.update(nowTime);
	}
	public boolean live(){
		return _live;
	}
	public void close()
	{
		_live=false;
		// A closed bubble gives up the shared permission, as one that times out does.
		if(_nowChar==_permission)_permission=-1;
	}
}
