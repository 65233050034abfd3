/*
 * Runs on the view's main handler and reports stream statistics from a PenguLiveView, then does
 * periodic upkeep. Each run sends onStats a map with each platform's bitrate (zero when that
 * platform is not live), the target and current bitrates, lowMode, the cam overlay aspect and
 * power. It then adapts the bitrate, and when the orientation or display rotation has changed, it
 * resyncs the stream and places every overlay again. Each run posts itself again one second later.
 */
package unnamed;

import expo.modules.kotlin.viewevent.ViewEvent;
import expo.modules.kotlin.viewevent.ViewEventCallback;
import expo.modules.pengulive.PenguLiveView;

import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class StreamStatsReporter implements Runnable {

    public final PenguLiveView view;

    public StreamStatsReporter(PenguLiveView penguLiveView) {
        this.view = penguLiveView;
    }

    @Override
    public final void run() {
        long current;
        PenguLiveView penguLiveView = this.view;
        ViewEventCallback onStats = penguLiveView.getOnStats();
        Pair twitchPair = new Pair<>("twitch", Double.valueOf(penguLiveView.live[0] ? penguLiveView.bitrate[0] : 0L));
        Pair kickPair = new Pair<>("kick", Double.valueOf(penguLiveView.live[1] ? penguLiveView.bitrate[1] : 0L));
        Pair targetPair = new Pair<>("target", Double.valueOf(penguLiveView.videoBitrate));
        // While stream.h is set, the measured curBitrate is reported; otherwise videoBitrate is
        // reported twice.
        if (penguLiveView.stream.h) {
            current = penguLiveView.curBitrate;
        } else {
            current = penguLiveView.videoBitrate;
        }
        Pair currentPair = new Pair<>("current", Double.valueOf(current));
        Pair lowModePair = new Pair<>("lowMode", penguLiveView.lowMode);
        float camAspect = 0.0f;
        if (penguLiveView.overlays.get("cam") != null) {
            camAspect = penguLiveView.camAspect();
        }
        Map stats = MapsKt.mapOf(new Pair[]{twitchPair, kickPair, targetPair, currentPair, lowModePair, new Pair<>("camAspect", Double.valueOf(camAspect)), new Pair<>("power", penguLiveView.power)});
        ((ViewEvent) onStats).invoke(stats);
        penguLiveView.powerTick++;
        // checkPower runs whenever the incremented count is one more than a multiple of 5, for
        // example 1, 6, 11, so once every five runs.
        if (penguLiveView.powerTick % 5 == 1) {
            penguLiveView.checkPower();
        }
        penguLiveView.adaptBitrate();
        boolean portrait = penguLiveView.isPortrait();
        int displayDeg = penguLiveView.displayDeg();
        if (portrait != penguLiveView.lastPortrait || displayDeg != penguLiveView.lastRot) {
            // Updates the stored values first, so the next run compares against the new
            // orientation and does not place the overlays again.
            penguLiveView.lastPortrait = portrait;
            penguLiveView.lastRot = displayDeg;
            penguLiveView.syncStreamOrientation();
            Iterator overlayIterator = penguLiveView.overlays.values().iterator();
            while (overlayIterator.hasNext()) {
                penguLiveView.place((Overlay) overlayIterator.next());
            }
        }
        penguLiveView.main.postDelayed(this, 1000L);
    }
}
