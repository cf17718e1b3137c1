/*
 * Keeps a fixed pool of ten coins so taps reuse idle coins instead of creating new sprites.
 */
package jp.pritelor.game;

import lib.system.Texture.RenderHelper;

/**
 * コイン
 * */
public class CoinManager {
	private Coin[] _coin=null;
	public CoinManager(RenderHelper gl)
	{
		_coin=new Coin[10];
		for(int i=0;i<_coin.length;i++){
			_coin[i]=new Coin(gl);
		}
	}
	public void destroy()
	{
		for(int i=0;i<_coin.length;i++){
			if(_coin[i]!=null){
				_coin[i].destroy();
				_coin[i]=null;
			}
		}
	}
	/**
	 * Starts the first idle coin within 30 px of the touch point. If all ten are in flight, the
	 * call adds nothing.
	 */
	public void add(long nowTime,int tx,int ty)
	{
		for(Coin coin : _coin)
		{
			if(coin!=null && !coin.live()){
				int x=(int) (tx+(Math.random()*60)-30);
				int y=(int) (ty+(Math.random()*60)-30);
				coin.append(nowTime,x,y);
				break;
			}
		}
	}
	public void update(long nowTime)
	{
		for(Coin coin : _coin){
			if(coin!=null){
				coin.update(nowTime);
			}
		}
	}
}
