/*
 * Maps the settings activity's slider position directly onto the music stream volume.
 */
package app.splash;

import android.media.AudioManager;
import android.widget.SeekBar;

import vas.hdmvscreen.vmirror.act.ActSetting;

public class VolumeListener implements SeekBar.OnSeekBarChangeListener {

    public final ActSetting activity;

    public VolumeListener(ActSetting activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // fromUser is not checked, so changes made from code set the volume too; progress is
        // passed unscaled as the volume index, and flags 0 shows no system volume UI.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar){

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
