/*
 * Keeps a registry of E2dCharcter objects keyed by unique() and draws them each frame through
 * TextureManager.render_basic in z order. Objects enter and leave the registry through add and
 * remove, but the draw list changes only after zSortRequest sets a flag that the next rendering
 * call consumes. renderRequest and update form a separate flag that rendering clears. Every method
 * is synchronized on the helper, so the registry, draw list and flags are guarded by one lock.
 */
package lib.system.Texture;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import lib.system.core.MyLogWriter;

public class RenderHelper{
	/**
	 * Only a threshold for the log message in rendering; the draw list keeps growing past it.
	 */
	private static final int ORDER_LIMIT = 600;
	/**
	 * Draw list rebuilt on z-sort requests; slots past the live count are null.
	 */
	private E2dKeyFrame _order[] = null;
	private SparseArray<E2dCharcter> _manage_buf = null;

	private boolean _zsortRequest = false;
	private boolean _renderRequest = false;
	
	/**
	 * Sorts by descending zorder, so higher values are drawn first, and a null counts as zorder 0;
	 * zorders 3, 1, 5 come out as 5, 3, 1.
	 */
	private final Comparator<Object> comp = new Comparator<Object>(){
		@Override
		public int compare(Object o1, Object o2){
			E2dCharcter c1 = (E2dCharcter)o1, c2 = (E2dCharcter)o2;
			int z1 = 0, z2 = 0;
			if( c1 != null ) z1 = c1.zorder();
			if( c2 != null ) z2 = c2.zorder();
			return z2 - z1;
		}
	};

	public RenderHelper(){
		_order = new E2dKeyFrame[10];
		
		_manage_buf = new SparseArray<E2dCharcter>();

	}
	protected synchronized void add( E2dCharcter c ){
		_manage_buf.put( c.unique(), c );
	}
	public synchronized void destory(){
		_order = null;
		if( _manage_buf != null ){
			int sz = _manage_buf.size();
			// Backwards, since each destroy() removes its own entry from _manage_buf.
			for( int i = sz - 1;i >= 0;i-- ){
				int key = _manage_buf.keyAt( i );
				E2dCharcter c = _manage_buf.get( key );
				if( c != null ) c.destroy();
			}
			_manage_buf.clear();
			_manage_buf = null;
		}
	}
	protected synchronized void remove( E2dCharcter c ){
		_manage_buf.remove( c.unique() );
	}
	public synchronized void rendering( GL10 gl, int scroll_x, int scroll_y ){
		if( _zsortRequest ){
			_zsortRequest = false;
			int cnt = 0;
			if( _manage_buf != null && _order != null ){
				int sz = _manage_buf.size();
				for( int i = 0;i < sz;i++ ){
					int key = _manage_buf.keyAt( i );
					E2dCharcter ec = _manage_buf.get( key );
					if( ec.visible() == true ){
						// Characters with alpha of 1 or less are left out of the draw list.
						if( 1 < ec.alpha() ){
							_order[cnt] = ec;
							cnt++;
							// Grows by 30 while one slot is still free, so the next write stays in
							// bounds; a length-10 array becomes 40 when cnt reaches 9.
							if( _order.length - 1 <= cnt ){
								E2dKeyFrame recreate[] = new E2dKeyFrame[_order.length + 30];
								for( int j = 0;j < _order.length;j++ ) recreate[j] = _order[j];	
								_order = recreate;
							}
						}
					}
				}
				if( ORDER_LIMIT < cnt )MyLogWriter.log( "RenderHelper", "(ORDER_LIMIT<SIZE)" );
				// Clears entries left from the previous sort so removed characters are not drawn.
				for( int i = cnt;i < _order.length;i++ ) _order[i] = null;
				Arrays.sort( _order, comp );
			}		
		}
		// Without a new z-sort request this replays the previous list, so visibility, alpha or
		// zorder changes appear only after zSortRequest.
		if( _order != null ){
			for( E2dKeyFrame e : _order ){
				if( e != null ){
					TextureManager tm = TextureManager.instance();
					tm.render_basic( gl, e, scroll_x, scroll_y );
				}
			}
		}
		_renderRequest = false;
	}
	public synchronized void renderRequest(){
		_renderRequest = true;
	}
	public synchronized boolean update(){
		return _renderRequest;
	}
	public synchronized void zSortRequest(){
		_zsortRequest = true;
	}
}
