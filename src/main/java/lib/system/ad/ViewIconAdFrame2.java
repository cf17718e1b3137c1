/*
 * Bottom-left row of five numbered icon buttons with a small left padding and a bottom padding,
 * stacked in a vertical column. The frame starts every button's icon download in its constructor.
 * _child mirrors the row so destroy can release each button after the layouts are emptied.
 * changePadding moves the whole row by resizing the left and bottom paddings.
 */
package lib.system.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Vector;

import lib.system.entry.GameDisplay;

public class ViewIconAdFrame2 extends FrameLayout{
	Vector<View> _child = null;
	LinearLayout _frame = null;

	ViewPadding _left = null;
	ViewPadding _under = null;

	public ViewIconAdFrame2(Context context){
		super(context);
		_child = new Vector<View>();

		// Scales the paddings; each gap is 5 times rg truncated to int, so rg 2 gives 10 pixels.
		float rg = GameDisplay.instance().rg();
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setGravity(Gravity.BOTTOM|Gravity.LEFT);
		float pad = 5;
		float gap = pad * rg;
		_frame = new LinearLayout(context);
		_frame.setOrientation(LinearLayout.HORIZONTAL);
		_frame.setGravity(Gravity.BOTTOM|Gravity.LEFT);
		// Starts 10 scaled units from the left, replaced by changePadding.
		_left = new ViewPadding(context, (int)(10*rg));
		ViewIconAdButton b1 = new ViewIconAdButton(context, 1, rg );
		View v1 = new ViewPadding(context, (int)gap);
		ViewIconAdButton b2 = new ViewIconAdButton(context, 2, rg );
		View v2 = new ViewPadding(context, (int)gap);
		ViewIconAdButton b3 = new ViewIconAdButton(context, 3, rg );
		View v3 = new ViewPadding(context, (int)gap);
		ViewIconAdButton b4 = new ViewIconAdButton(context, 4, rg );
		View v4 = new ViewPadding(context, (int)gap);
		ViewIconAdButton b5 = new ViewIconAdButton(context, 5, rg );
		// Five threads start at once, one per icon; each button stays unpressable until its own
		// icon arrives.
		b1.start();
		b2.start();
		b3.start();
		b4.start();
		b5.start();
		// Mirrors the row order so destroy can reach the buttons after the row is emptied.
		_child.add(_left);
		_child.add(b1);
		_child.add(v1);
		_child.add(b2);
		_child.add(v2);
		_child.add(b3);
		_child.add(v3);
		_child.add(b4);
		_child.add(v4);
		_child.add(b5);

		_frame.addView(_left);
		_frame.addView(b1);
		_frame.addView(v1);
		_frame.addView(b2);
		_frame.addView(v2);
		_frame.addView(b3);
		_frame.addView(v3);
		_frame.addView(b4);
		_frame.addView(v4);
		_frame.addView(b5);

		column.addView(_frame);
		// Zero-size bottom padding until changePadding sets the vertical offset.
		_under = new ViewPadding(context, (int)(0*rg));
		column.addView(_under);
		addView(column);
	}

	/**
	 * hposX sizes the left padding and vposY the bottom one, each paired with 15, before a redraw.
	 */
	public void changePadding(int hposX, int vposY){
		_left.change(hposX, 15);
		_under.change(15, vposY);

		invalidate();
	}

	// 破棄
	public void destroy(){
		// Removes views before clearing the buttons; _child still holds them, so each one's image
		// and listener are released.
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
