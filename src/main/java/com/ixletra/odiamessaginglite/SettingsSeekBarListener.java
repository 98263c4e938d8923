package com.ixletra.odiamessaginglite;

import android.widget.SeekBar;

/**
 * Turns the seek bar position into delayTenths. The value is in tenths of a second.
 */
final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Settings settings;

    SettingsSeekBarListener(Settings settings) {
        this.settings = settings;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.settings.delayTenths = Math.round(progress / this.settings.step) * this.settings.step;
        // Values under 30 (3 seconds) snap the bar back to 30. That call fires this listener again
        // with the clamped value.
        if (this.settings.delayTenths / 10 < 3) {
            seekBar.setProgress(30);
        } else {
            seekBar.setProgress(this.settings.delayTenths);
            // For example, delayTenths 45 gives the label "( 4 sec)", because of integer division.
            this.settings.delayCheck.setText(this.settings.label.concat("\n( " + Integer.toString(this.settings.delayTenths / 10) + " sec)"));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
