package unnamed;

import android.media.MediaPlayer;

import com.seltaza.android.scan.YzScanActivity;

/**
 * After a beep the scan screen's player goes back to the start, ready for the next scan.
 */
public class BeepListener implements MediaPlayer.OnCompletionListener {

	public BeepListener(YzScanActivity activity) {
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
