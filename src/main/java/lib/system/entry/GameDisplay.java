/*
 * Maps between game coordinates and hardware pixels by scaling uniformly with the smaller of the
 * width and height ratios and centring the game area, which leaves equal margins on the longer
 * axis. init replaces the shared instance, and instance() is null until the first init.
 */
package lib.system.entry;

public class GameDisplay {

	private static GameDisplay _instance = null;
	
	private float _ox =0.f;
	private float _oy =0.f;
	private float _rg =0.f;
	
	public static void init(
			int realw
			,int realh
			,int gameW 
			,int gameH
			){
		_instance = new GameDisplay(realw, realh, gameW, gameH);
	}
	
	public static GameDisplay instance(){
		return _instance;
	}
	private GameDisplay(int realw , int realh , int gameW , int gameH){
		float rgw = realw*1.f/gameW;
		float rgh = realh*1.f/gameH;

		// For a 720x1280 screen and a 320x480 game, rgw is 2.25 and rgh is about 2.67, so rg is
		// 2.25, ox is 0 and oy is (1280-1080)/2 = 100.
		if(rgw < rgh) {
			_rg = rgw;
		}
		else {
			_rg = rgh;
		}
		float ox = realw - (gameW * _rg);
		float oy = realh - (gameH * _rg);
		_ox = ox * 0.5f;
		_oy = oy * 0.5f;
	}
	public float getGAME2HW_X(float x){return _rg*x+_ox;}
	public float getGAME2HW_Y(float y){return _rg*y+_oy;}
	public float getHW2GAME_X(float x){return (x-_ox)/_rg;}
	public float getHW2GAME_Y(float y){return (y-_oy)/_rg;}
	public float ox(){return _ox;}
	public float oy(){return _oy;}
	public float rg(){return _rg;}
}
