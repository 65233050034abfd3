/*
 * Exposes a PenguLive native module to JavaScript. Two async functions pass image import and
 * deletion to PenguLiveMaker. A view type maps props and async calls onto the PenguLiveView
 * instance they target, and emits four named events.
 */
package unnamed

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.pengulive.PenguLiveView

class PenguLiveModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("PenguLive")

    AsyncFunction("importImage") { tempPath: String ->
      PenguLiveMaker.importImage(tempPath)
    }

    AsyncFunction("deleteImage") { imageId: String ->
      PenguLiveMaker.deleteImage(imageId)
    }

    View(PenguLiveView::class) {
      Events("onStatus", "onStats", "onNotice", "onLevel")
      Prop("quality") { view: PenguLiveView, q: String -> view.setQuality(q) }
      Prop("overlays") { view: PenguLiveView, overlays: String -> view.setOverlays(overlays) }
      Prop("bitrateKbps") { view: PenguLiveView, kbps: Int -> view.setBitrate(kbps) }

      // The start arguments arrive as a list of strings and are passed unchanged to the view.
      AsyncFunction("start") { view: PenguLiveView, args: List<String> ->
        view.startStreaming(args)
      }

      AsyncFunction("stop") { view: PenguLiveView ->
        view.stopStreaming()
      }

      AsyncFunction("switchCamera") { view: PenguLiveView ->
        view.switchCamera()
      }

      AsyncFunction("setMuted") { view: PenguLiveView, muted: Boolean ->
        view.setMuted(muted)
      }

      // Stops streaming when the view is destroyed, so a stream does not outlive its view.
      OnViewDestroys { view: PenguLiveView ->
        view.stopStreaming()
      }
    }
  }
}
