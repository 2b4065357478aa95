package com.velviria.player.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.velviria.player.common.MMCAttributes;
import com.velviria.player.common.MMCDefine;
import com.velviria.player.common.MMCRenderSurface;

import java.util.ArrayList;
import java.util.List;

/**
 * The offscreen render of the player: the decoder draws into its own surface, and the render keeps
 * the target surfaces (added and removed through setOpt) and the current video size.
 */
public class SurfaceRender {
    private final SurfaceTexture texture = new SurfaceTexture(0);
    private final Surface surface = new Surface(texture);
    private final List<Surface> targets = new ArrayList<>();
    private OuterRenderer outerRenderer;
    private MMCDefine.VideoFrameParams frameParams;

    public Surface getSurface() {
        return surface;
    }

    public OuterRenderer getOuterRenderer() {
        return outerRenderer;
    }

    public void setOuterRenderer(OuterRenderer outerRenderer) {
        this.outerRenderer = outerRenderer;
    }

    /** The last target surface added, or null. */
    public synchronized Surface getTargetSurface() {
        return targets.isEmpty() ? null : targets.get(targets.size() - 1);
    }

    public synchronized void setOpt(MMCAttributes attributes) {
        Object add = attributes.getObject("attr_obj_addRenderSurface");
        if (add instanceof MMCRenderSurface && ((MMCRenderSurface) add).mSurface != null) {
            targets.remove(((MMCRenderSurface) add).mSurface);
            targets.add(((MMCRenderSurface) add).mSurface);
        }
        Object remove = attributes.getObject("attr_obj_removeRenderSurface");
        if (remove instanceof MMCRenderSurface) {
            targets.remove(((MMCRenderSurface) remove).mSurface);
        }
        Object params = attributes.getObject("attr_obj_videoChangeResolution");
        if (params instanceof MMCDefine.VideoFrameParams) {
            frameParams = (MMCDefine.VideoFrameParams) params;
            texture.setDefaultBufferSize(frameParams.mWidth, frameParams.mHeight);
        }
    }

    public MMCDefine.VideoFrameParams getFrameParams() {
        return frameParams;
    }

    public synchronized void destroy() {
        targets.clear();
        surface.release();
        texture.release();
    }
}
