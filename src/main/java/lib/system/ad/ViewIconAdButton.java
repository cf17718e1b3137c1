/*
 * Square image button that shows one numbered ad icon and opens its numbered page. start downloads
 * the icon on a background thread, and only when a drawable is decoded does it post back to the
 * main thread to show it and enable presses. Until then, or if loading fails, clicks do nothing.
 * destroy clears the image and listener but not the press flag.
 */
package lib.system.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

@SuppressLint("ViewConstructor")
public class ViewIconAdButton extends ImageView implements View.OnClickListener{

	/**
	 * Set only on the main thread once an icon is shown; gates onClick.
	 */
	boolean _canPress = false;
	
	private static final String PATH = "http://ads.example/apps/sample_android/img/homeicon";
	private static final String GOTO = "http://ads.example/apps/sample_android/homeicon";
	
	private static final int SIZE = 100;
	int _number = 0;
	
	/**
	 * number picks the icon and page; the side is SIZE times rg, so rg 1.5 gives 150 pixels.
	 */
	public ViewIconAdButton(Context context, int number, float rg){
		super(context);
		_number = number;
		setLayoutParams(new ViewGroup.LayoutParams( (int)(SIZE*rg), (int)(SIZE*rg) ));
		setOnClickListener(this);
	}

	public void destroy(){
		setImageDrawable(null);
		setOnClickListener(null);
	}
	
	@Override
	public void onClick(View v){
		if( _canPress ){
			try{
				// Any failure to start the viewer, such as no activity handling the URI, is
				// printed and ignored.
				Uri uri = Uri.parse(GOTO+_number+".html");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				getContext().startActivity(i);
			}catch( Exception e ){
				e.printStackTrace();
			}
		}
	}

	public void start(){
		// Each call starts a new download thread.
		String path = PATH + _number + ".png";
		Thread t = new Thread( new LoadAsync(path), "ViewIconAdButton" );
		t.start();
	}

	class LoadAsync implements Runnable{
		
		private String _url = "";

		public LoadAsync(String url){
			_url = url;
		}

		@Override
		public void run(){
			InputStream is = null;
			Drawable loaded = null;
			try{
				URL url = new URL(_url);
				URLConnection con = url.openConnection();
				// Either stalled connect or read gives up after 30 seconds and leaves the icon
				// unset.
				con.setReadTimeout(30000);
				con.setConnectTimeout(30000);
				con.connect();
				is = con.getInputStream();
				loaded = Drawable.createFromStream(is, "");
				is.close();

			}catch( MalformedURLException e ){	// new URL() failed.
				loaded = null;
			}catch( IOException e ){			// connect or read failed.
				loaded = null;
			}
			
			// Closes the stream when an exception was thrown after it opened; a failing close
			// discards the image so nothing is shown.
			if( is != null ){
				try{
					is.close();
				}catch( IOException e ){
					loaded = null;
				}
			}

			if( loaded != null ){
				final Drawable x = loaded;
				// Views may only be changed on the main thread, so the drawable and press flag are
				// set through its looper.
				new Handler( getContext().getMainLooper() ).post(new Runnable(){
					@Override
					public void run(){
						if( ViewIconAdButton.this != null ){
							ViewIconAdButton.this.setImageDrawable(x);
							_canPress = true;
						}
					}
				});
			}
		}
	}
}
