/*
 * Shows twelve images. Tapping an image plays a raw sound, and a long press offers to make that
 * sound the phone's ringtone. initializeViews makes this activity the click and long-click
 * listener of every image, so onClick and onLongClick choose an action by view id. All playback
 * goes through the one mPlayer field: PlaySound creates it, completeMediaPlay releases it when the
 * sound ends, and onPause releases it early. Each of these paths sets the field back to null,
 * which is how PlaySound knows it may create a new player. The long-press dialog builds a resource
 * Uri from the sound's name and stores it as the default ringtone.
 */
package com.cydadex.gunsoundeffects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class MainActivity extends Activity implements View.OnClickListener,View.OnLongClickListener {
	
	private ImageView aaImageView,akImageView,fnscarImageView,gunptirtyfiveImageView,mfiftyImageView,mpfiveImageView,mpfourfourImageView,ppshImageView,
	rifleImageView,spasImageView,stenmkvImageView,mgImageView;
	private RingtoneManager manager;
	private Uri uri;
	
	/**
	 * Null means no player is held. Any code that releases the player must reset this field so
	 * PlaySound can build a new one.
	 */
	private MediaPlayer mPlayer = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		initializeViews();
	}
	@Override
	public boolean onLongClick(View v) {
		
		// Each string passed here must equal a raw resource name, because alertDialog appends it
		// to the resource Uri path. For example, aaImageView passes "aa", which matches R.raw.aa.
		if(v.getId() == R.id.aaImageView)
		{
		    alertDialog(this, "aa");
		}else if(v.getId() == R.id.akImageView)
		{
		    alertDialog(this, "ak");
		}else if(v.getId() == R.id.fnscarImageView)
		{
		    alertDialog(this, "fnscar");
		}else if(v.getId() == R.id.gunptirtyfiveImageView)
		{
		    alertDialog(this, "gunptirtyfive");
		}else if(v.getId() == R.id.mfiftyImageView)
		{
		    alertDialog(this, "mfifty");
		}else if(v.getId() == R.id.mpfiveImageView)
		{
		    alertDialog(this, "mpfive");
		}else if(v.getId() == R.id.mpfourfourImageView)
		{
		    alertDialog(this, "mpfourfour");
		}else if(v.getId() == R.id.ppshImageView)
		{
		    alertDialog(this, "ppsh");
		}else if(v.getId() == R.id.rifleImageView)
		{
		    alertDialog(this, "rifle");
		}else if(v.getId() == R.id.spasImageView)
		{
		    alertDialog(this, "spas");
		}else if(v.getId() == R.id.stenmkvImageView)
		{
		    alertDialog(this, "stenmkv");
		}else if(v.getId() == R.id.mgImageView)
		{
		    alertDialog(this, "mg");
		}
		    
		
		// Returning true consumes the long press, so onClick does not also fire and play the
		// sound.
		return true;
	}
	@Override
	public void onClick(View v) {
		

		
		// Each view id maps to the raw sound of the same name. A new image needs an entry here, in
		// onLongClick and in initializeViews.
		if(v.getId() == R.id.aaImageView)
		{
		    PlaySound(R.raw.aa);
		}else if(v.getId() == R.id.akImageView)
		{
		    PlaySound(R.raw.ak);
		}else if(v.getId() == R.id.fnscarImageView)
		{
		    PlaySound(R.raw.fnscar);
		}else if(v.getId() == R.id.gunptirtyfiveImageView)
		{
		    PlaySound(R.raw.gunptirtyfive);
		}else if(v.getId() == R.id.mfiftyImageView)
		{
		    PlaySound(R.raw.mfifty);
		}else if(v.getId() == R.id.mpfiveImageView)
		{
		    PlaySound(R.raw.mpfive);
		}else if(v.getId() == R.id.mpfourfourImageView)
		{
		    PlaySound(R.raw.mpfourfour);
		}else if(v.getId() == R.id.ppshImageView)
		{
		    PlaySound(R.raw.ppsh);
		}else if(v.getId() == R.id.rifleImageView)
		{
		    PlaySound(R.raw.rifle);
		}else if(v.getId() == R.id.spasImageView)
		{
		    PlaySound(R.raw.spas);
		}else if(v.getId() == R.id.stenmkvImageView)
		{
		    PlaySound(R.raw.stenmkv);
		}else if(v.getId() == R.id.mgImageView)
		{
		    PlaySound(R.raw.mg);
		}
		    
		
		
	}
	/** Private Methods */
	private void initializeViews() {
		// This must run after setContentView in onCreate, because findViewById searches the
		// inflated layout. Each image gets both listeners from the same activity instance.
		aaImageView = findViewById(R.id.aaImageView);
		aaImageView.setOnClickListener(this);
		aaImageView.setOnLongClickListener(this);
		 
		akImageView = findViewById(R.id.akImageView);
		akImageView.setOnClickListener(this);
		akImageView.setOnLongClickListener(this);
		 
		fnscarImageView = findViewById(R.id.fnscarImageView);
		fnscarImageView.setOnClickListener(this);
		fnscarImageView.setOnLongClickListener(this);
		 
		gunptirtyfiveImageView = findViewById(R.id.gunptirtyfiveImageView);
		gunptirtyfiveImageView.setOnClickListener(this);
		gunptirtyfiveImageView.setOnLongClickListener(this);
		 
		mfiftyImageView = findViewById(R.id.mfiftyImageView);
		mfiftyImageView.setOnClickListener(this);
		mfiftyImageView.setOnLongClickListener(this);
		 
		mpfiveImageView = findViewById(R.id.mpfiveImageView);
		mpfiveImageView.setOnClickListener(this);
		mpfiveImageView.setOnLongClickListener(this);
		
		mpfourfourImageView = findViewById(R.id.mpfourfourImageView);
		mpfourfourImageView.setOnClickListener(this);
		mpfourfourImageView.setOnLongClickListener(this);
		
		ppshImageView = findViewById(R.id.ppshImageView);
		ppshImageView.setOnClickListener(this);
		ppshImageView.setOnLongClickListener(this);
		
		rifleImageView = findViewById(R.id.rifleImageView);
		rifleImageView.setOnClickListener(this);
		rifleImageView.setOnLongClickListener(this);
		
		spasImageView = findViewById(R.id.spasImageView);
		spasImageView.setOnClickListener(this);
		spasImageView.setOnLongClickListener(this);
		
		stenmkvImageView = findViewById(R.id.stenmkvImageView);
		stenmkvImageView.setOnClickListener(this);
		stenmkvImageView.setOnLongClickListener(this);
		
		mgImageView = findViewById(R.id.mgImageView);
		mgImageView.setOnClickListener(this);
		mgImageView.setOnLongClickListener(this);
	}
	
		/**
		 * Plays the given raw resource through the shared player. With no player held, it creates
		 * and starts one. If a player is playing, it stops and releases that player first, so a
		 * second tap cuts off the first sound and starts the new one.
		 */
		private void PlaySound(int sound){
			if (mPlayer == null) {
				mPlayer = MediaPlayer.create(this, sound);
				mPlayer.start();
				// This is called after start because completeMediaPlay only installs its listener
				// while the player reports that it is playing.
				completeMediaPlay(); 
			} else if(mPlayer.isPlaying()){
				mPlayer.stop();
				mPlayer.release();
				// The old player is released and cleared before a new one is created, so no more
				// than one native player is held at a time.
				mPlayer = null;
				
				mPlayer = MediaPlayer.create(this, sound);
				mPlayer.start();
				completeMediaPlay();
			}
		}
		
		/**
		 * Registers a completion listener that stops and releases the player, then nulls the field
		 * so the next tap takes the create branch in PlaySound.
		 */
		private void completeMediaPlay() {
			if ((mPlayer != null) && (mPlayer.isPlaying())){
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				     @Override
				     public void onCompletion(MediaPlayer mp) {
				    	 // The listener acts on the mPlayer field rather than its mp argument. It
				    	 // relies on the field still holding the player that just finished.
				    	 mPlayer.stop();
				         mPlayer.release();
				         mPlayer = null; 
				     }
				});
			}		
		}
		

		
		
	private void alertDialog(final Context context,final String soundname)
	{
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
	 
			alert.setTitle("Ringtone!");
			alert.setMessage("Do you want to set this Sound As a ringtone?");
	 
			                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			                
			                @Override
			                public void onClick(DialogInterface dialog, int whichButton) {
			                    
			                	uri = Uri.parse("android.resource://" + MainActivity.this.getPackageName() + "/raw/" + soundname);
					
					
			                	manager = new RingtoneManager(context);
			                	// This writes the system-wide default ringtone setting, so the
			                	// choice stays in place after the app closes.
			                	RingtoneManager.setActualDefaultRingtoneUri(context,RingtoneManager.TYPE_RINGTONE, uri);
			                	
			                    dialog.dismiss();
			                	    }
			            		});
			 
			                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			                    @Override
			                    public void onClick(DialogInterface dialog, int whichButton) {
			                            // Cancelling leaves the current ringtone unchanged.
			                            dialog.cancel();
			                            }
			            		});
			 
			            	AlertDialog alertDialog = alert.create();
				         alertDialog.show();
			 
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stopping and releasing here ends the sound when the activity leaves the foreground.
		// Nulling the field lets PlaySound create a fresh player when the user returns.
		if ((mPlayer != null) && (mPlayer.isPlaying())){
			mPlayer.stop();
	        mPlayer.release();
	        mPlayer = null; 
	    }	
	}
	
	
}
