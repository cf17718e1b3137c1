/*
 * Keyframe that registers itself with its `RenderHelper` on construction and gets a per-process
 * increasing id from a synchronized counter. `destroy` hides it, unregisters it and requests a
 * z-sort.
 */
package lib.system.Texture;

public class E2dCharcter extends E2dKeyFrame {

	static int _unique_key_manageid	= 0;
	int _unique						= 0;
	
	synchronized static int add(){
		_unique_key_manageid++;
		return _unique_key_manageid;
	}
	
	public E2dCharcter(RenderHelper screen, boolean firstVisible) {
		super(screen);
		_unique = add();
		init();
		this.visible(firstVisible);
		screen.add(this);
	}
	
	public void destroy(){
		this.visible(false);
		RenderHelper rh = this.getRenderHelper();
		if(null != rh){
			rh.remove(this);
			rh.zSortRequest();
		}
		super.destroy();
	}
	
	/**
	 * 複数置く場合の制御。
	 * @return
	 */
	public int unique(){
		return _unique;
	}
}
