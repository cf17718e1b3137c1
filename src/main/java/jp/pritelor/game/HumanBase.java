/*
 * Abstract on-screen character that, each frame, moves toward a target point, runs a numbered
 * state machine and draws body, shadow, face and effect sprites from texture-path lists that
 * subclasses supply through setlist. The update method runs these steps in order: updateMove
 * positions the sprites from the previous frame's velocity, then doAnimation dispatches on _state
 * (0 stand, 1 walk, 2 to 6 subclass event hooks), then updateAnimation applies the current lists
 * and frame indices to the sprites. After that, update pushes other nearby humans away and places
 * the speech bubble above the body.
 */
package jp.pritelor.game;

import android.graphics.Typeface;

import com.app.base.Global;
import com.app.base.Sound;
import com.app.base._PlayerData;
import com.app.yukinosyojyo.R;

import jp.pritelor.script.ScriptDatachara;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.entry.Util;

/* 人間用ベースクラス（人間アニメーション管理）
*/
public abstract class HumanBase {

	/* 定数 */
	protected final int ANIMWAIT = 12;
	
	/* パラメータ */
	protected int _charID						= 0;
    /**
     * Per-character script data; it may be null, in which case scale stays 1.0 and the shadow is
     * not repositioned.
     */
    private ScriptDatachara.DATA _script		= null;
	private E2dCharcter _body					= null;
	private E2dCharcter _face					= null;
	private E2dCharcter _effect					= null;
	private E2dCharcter _shadow					= null;
	//パラメータ
	private float _x							= 0.0f;							//位置
	private float _y							= 0.0f;
	private float _vx							= 0.0f;							//速度
	private float _vy							= 0.0f;
	private float _tx							= 0.0f;							//目的地
	private float _ty							= 0.0f;
	protected int _state						= 0;							//状態フラグ（０：待機・１：歩き・２：食べるイベント・３：お風呂イベント・４：掃除イベント　５：嬉しいイベント　６：困るイベント）
	protected int _selectFoodId					= 0;
	protected int _eventStep					= 0;							//イベントが何段階目にいるかを管理
	protected int _specialZorder				= 0;
	protected boolean _canWalk					= false;						//歩き状態フラグ
	protected int _walkCounter					= 0;			
	//アニメーションパラメータ
	protected String[] _bodylist				= null;
	protected int _bodyState					= 0;
	protected String[] _facelist				= null;
	protected int _faceState					= 0;
	protected String[] _effectlist				= null;
	protected int _effectState					= 0;
	protected float _effectAlpha				= 1.0f;
	private long _mabatakiTimer					= 0;
	private int _animCnt						= 0;
	
	/* 吹き出し */
	private Fukidasi _fukidasi					= null;
	
	/* コンストラクタ */
	public HumanBase(final RenderHelper screen,final int charid,final Typeface tface) {
		//パラメータのセット
        _charID  			= charid;
        _script 			= Global._script._chara.search(_charID);
        _body				= new E2dCharcter(screen,true);
        _shadow				= new E2dCharcter(screen,true);
        _face				= new E2dCharcter(screen,true);
        _effect				= new E2dCharcter(screen,true);
        _fukidasi			= new Fukidasi(screen,tface,_charID);
        
        //位置
        _x					= (float)(Math.random()*300)+200;
        _y					= (float)(Math.random()*100)+400;
    }
    public void destroy() {
    	//解散
    	if(_fukidasi!=null){
    		_fukidasi.destroy();
    		_fukidasi = null;
    	}
		Util.remove(_body);
		Util.remove(_shadow);
		Util.remove(_face);
		Util.remove(_effect);
		
		_bodylist = null;
		_facelist = null;
		_effectlist = null;
    }
    
    /* 移動 */
    protected void setTargetPos(double x,double y) {
    	if(0.0<=x) _tx = (float)x;
    	if(0.0<=y) _ty = (float)y;
    }
    /**
     * True when the Euclidean distance from the current position to (x,y) is strictly less than
     * value.
     */
    protected boolean inner(float x,float y,double value) {
    	float a = x-_x;
    	float b = y-_y;
    	double distance = Math.sqrt(a*a+b*b);
    	
    	return (distance<value);
    }
    protected boolean arriveTarget(double value) {
    	return inner(_tx,_ty,value);
    }
     
    /* リスト */
    protected void setlist(final String[] body,final String[] face,final String[] effect) {
    	_bodylist	= body;						//胴体・目・サイン
    	_facelist	= face;
    	_effectlist = effect;
    }
    
    /* まばたき */
    protected void mabataki(long now) {
    	// With the eyes open (index 0), after at least 1000 ms each call has roughly a 1% chance
    	// (100 in 9999) to start a blink. Once blinking, the frame advances every 200 ms and wraps
    	// to 0 past the last face frame. With two face frames the sequence is 0, 1, then 2 wraps
    	// to 0.
    	if(_faceState<=0){
    		if(1000<=(now-_mabatakiTimer)){
        		if(Math.random()*9999<100){
        			_faceState ++;
        			_mabatakiTimer = now;
        		}
        	}
    	}else{
    		if(200<=(now-_mabatakiTimer)){
    			_faceState ++;
    			_mabatakiTimer = now;
    		}
    	}
    	int count = _facelist.length;
    	if(count<=_faceState){
    		_faceState = 0;
    	}
    }
    
    /* アニメーション更新 */
    private void updateAnimation() {
    	float scale = 1.0f;
    	// Script size is a percentage, e.g. 80 gives scale 0.8.
    	if(_script!=null) scale = (float)_script.size/100.0f;
    	
    	if(_bodylist!=null){
    		_bodyState		%= _bodylist.length;
	    	
    		//胴体のセット・大きさ変更
    		_body.path(_bodylist[_bodyState]);
    		_body.center(true);
    		_body.scalex(scale).scaley(scale);
    		
    		//影もセット・大きさ変更
    		_shadow.path(_body.path());
    		_shadow.center(true);
    		// The shadow reuses the body texture, squashed to 30% height, black at alpha 50.
    		_shadow.scalex(scale).scaley(0.3f*scale);
    		_shadow.R(0).G(0).B(0).alpha(50);
    		
    		// The effect frame follows the body frame index and is then wrapped to the effect list
    		// length.
    		_effectState = _bodyState;
    	}
    	//顔
    	if(_facelist!=null){
    		_faceState		%= _facelist.length;
	    	
    		//目のテクスチャセット・大きさ変更
    		_face.path(_facelist[_faceState]);
    		_face.center(true);
    		_face.scalex(scale).scaley(scale);
    	}
    	//エフェクト
    	if(_effectlist!=null){
    		_effectState	%= _effectlist.length;
	    	
    		//エフェクトのテクスチャセット・大きさ変更
    		_effect.path(_effectlist[_effectState]);
    		_effect.center(true);
    		_effect.scalex(scale).scaley(scale);
    		_effect.alpha((int)(_effectAlpha*255));
    	}
    	
    }
    private void updateMove() {
    	//移動
    	if(_canWalk){
    		//目的地に向かって歩く
    		_vx += (_tx-_x)*0.01f;
    		_vy += (_ty-_y)*0.01f;
    		double l = Math.sqrt(_vx*_vx + _vy*_vy);
    		double a = _vx/l;
    		double b = _vy/l;
    		if(2.0<l){
    			_vx = (float)(a*2.0);
    			_vy = (float)(b*2.0);
    		}
    		_walkCounter ++;
    		if(20<=_walkCounter){
    			_walkCounter = 0;
    			if(1==_charID)Sound.instance().play(R.raw.se03,false);
    		}
    	}
    	
    	//反映
    	_x += _vx;
    	_y += _vy;
    	// Damping by 0.9 per frame also brings the character to a stop after walking is turned
    	// off.
    	_vx *= 0.9;
    	_vy *= 0.9;
    	//画面内おさめる
    	int x = (int)_x;
    	int y = (int)_y;
    	// Only the sprite position is clamped to x 0..640 and y 300..700; _x and _y themselves are
    	// not.
    	if(x<0)   x = 0;
    	if(640<x) x = 640;
    	if(y<300) y = 300;
    	if(700<y) y = 700;
    	_body.x(x).y(y);
    	_face.x(x).y(y);
    	_effect.x(x).y(y);
    	//影の位置
    	if(_script!=null){
	    	// The shadow sits 27% of the scaled body height below the centre, minus the script's
	    	// shadow offset. For example, height 200, scale 1 and shadow 10 give an offset of 44.
	    	int of = (int)((_body.h()*_body.scaley())*0.27f)-_script.shadow;
	    	_shadow.x(x).y(y+of);
    	}
    	//描画順
    	int zorder;
    	if(_specialZorder!=0) zorder = _specialZorder;
    	else zorder = (int)(9000-(_y+_body.h()/2));
    	_body.zorder(zorder);
    	_face.zorder(zorder-1);
    	_effect.zorder(zorder-2);
    	_shadow.zorder(9500);
    }
    private void doAnimation(long realTime,long now,int touch,int tx,int ty,HeyaYogore heya,CoinManager coin,boolean next_enable) {
    	if(_state==0){								//待機状態
    		_canWalk = false;
    		_effectAlpha = 1.0f;
    		setStay();
			mabataki(now);							//まばたき
    		// About a 0.2% chance per frame to start walking to a random point, x 100..600 and y
    		// 300..600.
    		int s = (int)(Math.random()*99999.0)%1000;
    		if(s<2){
    			_state = 1;
    			setTargetPos(Math.random()*500+100,Math.random()*300+300);
    		}
    		if(_fukidasi.live() == false && _state==0){
    			//自発的な吹き出しのチェック
    			if(_script!=null){
    				double val = Math.random()*1000.0;
    				if(1==_charID){
    					// Character 1 speaks unprompted with a chance of about 1/1000 per frame,
    					// others about 1/4000. Character 1 prefers the clean or wash lines when
    					// _heya or _yogore is 3 or below.
    					if(val<1.0f){
    						if(_PlayerData.instance()._heya<=3){
    							_fukidasi.setSelf(now,"clean_need");
    						}else if(_PlayerData.instance()._yogore<=3){
    							_fukidasi.setSelf(now,"wash_need");
    						}else{
    							String id = "chara"+_script.number;
    							_fukidasi.setSelf(now,id);
    						}
    					}
    				}else{
    					if(4.0*val<1.0f){
    						String id = "chara"+_script.number;
    						_fukidasi.setSelf(now,id);
    					}
    				}
    			}
    			
    		}
    	}
    	// These are separate ifs, so a switch from 0 to 1 above runs the walk step in the same
    	// frame.
    	if(1==_state){								/* 目的地へ歩く */
    		_canWalk = true;
    		_effectAlpha = 1.0f;
    		//動かすためのアニメーション設定
    		_animCnt ++;
    		// The body frame advances once every ANIMWAIT+1 = 13 frames.
    		if(ANIMWAIT<_animCnt){
    			_animCnt = 0;
    			_bodyState ++;
    			_bodyState %= _bodylist.length;
    		}
    		
    		setWalk();
    		mabataki(now);
    		
    		//到着チェック
    		if(arriveTarget(30.0f)){
    			_state = 0;
    		}
    	}
    	/* ごはんを食べる */
    	if(2==_state){
    		EatEvent(realTime,now);
    	}
    	/* お風呂で体を洗う */
    	if(3==_state){
    		WashEvent(realTime,now,touch,tx,ty,coin);
    	}
    	/* おそうじをする */
    	if(4==_state){
    		sweepEvent(realTime,now,touch,tx,ty,heya,coin);
    	}
    	/* うれしい */
    	if(5==_state){
    		happyEvent(now,next_enable);
    	}
    	/* おなかがすく */
    	if(6==_state){
    		hungryEvent(now);
    	}
    }
	public int update(HumanBase[] humans,long realTime,long now,int touch,int tx,int ty,HeyaYogore heya,CoinManager coin,boolean next_enable) {
		//アップデート
		updateMove();
		// Order matters: setStay/setWalk in doAnimation replace the lists before updateAnimation
		// applies them.
		doAnimation(realTime,now,touch,tx,ty,heya,coin,next_enable);
		updateAnimation();
	
		
		//人間どうしがくっつかないよー
		if(humans!=null){
			int count = humans.length;
			for(int i=0;i<count;i++){
				HumanBase other = humans[i];
				if(other!=null && other!=this){
					float a = other._x - _x;
					float b = other._y - _y;
					double distance = Math.sqrt(a*a+b*b);
					// Pushes only the other human, with force (100-distance)/10, e.g. 1.0 at distance 90;
					// at distance 0 the direction is undefined, so no push.
					if(0.0!=distance && distance < 100.0){
						double l = (100.0-distance)/10.0;
						other._vx += (a/distance)*l;
						other._vy += (b/distance)*l;
					}
				}
			}
		}
		//吹き出し表示
		int bubbleX = (int)_x;
		// The bubble is drawn 40% of the scaled body height above the centre, 1000 below the
		// body's zorder.
		int bubbleY = (int)(_y-(_body.h()*_body.scaley())*0.4f);
		_fukidasi.update(now,bubbleX,bubbleY,_body.zorder()-1000);
		
		return _state;
    }
    
    /* 壁と衝突 */
    public void hitEatWall(HumanBase[] human) {
    	//人間が反発
    	if(2==_state || 3==_state || 4==_state || 5==_state){
    		if(human!=null){
				int count = human.length;
				for(int i=0;i<count;i++){
					HumanBase other = human[i];
					if(other!=null && other!=this){
						if(170.0f<=other._x && other._x<=320){
							other._x += -2.0f;
						}
						if(320.0f<=other._x && other._x<=470){
							other._x += 2.0f;
						}
					}
				}
    		}
    	}
    }
    public void hitEventWall(HumanBase[] human) {
    	//人間が反発
    	if(3==_state || 4==_state || 5==_state){
    		if(human!=null){
				int count = human.length;
				for(int i=0;i<count;i++){
					HumanBase other = human[i];
					if(other!=null && other!=this){
						if(other._y<=400.0f){
							other._y += 2.0f;
						}
					}
				}
    		}
    	}
    }
    
    /* 吹き出し */
    public void talk(long timer, String id) {
		_fukidasi.setSelf(timer,id);
	}
	public void talkClose() {
		_fukidasi.close();
	}
	
	/* ステイトと選択ごはんID */
	public void setState(int state,int id) {
		// Resetting _eventStep makes each event start from its first stage.
		_eventStep = 0;
		_state = state;
		_selectFoodId = id;
	}

	/* アニメと各種イベント */
	abstract protected void setStay();
    abstract protected void setWalk();
    abstract protected void setHungry();
    abstract protected void setEat();
    abstract protected void setWash();
    abstract protected void setHappy();
    
    abstract protected void EatEvent(long realTime,long now);
    abstract protected void WashEvent(long realTime,long now,int touch,int tx,int ty,CoinManager coin);
    abstract protected void sweepEvent(long realTime,long now,int touch,int tx,int ty,HeyaYogore heya,CoinManager coin);
    abstract protected void happyEvent(long now,boolean next_enable);
    abstract protected void hungryEvent(long now);
    
}
