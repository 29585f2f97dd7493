/*
 * Builds a full-screen drum pad: ten buttons each play one raw clip through their own SoundPool, a
 * seek bar mirrors and sets the music stream volume, a banner ad loads on top and one button
 * closes the screen. onCreate must run first, since it fills the pool and sample-ID fields that
 * onClick reads when a pad is tapped and that onDestroy frees. The seek bar and the hardware
 * volume keys both drive the music stream, and onKeyDown pushes the new level back into the bar so
 * the two stay in step.
 */
package com.dortavio.drum;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class SubActivity extends Activity implements View.OnClickListener{
	/**
	 * The Nth button, pool and sample ID belong together, so adding a pad means adding all three
	 * plus a case in onClick and a release step in onDestroy.
	 */
	int sampleId1,sampleId2,sampleId3,sampleId4,sampleId5,sampleId6,sampleId7,sampleId8,sampleId9,sampleId10;
    Button sound1,sound2,sound3,sound4,sound5,sound6,sound7,sound8,sound9,sound10,closeButton;
    SoundPool sp1,sp2,sp3,sp4,sp5,sp6,sp7,sp8,sp9,sp10;
    private SeekBar volumeBar;
    private AudioManager amanager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed before setContentView, because a window feature cannot be
        // requested once content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sub);
		// The view with ID linearLayout is cast to AdView, so the layout must declare an AdView
		// under that ID or this cast throws.
		AdView adView = (AdView)this.findViewById(R.id.linearLayout);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
        sound1 = (Button)findViewById(R.id.Button1);
        sound2 = (Button)findViewById(R.id.Button2);
        sound3 = (Button)findViewById(R.id.Button3);
        sound4 = (Button)findViewById(R.id.Button4);
        sound5 = (Button)findViewById(R.id.Button5);
        sound6 = (Button)findViewById(R.id.Button6);
        sound7 = (Button)findViewById(R.id.Button7);
        sound8 = (Button)findViewById(R.id.Button8);
        sound9 = (Button)findViewById(R.id.Button9);
        sound10 = (Button)findViewById(R.id.Button10);
        // Lowercase button1 is the close button and is a different ID from Button1, the first
        // sound pad; the two differ only in letter case.
        closeButton = (Button)findViewById(R.id.button1);
        sound1.setOnClickListener(this);
        sound2.setOnClickListener(this);
        sound3.setOnClickListener(this);
        sound4.setOnClickListener(this);
        sound5.setOnClickListener(this);
        sound6.setOnClickListener(this);
        sound7.setOnClickListener(this);
        sound8.setOnClickListener(this);
        sound9.setOnClickListener(this);
        sound10.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Each pool plays on the music stream and allows up to ten simultaneous streams, so quick
        // repeated taps on one pad can overlap up to ten plays.
        sp1 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // load starts decoding in the background with priority 1 and returns the sample ID at
        // once, so a tap that comes very soon after opening may find the clip not yet ready.
        sampleId1 = sp1.load(this, R.raw.a70, 1);
        sp2 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sampleId2 = sp2.load(this, R.raw.a65, 1);
        sp3 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sampleId3 = sp3.load(this, R.raw.k16, 1);
        sp4 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sampleId4 = sp4.load(this, R.raw.a4, 1);
        sp5 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sampleId5 = sp5.load(this, R.raw.kick, 1);
        sp6 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sampleId6 = sp6.load(this, R.raw.d01, 1);
        sp7 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sampleId7 = sp7.load(this, R.raw.a34, 1);
        sp8 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sampleId8 = sp8.load(this, R.raw.a5, 1);
        sp9 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sampleId9 = sp9.load(this, R.raw.a1, 1);
        sp10 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sampleId10 = sp10.load(this, R.raw.a2, 1);
    	volumeBar = (SeekBar) findViewById(R.id.seekBar1);
    	amanager=(AudioManager)getSystemService(AUDIO_SERVICE);

    	// The bar's range is the stream's own index range, so one progress unit is one volume
    	// step; if the maximum is 15, the bar runs from 0 to 15 and the key increment of 1 moves
    	// it one step.
    	volumeBar.setMax(amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    	volumeBar.setKeyProgressIncrement(1);
    	volumeBar.setProgress(amanager.getStreamVolume(AudioManager.STREAM_MUSIC));
    	volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

    		public void onStopTrackingTouch(SeekBar seekBar) {}
    		public void onStartTrackingTouch(SeekBar seekBar) {}

    		// fromUser is not checked, so this also runs when onKeyDown calls setProgress; it then
    		// writes back the level the stream already has, showing the system volume UI and
    		// playing the feedback sound.
    		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
    			amanager.setStreamVolume(
    					AudioManager.STREAM_MUSIC,
    					progress,
    					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    		}
    	});

    }

    /**
     * The volume keys step the music stream here and are consumed; all other keys get super's handling.
     */
    @Override

    //キーを押したよ
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	//音量調整キーだったら
    	if( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
    		keyCode == KeyEvent.KEYCODE_VOLUME_UP )	{

    		// Applies the key first, so the bar is set to the new music stream volume.
    		amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, keyCode == KeyEvent.KEYCODE_VOLUME_UP
    				? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    		volumeBar.setProgress(amanager.getStreamVolume(AudioManager.STREAM_MUSIC));
    		return true;
    	}

    	//他の処理（キーも含む）をする為にsuperの実行を行う
    	return super.onKeyDown(keyCode, event);

        
    }
	/**
	 * Dispatches on the clicked view's ID; each pad plays its sample once at full left and right
	 * volume, priority 0, no loop and normal rate.
	 */
	public void onClick(View v) {
        switch (v.getId()) {
        	case R.id.button1:
        		closeScreen();
        	break;
        	case R.id.Button3:
	            // A sample ID of 0 skips the play call, so that pad stays silent instead of being
	            // played.
	            if (sampleId3 != 0) {
	            sp3.play(sampleId3, 1, 1, 0, 0, 1);
	            }
	        break;

            case R.id.Button2:
                if (sampleId2 != 0) {
                sp2.play(sampleId2, 1, 1, 0, 0, 1);
                }
            break;

            case R.id.Button1:
                if (sampleId1 != 0) {
                sp1.play(sampleId1, 1, 1, 0, 0, 1);
                }
             break;
             
            case R.id.Button8:
                if (sampleId8 != 0) {
                sp8.play(sampleId8, 1, 1, 0, 0, 1);
                }
             break;
             
            case R.id.Button4:
                if (sampleId4 != 0) {
                sp4.play(sampleId4, 1, 1, 0, 0, 1);
                }
             break;
            case R.id.Button5:
                if (sampleId5 != 0) {
                sp5.play(sampleId5, 1, 1, 0, 0, 1);
                }
             break;
            case R.id.Button6:
                if (sampleId6 != 0) {
                sp6.play(sampleId6, 1, 1, 0, 0, 1);
                }
             break;
            case R.id.Button7:
                if (sampleId7 != 0) {
                sp7.play(sampleId7, 1, 1, 0, 0, 1);
                }
             break;
            case R.id.Button9:
                if (sampleId9 != 0) {
                sp9.play(sampleId9, 1, 1, 0, 0, 1);
                }
             break;
            case R.id.Button10:
                if (sampleId10 != 0) {
                sp10.play(sampleId10, 1, 1, 0, 0, 1);
                }
             break;
		}
	}

    /**
     * finish ends the activity, and the system then calls onDestroy, which frees the sound pools.
     */
    public void closeScreen(){
    	this.finish();
    }

    /**
     * Each pool is stopped, unloaded and released before super.onDestroy; after release the pools
     * cannot play, so nothing may call onClick's play paths from here on.
     */
    @Override
    public void onDestroy() {
      sp1.stop(sampleId1);
      sp1.unload(sampleId1);
      sp1.release();
      sp2.stop(sampleId2);
      sp2.unload(sampleId2);
      sp2.release();
      sp3.stop(sampleId3);
      sp3.unload(sampleId3);
      sp3.release();
      sp4.stop(sampleId4);
      sp4.unload(sampleId4);
      sp4.release();
      sp5.stop(sampleId5);
      sp5.unload(sampleId5);
      sp5.release();
      sp6.stop(sampleId6);
      sp6.unload(sampleId6);
      sp6.release();
      sp7.stop(sampleId7);
      sp7.unload(sampleId7);
      sp7.release();
      sp8.stop(sampleId8);
      sp8.unload(sampleId8);
      sp8.release();
      sp9.stop(sampleId9);
      sp9.unload(sampleId9);
      sp9.release();
      sp10.stop(sampleId10);
      sp10.unload(sampleId10);
      sp10.release();

      super.onDestroy();
      this.finish();
    }
}
