/*
 * Writes the user's moves of a 0..100 slider in the settings activity into the system screen
 * brightness, switching to manual brightness mode first, and shows a toast when the write fails.
 */
package app.splash;

import android.content.Context;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.Toast;

import vas.hdmvscreen.vmirror.act.ActSetting;

public class BrightnessListener implements SeekBar.OnSeekBarChangeListener{

    public final ActSetting activity;

    public BrightnessListener(ActSetting activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // ActSetting sets the slider from the system value; only the user's moves are written back.
        if (!fromUser) {
            return;
        }
        Context mContext = activity.getApplicationContext();
        // seek bar runs 0..100, system brightness runs 0..255
        int curBrightnessValue = progress * 255 / 100;
        try {
            // Manual mode is set before the level is written, so the written level is the one the
            // screen uses.
            Settings.System.putInt(mContext.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(mContext.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, curBrightnessValue);
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(activity, "Need to System write permission..!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the progress value matters, so the start and stop of a drag are ignored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }	
}
