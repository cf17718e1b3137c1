/*
 * Shows a non-cancelable, single-button alert on the main looper. A static flag drops further open
 * calls while a dialog is pending or shown; the button clears the flag.
 */
package lib.system.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

public class ModalDialog {
	static boolean _open = false;

	public static void open (final Context context,final String title,final String mes) {
		// The flag is checked and set on the caller's thread before posting, so a second call made
		// before the post runs is dropped too.
		if ( ! _open ) {
			_open = true;
	    	new Handler( context.getMainLooper() ).post(new Runnable(){  
	            public void run () {  
	            	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	            	builder.setTitle(title);
	            	builder.setMessage(mes);
	            	// The back key cannot dismiss the dialog, so the positive button is the way to
	            	// clear the flag.
	            	builder.setCancelable(false);
	            	builder.setPositiveButton("\u5173\u95ed", new DialogInterface.OnClickListener() {
	            	           @Override
	            	           public void onClick ( DialogInterface dialog, int which ) {
	            	             dialog.dismiss();
	            	             _open = false;
	            	           }
	            	});
	            	builder.setOnCancelListener( new DialogInterface.OnCancelListener(){
	            		@Override  
	            		public void onCancel ( DialogInterface dialog ) {
	            			dialog.dismiss();
	            			_open = false;
	            	        }
	            	});
	            	final AlertDialog alert = builder.create();
	                alert.show();
	            }  
	        });  
		}
	}
	
}
