/*
 * A blank spacer view that only takes up layout space. The constructor makes it a square of the
 * given size, and change() sets a new width and a height of at least zero.
 */
package lib.system.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * このView は何もしない
 **/

@SuppressLint("ViewConstructor")
public class ViewPadding extends View {
	public ViewPadding(final Context context, final int size) {
		super(context);
		this.setLayoutParams(new ViewGroup.LayoutParams(size, size));
	}

	public void change(final int left, int under) {
		// A negative height such as -10 is turned into 0.
		if (under <= 0) {
			under = 0;
		}
		final LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				left, under);
		this.setLayoutParams(layout);
	}
}
