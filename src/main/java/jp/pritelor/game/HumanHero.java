/*
 * Builds a character's animation frame lists from image names, script tables and
 * _PlayerData._yogore, and runs its scripted events (hungry, eat, wash, sweep, happy) as step
 * machines. Each event method is meant to be called repeatedly with the current time and touch
 * input, and branches on the inherited _eventStep. Its step checks are plain sequential ifs, so a
 * step that sets the next step lets that step run in the same call. The set* methods replace
 * _bodylist through setlist, and the events then step _bodyState through it. Finishing an event
 * sets _eventStep to -1 and _state to 0 after updating _PlayerData fields such as _exp, _sinrai,
 * _onaka, _yogore and _level.
 */
package jp.pritelor.game;

import android.graphics.Typeface;

import com.app.base.Global;
import com.app.base.Sound;
import com.app.base._PlayerData;
import com.app.yukinosyojyo.R;

import jp.pritelor.script.ScriptDataex;
import jp.pritelor.script.ScriptDatafood;
import jp.pritelor.script.ScriptDatalevel;
import jp.pritelor.script.ScriptDatamove_eat;
import jp.pritelor.script.ScriptDatamove_happy;
import jp.pritelor.script.ScriptDatamove_hungry;
import jp.pritelor.script.ScriptDatamove_wash;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;

public class HumanHero extends HumanBase
{
	/**
	 * Multi-use counter: a call count in timed steps, but accumulated drag distance in the wash
	 * and sweep steps; every step that reuses it resets it first.
	 */
	private int _eventAnimCnt = 0;
	private E2dCharcter _food = null;
	/**
	 * Opacity factor for the food sprite, 1.0 fully visible; multiplied by 255 to give its alpha.
	 */
	private float _fRatio = 0f;
	/**
	 * Which of the food's three messages (0 to 2) is shown later in the eat animation.
	 */
	private int _mesSelect = 0;
	private E2dCharcter _item = null;
	/**
	 * Total drag distance in pixels (truncated to int) during wash and sweep; its value mod 100
	 * picks the tool image.
	 */
	private int _itemStep = 0;
	/**
	 * Last touch position, used both as the tool sprite position and as the origin of the next
	 * drag segment.
	 */
	private int _lastX = 0;
	private int _lastY = 0;
	private LvupEffect _lvupEffect = null;
	/**
	 * Coins handed out so far in the current wash or sweep event; the closing step tops the total
	 * up to 10.
	 */
	private int _coincnt = 0;
	
	public HumanHero(RenderHelper screen, Typeface type)
	{
		super(screen, 1, type);
		
		// Runs before _food, _item and _lvupEffect exist, so it depends only on _PlayerData and
		// the base class.
		setStay();
		
		_food = new E2dCharcter(screen, false);
		_item = new E2dCharcter(screen, false);
		_lvupEffect = new LvupEffect(screen);
	}
	
	@Override
	public void destroy()
	{
		super.destroy();
		
		// Each field is nulled after destroy, so calling destroy twice skips the second release.
		if(null != _food){
			_food.destroy();
			_food = null;
		}
		if(null != _item){
			_item.destroy();
			_item = null;
		}
		if(null != _lvupEffect){
			_lvupEffect.destroy();
			_lvupEffect = null;
		}
	}
	
	@Override
	protected void setStay()
	{
		String[] bodylist = { "chara1_stay_1.png"};
		String[] facelist = { "chara1_stayeye_1.png", "chara1_stayeye_2.png" };
		// Rows are indexed by _PlayerData._yogore, so only values 0 to 5 have a row; rows 4 and 5
		// hold an empty name.
		String [][]effectlist = {
				{"chara1_stay_1_dast3.png",},
				{"chara1_stay_1_dast3.png",},
				{"chara1_stay_1_dast2.png",},
				{"chara1_stay_1_dast1.png",},
				{"",},
				{"",},
		};
		_PlayerData player = _PlayerData.instance();
		int yogore = player._yogore;
		super.setlist(bodylist, facelist, effectlist[yogore]);
	}
	
	@Override
	protected void setWalk()
	{
		String[] bodylist = { "chara1_move_1.png", "chara1_move_2.png"};
		String[] facelist = { "chara1_eye_1.png", "chara1_eye_2.png" };
		String [][]effectlist = {
				{"chara1_move_1_dast3.png","chara1_move_2_dast3.png",},
				{"chara1_move_1_dast3.png","chara1_move_2_dast3.png",},
				{"chara1_move_1_dast2.png","chara1_move_2_dast2.png",},
				{"chara1_move_1_dast1.png","chara1_move_2_dast1.png",},
				{"",},
				{"",},
		};
		_PlayerData player = _PlayerData.instance();
		int yogore = player._yogore;
		super.setlist(bodylist, facelist, effectlist[yogore]);
	}
	
	@Override
	protected void setHungry()
	{
		// The script's anim values are 1-based indexes into this array.
		String[] animlistB = { "chara1_hungry_1.png", "chara1_hungry_2.png", "chara1_hungry_3.png","chara1_hungry_4.png","chara1_hungry_5.png"};
		String[] facelist = { "" };
		String [][]effectB = {
				{"chara1_hungry_1_dast3.png","chara1_hungry_2_dast3.png","chara1_hungry_3_dast3.png","chara1_hungry_4_dast3.png","chara1_hungry_5_dast3.png",},
				{"chara1_hungry_1_dast3.png","chara1_hungry_2_dast3.png","chara1_hungry_3_dast3.png","chara1_hungry_4_dast3.png","chara1_hungry_5_dast3.png",},
				{"chara1_hungry_1_dast2.png","chara1_hungry_2_dast2.png","chara1_hungry_3_dast2.png","chara1_hungry_4_dast2.png","chara1_hungry_5_dast2.png",},
				{"chara1_hungry_1_dast1.png","chara1_hungry_2_dast1.png","chara1_hungry_3_dast1.png","chara1_hungry_4_dast1.png","chara1_hungry_5_dast1.png",},
				{"",},
				{"",},
		};
		_PlayerData player = _PlayerData.instance();
		int yogore = player._yogore;
		
		
		// build the frame list from the script data
		ScriptDatamove_hungry movehungry = Global._script._move_hungry;
		int framecount = movehungry.size();
		String[] bodylist = new String[framecount];
		String[] effectlist = new String[framecount];
		
		for( int i = 0; i < framecount; i++ )
		{
			ScriptDatamove_hungry.DATA hungry = movehungry.get(i);
			
			// Example: anim 3 gives idx 2, so the frame uses "chara1_hungry_3.png" and, at _yogore
			// 2, "chara1_hungry_3_dast2.png".
			int idx = hungry.anim - 1;
			
			if( 0 <= idx && idx < animlistB.length )
			{
				bodylist[i] = animlistB[idx];
				
				// Rows 4 and 5 have length 1, so id is always 0 there and every frame gets the
				// empty effect name.
				int id = idx % (effectB[yogore]).length;
				effectlist[i] = effectB[yogore][id];
			}
			else
			{
				// invalid anim index: empty frame
				bodylist[i] = "";
				effectlist[i] = "";
			}
		}
		
		// Body and effect lists both have one entry per script frame.
		super.setlist(bodylist, facelist, effectlist);
	}
	
	@Override
	protected void setEat()
	{
		String[] animlistB = { "chara1_eat_1.png", "chara1_eat_2.png", "chara1_eat_3.png","chara1_eat_4.png","chara1_eat_5.png",
		                       "chara1_eat_6.png", "chara1_eat_7.png", "chara1_eat_8.png","chara1_eat_9.png",};
		String[] facelist = { "" };
		String [][]effectB = {
				{"chara1_eat_1_dast3.png","chara1_eat_2_dast3.png","chara1_eat_3_dast3.png","chara1_eat_4_dast3.png","chara1_eat_5_dast3.png", "chara1_eat_6_dast3.png","chara1_eat_7_dast3.png","chara1_eat_8_dast3.png","chara1_eat_9_dast3.png",},
				{"chara1_eat_1_dast3.png","chara1_eat_2_dast3.png","chara1_eat_3_dast3.png","chara1_eat_4_dast3.png","chara1_eat_5_dast3.png", "chara1_eat_6_dast3.png","chara1_eat_7_dast3.png","chara1_eat_8_dast3.png","chara1_eat_9_dast3.png",},
				{"chara1_eat_1_dast2.png","chara1_eat_2_dast2.png","chara1_eat_3_dast2.png","chara1_eat_4_dast2.png","chara1_eat_5_dast2.png", "chara1_eat_6_dast2.png","chara1_eat_7_dast2.png","chara1_eat_8_dast2.png","chara1_eat_9_dast2.png",},
				{"chara1_eat_1_dast1.png","chara1_eat_2_dast1.png","chara1_eat_3_dast1.png","chara1_eat_4_dast1.png","chara1_eat_5_dast1.png", "chara1_eat_6_dast1.png","chara1_eat_7_dast1.png","chara1_eat_8_dast1.png","chara1_eat_9_dast1.png",},
				{"",},
				{"",},
		};
		_PlayerData player = _PlayerData.instance();
		int yogore = player._yogore;
		
		// build the frame list from the script data
		ScriptDatamove_eat movefoodeat = Global._script._move_eat;
		int framecount = movefoodeat.size();
		String[] bodylist = new String[framecount];
		String[] effectlist = new String[framecount];
		
		for( int i = 0; i < framecount; i++ )
		{
			ScriptDatamove_eat.DATA eat = movefoodeat.get(i);
			
			// Same 1-based mapping as setHungry: anim 9 gives idx 8, the last entry of animlistB.
			int idx = eat.anim - 1;
			
			if( 0 <= idx && idx < animlistB.length )
			{
				bodylist[i] = animlistB[idx];
				
				int id = idx % (effectB[yogore]).length;
				effectlist[i] = effectB[yogore][id];
			}
			else
			{
				// invalid anim index: empty frame
				bodylist[i] = "";
				effectlist[i] = "";
			}
		}
		
		super.setlist(bodylist, facelist, effectlist);
	}
	
	@Override
	protected void setWash()
	{
		String[] animlistB = { "chara1_wash_1.png", "chara1_wash_2.png", "chara1_wash_3.png","chara1_wash_4.png","chara1_wash_5.png",
		                       "chara1_wash_6.png", "chara1_wash_7.png",};
		String[] facelist = { "" };
		// Each row has a single entry, so in the loop below idx % 1 is 0 and every wash frame gets
		// that row's one effect image.
		String [][]effectB = {
				{"chara1_stay_1_dast3.png",},
				{"chara1_stay_1_dast3.png",},
				{"chara1_stay_1_dast2.png",},
				{"chara1_stay_1_dast1.png",},
				{"",},
				{"",},
		};
		_PlayerData player = _PlayerData.instance();
		int yogore = player._yogore;
		
		
		// build the frame list from the script data
		ScriptDatamove_wash movewash = Global._script._move_wash;
		int framecount = movewash.size();
		String[] bodylist = new String[framecount];
		String[] effectlist = new String[framecount];
		
		for( int i = 0; i < framecount; i++ )
		{
			ScriptDatamove_wash.DATA wash = movewash.get(i);
			
			int idx = wash.anim - 1;
			
			if( 0 <= idx && idx < animlistB.length )
			{
				bodylist[i] = animlistB[idx];
				
				int id = idx % (effectB[yogore]).length;
				effectlist[i] = effectB[yogore][id];
			}
			else
			{
				// invalid anim index: empty frame
				bodylist[i] = "";
				effectlist[i] = "";
			}
		}
		
		super.setlist(bodylist, facelist, effectlist);

	}
	
	@Override
	protected void setHappy()
	{
		String[] animlistB = { "chara1_happy_1.png", "chara1_happy_2.png", "chara1_happy_3.png",};
		String[] facelist = { "" };
		// The happy animation has no effect layer at any _yogore value, so this single empty entry
		// is passed for every frame.
		String [] effectlist = { "" };
		
		// build the frame list from the script data
		ScriptDatamove_happy movehappy = Global._script._move_happy;
		int framecount = movehappy.size();
		String[] bodylist = new String[framecount];
		
		for( int i = 0; i < framecount; i++ )
		{
			ScriptDatamove_happy.DATA happy = movehappy.get(i);
			
			int idx = happy.anim - 1;
			
			if( 0 <= idx && idx < animlistB.length )
			{
				bodylist[i] = animlistB[idx];
				
			}
			else
			{
				// invalid anim index: empty frame
				bodylist[i] = "";
			}
		}
		
		super.setlist(bodylist, facelist, effectlist);
		
	}
	
	@Override
	protected void hungryEvent( long now )
	{
		_canWalk = false;
		
		// Called on every call of this event, not just once.
		local_talk( now, "hungry" );
		
		if( 0 == _eventStep )
		{
			setHungry();
			_eventAnimCnt = 0;
			// Step 10 is skipped; the jump to 20 also runs step 20 in this same call.
			_eventStep = 20;
			_bodyState = 0;
		}
		//step20
		if( 20 == _eventStep )
		{
			// Pre-increment means the frame advances on the 11th call after the counter was reset.
			if( 10 < ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				_bodyState++;
				// After the last frame the animation holds on it, and step 30 ends the event in
				// this same call.
				if( _bodylist.length <= _bodyState )
				{
					_bodyState = _bodylist.length-1;
					_eventStep = 30;
				}
			}
		}
		if( 30 == _eventStep )
		{
			_eventStep = -1;
			_state = 0;
		}
	}
	
	@Override
	protected void EatEvent( long realTime, long now )
	{
		_PlayerData player = _PlayerData.instance();
		// Stamps _realTimeOnaka on every call while the event runs.
		player._realTimeOnaka = realTime;
		
		_canWalk = false;
		
		// _selectFoodId is read on each call; it indexes _foodstate and names the food sprite and
		// script row.
		final int foodid = _selectFoodId;
		if( 0 == _eventStep )
		{
			// The walk in step 10 goes on until arriveTarget(30) returns true; the walk frame
			// advances every 13 calls and wraps with the modulo.
			setTargetPos( 320, 400);
			
			setWalk();
			_eventStep = 10;
		}
		if( 10 == _eventStep )
		{
			_canWalk = true;
			
			if( 12 < ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				_bodyState++;
				_bodyState = _bodyState % _bodylist.length;
			}
			
			mabataki( now );
			
			if( arriveTarget( 30 ) )
			{
				_eventAnimCnt = 0;
				_eventStep = 15;
				_bodyState = 0;
				setEat();
			}
		}
		//step15
		if( 15 == _eventStep )
		{
			// consume one of the selected food
			_PlayerData.Foods foods = player._foodstate[foodid];
			// The count is decremented and then clamped, so eating with a count of 0 leaves it at
			// 0 instead of -1.
			--foods._foodCnt;
			if( foods._foodCnt < 0 )
			{
				foods._foodCnt = 0;
			}
			
			_food.path( "food"+foodid+".png" );
			_fRatio = 0.0f;
			_bodyState = 0;
			_eventAnimCnt = 0;
			// Step 15 runs for exactly one call, so one food is consumed per eat event.
			_eventStep = 20;
		}
		//step20
		if( 20 == _eventStep )
		{
			_specialZorder = 1800;
			// Eat frames advance every 25 calls; past the last frame the character switches to the
			// stay frames and step 30 starts.
			if( 24 < ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				if( _bodylist.length <= ++_bodyState )
				{
					_bodyState = _bodylist.length-1;
					setStay();
					_eventAnimCnt = 0;
					_eventStep = 30;
				}
			}
			if( _bodyState <= 3 )
			{
				local_talk( now, "eat_start" );
				// Re-picked on every call while frames 0 to 3 show, so the choice that counts is
				// the last one made before frame 4.
				_mesSelect = (int)((Math.random()*9999) % 3);
			}
			if( 7 <= _bodyState && _bodyState <= 8 )
			{
				ScriptDatafood.DATA food = Global._script._food.search( foodid );
				if( null != food )
				{
					String mes = "";
					// Any other _mesSelect leaves mes empty; the range 0 to 2 comes from the % 3
					// above.
					if( _mesSelect == 0 )mes = food.mes1;
					if( _mesSelect == 1 )mes = food.mes2;
					if( _mesSelect == 2 )mes = food.mes3;
					
					local_talk( now, mes );
				}
			}
			
			if( _bodyState < 7 )
			{
				_fRatio = 1.0f;
			}
			else
			{
				// Eases toward 0 by 10% of the remaining value per call: after 10 calls the ratio
				// is 0.9^10, about 0.35, giving alpha 89.
				_fRatio += (0.0f-_fRatio)*0.1f;
			}
			
			_food.x(320).y(600);
			// Drawn just below the character's raised draw order of 1800.
			_food.zorder(_specialZorder-10);
			_food.scalex(0.7f).scaley(0.7f);
			_food.alpha( (int)(255 * _fRatio) );
			_food.visible(true).center(true);
		}
		if( 30 == _eventStep )
		{
			_food.visible(false);
			_specialZorder = 0;
			
			local_talk( now, "eat_fin" );
			
			ScriptDatafood.DATA food = Global._script._food.search( foodid );
			player._onaka += food.onaka;
			// Capped at 5; only a call that hits or passes the cap adds 2 to _sinrai.
			if( 5.0f <= player._onaka )
			{
				player._onaka = 5;
				
				_PlayerData.instance()._sinrai += 2;
			}
			
			// experience gain scales with trust
			int shinrai = player._sinrai + 50;
			// Integer math: food.ex 10 with _sinrai 30 gives 10 * 80 / 100 = 8 experience, and
			// _sinrai 0 gives half of food.ex.
			int new_ex = food.ex * shinrai / 100;
			player._exp += new_ex;
			
			_eventAnimCnt = 0;
			_eventStep = 40;
		}
		if( 40 == _eventStep )
		{
			// Holds five more calls before returning control to the idle state.
			if( 5 <= ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				_eventStep = -1;
				_bodyState = 0;
				_state = 0;
			}
		}
	}

	@Override
	protected void WashEvent( long realTime, long now, int touch, int x, int y, final CoinManager coin )
	{
		_PlayerData player = _PlayerData.instance();
		// Stamps _realTimeYogore on every call while the event runs.
		player._realTimeYogore = realTime;
		
		_canWalk = false;
		
		if( 0 == _eventStep )
		{
			setTargetPos( 320, 500 );
			
			setWalk();
			_itemStep = 0;
			_eventStep = 10;
		}
		//step10
		if( 10 == _eventStep )
		{
			_canWalk = true;
			
			if( 12 < ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				_bodyState++;
				_bodyState = _bodyState % _bodylist.length;
			}
			
			mabataki( now );
			
			if( arriveTarget( 30 ) )
			{
				_eventAnimCnt = 0;
				_eventStep = 20;
				_bodyState = 0;
				_lastX = 320;
				_lastY = 400;
				_coincnt = 0;
				// Reset to full here and multiplied by 0.8 for each wash frame advanced below.
				_effectAlpha = 1.0f;
				setWash();
			}
		}
		//step20
		if( 20 == _eventStep )
		{
			
			_specialZorder = 1800;
			
			// Requested with the loop flag on every call in step 20; it is stopped when the last
			// wash frame is passed and again in step 30.
			Sound.instance().play( R.raw.se06, true );
			
			int lastItemStep = _itemStep;
			
			// A fresh touch (touch == 1) moves the origin to the touch point first, so the new
			// press adds no distance.
			if( 1 == touch )
			{
				_lastX = x;
				_lastY = y;
			}
			
			if( 1 <= touch )
			{
				float ax = x - _lastX;
				float ay = y - _lastY;
				
				float dis = (float) Math.sqrt(ax*ax + ay*ay);
				
				// Compound assignment truncates the float distance to int, dropping fractions of a
				// pixel per segment.
				_itemStep += dis;
				
				_lastX = x;
				_lastY = y;
			}
			
			int itemPhase = _itemStep % 100;
			// The tool image flips every 50 pixels of drag: _itemStep 130 gives phase 30 and
			// wash1, 170 gives phase 70 and wash2.
			boolean firstImage = (itemPhase<50);
			
			_item.path(firstImage ? "wash1.png" : "wash2.png");
			_item.visible(true).center(true).x( _lastX ).y( _lastY).zorder(1000);
			
			// Only drag made while inner(x, y, 100) holds counts toward washing.
			if( inner( x, y, 100 ) )
			{
				_eventAnimCnt += (_itemStep - lastItemStep);
			}
			
			// Each 241 or more counted pixels advances one wash frame and gives one coin until ten
			// coins have been given; surplus distance past the threshold is discarded by the reset
			// to 0.
			if( 240 < _eventAnimCnt )
			{
				_eventAnimCnt = 0;
				
				if( _coincnt < 10 )
				{
					_coincnt++;
					coin.add(now, x, y);
				}
				
				_effectAlpha *= 0.8f;
				
				if( _bodylist.length <= ++_bodyState )
				{
					_bodyState = _bodylist.length-1;
					Sound.instance().stop( R.raw.se06 );
					_eventStep = 30;
				}
			}
		}
		//step30
		if( 30 == _eventStep )
		{
			_specialZorder = 0;
			Sound.instance().stop( R.raw.se06 );
			
			// Sets _yogore to 5, whose stay and walk effect rows hold an empty name.
			player._yogore = 5;
			
			player._sinrai += 2;
			// Tops the coins up so the event pays out 10 in total however many were given while
			// washing.
			for( int i = _coincnt ; i < 10 ; ++i )
			{
				coin.add(now, x, y);
			}
			_item.visible(false);
			Sound.instance().play( R.raw.se07, false );
			
			_eventStep = 40;
			_bodyState = 0;
			_eventAnimCnt = 0;
			setHappy();
		}
		//step40
		if( 40 == _eventStep )
		{
			_specialZorder = 1800;
			
			// Checked on every call; the first true result moves to step 50 at once, so the wash
			// experience is added exactly once.
			if( _lvupEffect.running(0) )
			{
				_eventStep = 50;
				
				ScriptDataex.DATA ex = Global._script._ex.search( "wash" );
				player._exp += ex.ex;
			}
			
			// Happy frames advance every 13 calls and hold on the last one.
			if( 12 < ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				
				if( _bodylist.length <= ++_bodyState )
				{
					_bodyState = _bodylist.length-1;
				}
			}
		}
		//step50
		if( 50 == _eventStep )
		{
			_specialZorder = 0;
			_lvupEffect.stop();
			
			local_talk( now, "wash_fin" );
			_eventAnimCnt = 0;
			_eventStep = 60;
		}
		//step60
		if( 60 == _eventStep )
		{
			if( 5 <= ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				_eventStep = -1;
				_bodyState = 0;
				_state = 0;
			}
		}
	}

	@Override
	protected void sweepEvent( long realTime, long now, int touch, int x, int y, final HeyaYogore heya, final CoinManager coin)
	{
		_PlayerData player = _PlayerData.instance();
		// Stamps _realTimeHeya on every call while the event runs.
		player._realTimeHeya = realTime;
		
		_canWalk = false;
		
		if( 0 == _eventStep )
		{
			setStay();
			_bodyState = 0;
			_itemStep = 0;
			_eventStep = 20;
			_lastX = 320;
			_lastY = 400;
			_coincnt = 0;
		}
		if( 20 == _eventStep )
		{
			int lastItemStep = _itemStep;
			int itemPhase = _itemStep % 100;
			// Image phase before this call's drag, compared below to play se05 only when the tool
			// image flips.
			boolean lastFirstImage = (itemPhase<50);
			
			if( 1 == touch )
			{
				_lastX = x;
				_lastY = y;
			}
			
			if( 1 <= touch )
			{
				float ax = x - _lastX;
				float ay = y - _lastY;
				
				float dis = (float) Math.sqrt(ax*ax + ay*ay);
				
				_itemStep += dis;
				
				_lastX = x;
				_lastY = y;
			}
			
			
			itemPhase = _itemStep % 100;
			boolean firstImage = (itemPhase<50);
			
			if( firstImage != lastFirstImage )
			{
				Sound.instance().play( R.raw.se05, false );
			}
			
			
			_item.path(firstImage ? "clean1.png" : "clean2.png");
			_item.visible(true).center(true).x( _lastX ).y( _lastY).zorder( 1000 );
			
			// Unlike washing, all drag distance counts here, with no inner() check.
			_eventAnimCnt += (_itemStep - lastItemStep);
			
			// Every 37 or more pixels of drag calls heya.sweep once; whether it made progress is
			// read from the change in player._heya.
			if( 36 < _eventAnimCnt )
			{
				_eventAnimCnt = 0;
				int cnt1 = player._heya;
				
				heya.sweep(realTime, touch, x, y);
				
				int cnt2 = player._heya;
				
				// Two coins per change while under ten, so the count can reach 10 from 8 (or 11
				// from 9).
				if( cnt2 != cnt1 && _coincnt < 10)
				{
					_coincnt += 2;
					coin.add(now, x, y);
					coin.add(now, x, y);
				}
				
				// room fully cleaned
				if( 5 == cnt2 )
				{
					_eventStep = 30;
				}
			}
		}
		//step30
		if( 30 == _eventStep )
		{
			player._sinrai += 2;
			
			// Tops the coins up so the event pays out 10 in total however many were given while
			// sweeping.
			for( int i = _coincnt ; i < 10 ; ++i )
			{
				coin.add(now, x, y);
			}
			
			_item.visible(false);
			
			// After sweeping the character walks to (320, 500) before the experience is granted.
			setTargetPos( 320, 500 );
			
			setWalk();
			_eventStep = 40;
			_bodyState = 0;
			_eventAnimCnt = 0;
		}
		//step40
		if( 40 == _eventStep )
		{
			_canWalk = true;
			
			if( 12 < ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				_bodyState++;
				_bodyState = _bodyState % _bodylist.length;
			}
			
			mabataki( now );
			
			if( arriveTarget( 30 ) )
			{
				_eventAnimCnt = 0;
				_eventStep = 50;
				_bodyState = 0;
				Sound.instance().play( R.raw.se07, false );
			}
		}
		//step50
		if( 50 == _eventStep )
		{
			_specialZorder = 1800;
			// The first true result moves to step 60 at once, so the clean experience is added
			// exactly once.
			if( _lvupEffect.running(0) )
			{
				_eventStep = 60;
				
				ScriptDataex.DATA ex = Global._script._ex.search( "clean" );
				player._exp += ex.ex;
			}
		}
		//step60
		if( 60 == _eventStep )
		{
			_specialZorder = 0;
			_lvupEffect.stop();
			
			local_talk( now, "clean_fin" );
			_eventAnimCnt = 0;
			_eventStep = 70;
		}
		//step70
		if( 70 == _eventStep )
		{
			// Holds five more calls before returning control to the idle state.
			if( 5 <= ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				_eventStep = -1;
				_bodyState = 0;
				_state = 0;
			}
		}
	}

	@Override
	protected void happyEvent( long now, boolean next_enable )
	{
		_canWalk = false;
		
		if( 0 == _eventStep )
		{
			setTargetPos( 320, 500 );
			
			setWalk();
			_eventStep = 10;
		}
		//step10
		if( 10 == _eventStep )
		{
			_canWalk = true;
			
			if( 12 < ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				_bodyState++;
				_bodyState = _bodyState % _bodylist.length;
			}
			
			mabataki( now );
			
			if( arriveTarget( 30 ) )
			{
				_eventAnimCnt = 0;
				_eventStep = 15;
				_bodyState = 0;
				setStay();
			}
		}
		//step15
		if( 15 == _eventStep )
		{
			// Stays in the stay animation for 51 calls after arriving, then plays se08 and starts
			// the happy frames.
			if( 50 < ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				_eventStep = 20;
				_bodyState = 0;
				Sound.instance().play( R.raw.se08, false );
				setHappy();
			}
		}
		//step20
		if( 20 == _eventStep )
		{
			_specialZorder = 1800;
			
			// Once the level-up effect has run its course, step 30 applies the level-up; step 40
			// goes back to it only while experience allows another one in a row.
			if( _lvupEffect.running(1) )
			{
				_eventStep = 30;
			}
			if( 12 < ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				_bodyState++;
				
				if( _bodylist.length <= _bodyState )
				{
					_bodyState = _bodylist.length-1;
				}
			}
		}
		//step30
		if( 30 == _eventStep )
		{
			// Runs for one call; levelUpEnd raises the level only if the gauge is full at that
			// moment.
			levelUpEnd();
			_eventStep = 40;
			_eventAnimCnt = 0;
		}
		//step40
		if( 40 == _eventStep )
		{
			if( _lvupEffect.running(1) && chkLvup() )
			{
				_eventStep = 30;
			}
			// Every 10 calls the caller's next_enable is checked; while it stays true the event
			// keeps waiting in step 40.
			if( 10 <= ++_eventAnimCnt )
			{
				_eventAnimCnt = 0;
				
				if( false == next_enable )
				{
					_specialZorder = 0;
					_lvupEffect.stop();
					_eventStep = -1;
					_state = 0;
				}
			}
		}
	}

	/**
	 * Thin wrapper kept private so every message in this class goes through one path to
	 * HumanBase.talk.
	 */
	private void local_talk( long now, String text )
	{
		super.talk( now, text );
	}

	/**
	 * True once the gauge is full, which includes the case where the current level has no script
	 * row.
	 */
	public boolean chkLvup()
	{
		if( 1.0f <= levelGage() )
		{
			return true;
		}
		return false;
	}

	public void levelUpEnd()
	{
		if( chkLvup() )
		{
			_PlayerData player = _PlayerData.instance();
			// Experience beyond the requirement is discarded: _exp 120 against a requirement of
			// 100 gives the next level with _exp 0.
			player._exp = 0;
			player._level++;
		}
	}

	// experience gauge for the current level
	public float levelGage()
	{
		_PlayerData player = _PlayerData.instance();
		int lv = player._level;
		
		// The current level's script row; its ex field is the experience the gauge measures
		// against.
		ScriptDatalevel.DATA level = Global._script._level.search(lv);
		
		if( null == level )
			return 1.0f;
		
		if( 99999 <= level.ex )
			return 0.99f;
		
		if( level.ex == 0 )
			return 0.0f;
		
		// Float division, so _exp 30 against 120 gives 0.25; values above 1.0 are not clamped.
		return 1.0f * player._exp / level.ex ;
	}

	public void updateTalk( long now, int touch, int x, int y )
	{
		// Only the first frame of a touch (touch == 1) inside inner(x, y, 250) triggers the
		// "touch" message.
		if( 1 == touch )
		{
			if( inner( x, y, 250 ) )
			{
				local_talk( now, "touch" );
			}
		}
	}

}
