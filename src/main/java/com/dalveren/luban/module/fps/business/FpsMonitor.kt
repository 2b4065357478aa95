package com.dalveren.luban.module.fps.business

import android.view.Choreographer
import com.dalveren.luban.common.fps.AddHomeScrollTagTask
import com.dalveren.luban.common.fps.ScrollingStatusTask
import com.dalveren.luban.module.fps.data.FpsInfo

/**
 * Counts Choreographer frames for each open scene (on the main thread) and hands one FpsInfo per
 * stopped scene to [onSample]. Frames are only watched while a scene is open.
 */
class FpsMonitor(private val onSample: (FpsInfo) -> Unit) : Choreographer.FrameCallback {
    private class Scene {
        var firstFrameNanos = 0L
        var lastFrameNanos = 0L
        var frames = 0
        var dropped = 0
    }

    private val scenes = LinkedHashMap<String, Scene>()
    private var posted = false
    private val touchTracker = TouchTracker(this)

    fun touchTracker(): TouchTracker = touchTracker

    /** Opens the scene; an open scene is started again only when [reset]. */
    fun startScene(name: String, reset: Boolean) {
        if (scenes.containsKey(name) && !reset) return
        scenes[name] = Scene()
        // posted again, so a callback lost with an earlier looper cannot stop the counting
        val choreographer = Choreographer.getInstance()
        choreographer.removeFrameCallback(this)
        posted = true
        choreographer.postFrameCallback(this)
    }

    /** Closes the scene; a scene that saw fewer than two frames gives no sample. */
    fun stopScene(name: String, prePageId: String?) {
        val scene = scenes.remove(name) ?: return
        val durationNanos = scene.lastFrameNanos - scene.firstFrameNanos
        if (scene.frames < 2 || durationNanos <= 0) return
        val fps = (scene.frames - 1) * 1_000_000_000.0 / durationNanos
        onSample(
            FpsInfo(
                name, fps, scene.frames, scene.dropped, durationNanos / 1_000_000, prePageId,
                ScrollingStatusTask.scrolling, HashMap(AddHomeScrollTagTask.tags),
            ),
        )
    }

    override fun doFrame(frameTimeNanos: Long) {
        posted = false
        for (scene in scenes.values) {
            if (scene.frames == 0) {
                scene.firstFrameNanos = frameTimeNanos
            } else {
                val missed = ((frameTimeNanos - scene.lastFrameNanos + FRAME_NANOS / 2) / FRAME_NANOS).toInt() - 1
                if (missed > 0) scene.dropped += missed
            }
            scene.lastFrameNanos = frameTimeNanos
            scene.frames++
        }
        if (scenes.isNotEmpty()) {
            posted = true
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    private companion object {
        const val FRAME_NANOS = 16_666_667L
    }
}
