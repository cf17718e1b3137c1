/*
 * Runs in the background, lowering three levels over time and notifying when one reaches zero.
 * onStartCommand loads the levels and their last-drop times from preferences and starts one shared
 * Timer. Each _task tick calls stateUpdate to apply the elapsed time, then checks one level and
 * posts a random message for it. Both paths hold the service's monitor while they touch the shared
 * fields.
 */
package com.app.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.app.yukinosyojyo.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import jp.pritelor.script.ScriptDatamain_comment;
import jp.pritelor.script.ScriptDatatime;

import lib.system.entry.UtilWithConext;

public class yokunosyojoService extends Service
{
	/**
	 * Time unit in milliseconds, used both as the timer period and as the multiplier for every
	 * table interval.
	 */
	private static final long MINTIME =_DEFINE.MINTIME;

	/**
	 * Static, so one timer serves all starts; onDestroy cancels and clears it.
	 */
	static Timer _timer = null;
	
	ScriptDatatime _scriptTime =null;
	ScriptDatamain_comment _scriptComment =null;
	
	long _sleepTime =0;
	
	long _realTimeOnaka = 0;
	float _onaka =0;
	
	long _realTimeYogore = 0;
	int _yogore =0;
	
	long _realTimeHeya = 0;
	int _heya =0;
	
	/**
	 * Baselines set on load and on each notification; a level must fall below its baseline to
	 * notify.
	 */
	float _lastOnaka =0;
	int _lastYogore =0;
	int _lastHeya =0;
	
	/**
	 * Picks which level a tick checks, cycling 1, 2, 0.
	 */
	int _step =0;
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId){
      super.onStart(intent, startId);
      
      if( _scriptTime ==null )
      {
    	  UtilWithConext.setStaticContext( this );
    	  _scriptTime =new ScriptDatatime();
      }
      if( _scriptComment ==null )
      {
    	  UtilWithConext.setStaticContext( this );
    	  _scriptComment =new ScriptDatamain_comment();
      }
      
      SharedPreferences pref =_PlayerData.preferences( this );
      // The timer thread reads and writes the same levels, under the same lock.
      synchronized( this ){
      if( pref !=null ){
		  _realTimeOnaka =pref.getLong("_realTimeOnaka", 0 );
		  _realTimeYogore =pref.getLong("_realTimeYogore", 0 );
		  _realTimeHeya =pref.getLong("_realTimeHeya", 0 );
		  
		  _onaka =pref.getFloat("_onaka", 0 );
		  _yogore =pref.getInt("_yogore", 0 );
		  _heya =pref.getInt("_heya", 0 );
		  
		  // With the loaded values as baselines, a level already at zero does not notify again
		  // after a restart.
		  _lastOnaka =_onaka;
		  _lastYogore =_yogore;
		  _lastHeya =_heya;
      }
      _sleepTime =System.currentTimeMillis();
      }
      
      // A repeated start reloads state but keeps the running timer.
      if( _timer ==null )
      {
    	  _timer =new Timer();
    	  _timer.schedule( _task, 0, MINTIME );
      }
      
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
        if( _timer !=null )
        {
        	_timer.cancel();
        	_timer =null;
        }
	}
	
	/**
	 * Lowers each level named in the table by at most one per call. The row field matching the
	 * current value gives the wait in units, and once more than that has passed, the timestamp
	 * advances by exactly the wait.
	 */
	final void stateUpdate( long curTime ){
   		if( _scriptTime !=null ){
   			for( int i =0, cnt =_scriptTime.size(); i <cnt; i ++ ){
   				ScriptDatatime.DATA d =_scriptTime.get( i );
   				if( d.id.equals("hungry") ){
   					long curDelta =curTime -_realTimeOnaka;
					long tapTime =0;
					
					// The cast truncates, so 3.5 uses v3; 0 or a value above 5 matches no field
					// and leaves the wait at 0.
					int hungry =(int)_onaka;
					if( hungry ==5 ) tapTime =d.v5;
					if( hungry ==4 ) tapTime =d.v4;
					if( hungry ==3 ) tapTime =d.v3;
					if( hungry ==2 ) tapTime =d.v2;
					if( hungry ==1 ) tapTime =d.v1;
					tapTime *=MINTIME;
					// Example: at level 3 with v3 of 30 and 45 units elapsed, the timestamp
					// advances 30 units, keeping 15 toward the next drop.
					if( tapTime <curDelta ){
				  		//とりあえず残り時間を積む。
						_realTimeOnaka +=tapTime;
    					_onaka =_onaka -1.f;
    					// At level 0 any elapsed time gives -1, so the level is pinned to 0 and
    					// its timestamp is reset to now.
    					if( _onaka <0 ){
    						_onaka =0;
    						_realTimeOnaka =curTime;
    					}
				  	}
   				}

   				if( d.id.equals("wash") ){
   					long curDelta =curTime -_realTimeYogore;
					long tapTime =0;
					
					int yogore =_yogore;
					if( yogore ==5 ) tapTime =d.v5;
					if( yogore ==4 ) tapTime =d.v4;
					if( yogore ==3 ) tapTime =d.v3;
					if( yogore ==2 ) tapTime =d.v2;
					if( yogore ==1 ) tapTime =d.v1;
					tapTime *=MINTIME;
					if( tapTime <curDelta ){
				  		//とりあえず残り時間を積む。
						_realTimeYogore +=tapTime;
    					_yogore =_yogore -1;
    					if( _yogore <0 ){
    						_yogore =0;
    						_realTimeYogore =curTime;
    					}
				  	}
   				}

   				if( d.id.equals("clean") ){
   					long curDelta =curTime -_realTimeHeya;
					long tapTime =0;
					
					int heya =_heya;
					if( heya ==5 ) tapTime =d.v5;
					if( heya ==4 ) tapTime =d.v4;
					if( heya ==3 ) tapTime =d.v3;
					if( heya ==2 ) tapTime =d.v2;
					if( heya ==1 ) tapTime =d.v1;
					tapTime *=MINTIME;
					if( tapTime <curDelta ){
				  		//とりあえず残り時間を積む。
						_realTimeHeya +=tapTime;
    					_heya =_heya -1;
    					if( _heya <0 ){
    						_heya =0;
    						_realTimeHeya =curTime;
    					}
				  	}
   				}
   			}
   		}
   	}
	
	final TimerTask _task =new TimerTask(){
        @Override
        public void run(){
        	Notification notif =new Notification();
        	long curTime =System.currentTimeMillis();
        	synchronized( yokunosyojoService.this ){
        	// No decay or notification happens until ten units after the latest start.
        	if( (curTime -_sleepTime) <10*MINTIME ){
        		return;
        	}
      	
        	//時間の差分から
		  	stateUpdate( curTime );
		  	
	      	Vector<ScriptDatamain_comment.DATA> vec =null;
	      	if( _scriptComment !=null ){
	      		//一度に一項目しか処理せず
		      	_step =(_step +1);
		      	_step =_step %3;
	      		// A notification needs the level at or below zero and under its baseline; moving
	      		// the baseline stops repeats on later ticks.
	      		switch( _step ){
	      		case 0: if( _onaka <=0.f && ( _onaka <_lastOnaka ) ){ _lastOnaka =_onaka; vec =_scriptComment.searchVector("hungry"); } break;
	      		case 1: if( _yogore <=0.f && ( _yogore <_lastYogore ) ){ _lastYogore =_yogore; vec =_scriptComment.searchVector("wash_need"); } break;
	      		case 2: if( _heya <=0.f && ( _heya <_lastHeya ) ){ _lastHeya =_heya; vec =_scriptComment.searchVector("clean_need"); } break;
	      		}
	      	}
      	
	      	if( vec !=null ){
       			{
	       			int max =vec.size();
	       			int index =((int)(Math.random()*9999)) %max;
       				ScriptDatamain_comment.DATA data =vec.get( index );
       				if( data !=null ){
       					Intent notifIntent = new Intent( getApplicationContext(), __Game.class);
       		            PendingIntent pi =PendingIntent.getActivity( yokunosyojoService.this, 0, notifIntent, 0);
       		            notif =new Notification.Builder( getApplicationContext() ).setTicker( data.mes ).setSmallIcon( R.drawable.icon )
       		            		.setContentTitle( getString( R.string.app_name ) ).setContentText( data.mes ).setContentIntent( pi ).build();
       		            NotificationManager mgr =(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
       		            // The fixed id 1 makes each message replace the previous one; tapping it
       		            // opens __Game.
       		            mgr.notify( 1, notif );
       				}
       			}
        	}
        	}
        }
      };
}
