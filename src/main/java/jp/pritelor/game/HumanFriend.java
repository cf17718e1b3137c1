/*
 * Concrete character whose stand and walk frames are built from its character id. Every event hook
 * returns it at once to standing (state 0) or to walking toward a random point (state 1). Its
 * effect lists hold a single empty path, and the hunger, eat, wash and happy animation setters do
 * nothing.
 */
package jp.pritelor.game;

import android.graphics.Typeface;

import lib.system.Texture.RenderHelper;

public class HumanFriend extends HumanBase {

	public HumanFriend(final RenderHelper screen,final int charid) {
		super(screen,charid,Typeface.DEFAULT);
		// Sets the stand lists in the constructor, so the base update has non-null lists from the
		// first frame.
		setStay();
	}

	protected void setStay() {
		int id = _charID;
		String[] body		= {
				"chara"+id+"_move_0.png",
		};
		String[] face		= {
				"chara"+id+"_eye_1.png",
				"chara"+id+"_eye_2.png",
		};
		// A single entry makes the effect frame index always wrap to 0.
		String[] effect		= {
				"",
		};
		super.setlist(body,face,effect);
	}
    protected void setWalk() {
    	int id = _charID;
		String[] body		= {
				"chara"+id+"_move_1.png",
				"chara"+id+"_move_2.png",
		};
		String[] face		= {
				"chara"+id+"_eye_1.png",
				"chara"+id+"_eye_2.png",
		};
		String[] effect		= {
				"",
		};
		super.setlist(body,face,effect);
	}
    protected void setHungry() {
    }
    protected void setEat() {
    }
    protected void setWash() {
    }
    protected void setHappy() {
    }
    
    //イベント全部通常状態に戻す
    protected void EatEvent(long realTime,long now) {
		_canWalk = false;
		// The random target is x 200..500, y 400..500, the same range as the start position.
		setTargetPos(Math.random()*300+200,Math.random()*100+400);
		_state = 1;
	}
	protected void WashEvent(long realTime,long now,int touch,int tx,int ty,CoinManager coin) {
		_canWalk = false;
		_state = 0;
	}
	protected void sweepEvent(long realTime,long now,int touch,int tx,int ty,HeyaYogore heya,CoinManager coin) {
		_canWalk = false;
		setTargetPos(Math.random()*300+200,Math.random()*100+400);
		_state = 1;
	}
	protected void happyEvent(long now,boolean next_enable) {
		_canWalk = false;
		setTargetPos(Math.random()*300+200,Math.random()*100+400);
		_state = 1;
		// Also closes any open bubble when leaving the happy state.
		talkClose();
	}
	protected void hungryEvent(long now) {
		_canWalk = false;
		_state = 0;
	}
}
