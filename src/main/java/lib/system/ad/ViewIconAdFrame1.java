/*
 * Bottom-left row of three numbered icon buttons, pushed in by a left padding and lifted by an
 * under padding in a vertical column. Each button starts its icon download as soon as the frame is
 * built. _child keeps the row's views so destroy can still reach the buttons after every view has
 * been detached, and changePadding repositions the row by resizing the two paddings.
 */
package lib.system.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Vector;

import lib.system.entry.GameDisplay;

public class ViewIconAdFrame1 extends FrameLayout{

	Vector<View> _child = null;
	LinearLayout _frame = null;

	ViewPadding _left = null;
	ViewPadding _under = null;

	public ViewIconAdFrame1(Context context){
		super(context);
		_child = new Vector<View>();

		// Scale factor applied to every padding; the gap is 5 times rg truncated, so rg 1.5 gives
		// 7 pixels.
		float rg = GameDisplay.instance().rg();
		
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setGravity(Gravity.BOTTOM|Gravity.LEFT);
		
		float pad = 5;
		float gap = pad * rg;
		
		_frame = new LinearLayout(context);
		_frame.setOrientation(LinearLayout.HORIZONTAL);
		_frame.setGravity(Gravity.BOTTOM|Gravity.LEFT);
		
		// Initial left offset of 180 scaled units, replaced by changePadding.
		_left = new ViewPadding(context, (int)(180*rg));
		ViewIconAdButton b1 = new ViewIconAdButton(context, 1, rg );
		View v1 = new ViewPadding(context, (int)gap);
		ViewIconAdButton b2 = new ViewIconAdButton(context, 2, rg );
		View v2 = new ViewPadding(context, (int)gap);
		ViewIconAdButton b3 = new ViewIconAdButton(context, 3, rg );
		
		// Downloads begin here, before the frame is attached to any window.
		b1.start();
		b2.start();
		b3.start();
		
		// Same order as the row, kept so destroy can find the buttons.
		_child.add(_left);
		_child.add(b1);
		_child.add(v1);
		_child.add(b2);
		_child.add(v2);
		_child.add(b3);

		_frame.addView(_left);
		_frame.addView(b1);
		_frame.addView(v1);
		_frame.addView(b2);
		_frame.addView(v2);
		_frame.addView(b3);
		
		column.addView(_frame);
		_under = new ViewPadding(context, (int)(0*rg));
		column.addView(_under);
		
		addView(column);
	}

	/**
	 * Passes hposX with 15 to the left padding and 15 with vposY to the under padding, then
	 * redraws.
	 */
	public void changePadding(int hposX, int vposY){
		_left.change(hposX, 15);
		_under.change(15, vposY);
		invalidate();
	}

	public void destroy(){
		// Views are detached first; the buttons are then cleared through _child, since the frame
		// no longer holds them.
		removeAllViews();
		_under = null;
		if( _frame != null ){
			_frame.removeAllViews();
			_frame = null;
		}
		if( _child != null ){
			int sz = _child.size();
			for( int i=0;i<sz;++i ){
				View v = _child.get(i);
				if( v instanceof ViewIconAdButton ){
					((ViewIconAdButton)v).destroy();
				}
			}
			_child.clear();
			_child = null;
		}
	}
}
