package app.scan.decode

import android.widget.SeekBar

/**
 * Simple adapter that can be used with seek bar listeners
 * and only requires one method to be implemented
 */
abstract class SeekBarListenerAdapter : SeekBar.OnSeekBarChangeListener {

    /**
     * The only abstract member; fromUser separates drag input from programmatic progress changes.
     */
    abstract override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    )

    /**
     * Touch start and stop are ignored.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) { }

    override fun onStopTrackingTouch(seekBar: SeekBar?) { }

}
