/*
 * Hosts a video render view inside a FrameLayout and binds it to the MMCMediaPlayer of a
 * CloudPlayer. setPlayer or setPlayerForLive passes that media player to setInnerPlayer or
 * setInnerPlayerForLive. These release the previous media player unless it reports
 * isReusedCoreplayer, then call createPlayerView and push the player and the stored renderMode
 * into the view. createPlayerView picks the view class from viewType, which comes from the
 * constructor argument or the first styled attribute. Rotation, size and visibility calls are
 * forwarded to the current playerView and dropped while none exists, and most methods first make a
 * perfEntry hook call that can end them before their body runs.
 */
package com.dalveren.video_player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.velviria.player.IMMCAVPlayerView;
import com.velviria.player.MMCAVPlayerSimpleSurfaceView;
import com.velviria.player.MMCAVPlayerSurfaceView;
import com.velviria.player.MMCAVPlayerTextureView;
import com.velviria.player.MMCMediaPlayer;
import com.velviria.player.analyze.MMCAnalysisListener;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.video_player.Styleable;
import com.dalveren.video_player.mmcplayer.CloudPlayer;
import com.dalveren.video_player.utils.ViewUtils;

public class MMCPlayerCloudVideoView extends FrameLayout
{
    /**
     * Passed to every hook call at the top of the methods; the ShPerfB forms skip the hook
     * entirely while it is null.
     */
    public static IAFz3z perfEntry;
    /**
     * The bound media player, compared by reference in setInnerPlayer to choose between rebinding
     * the same player and swapping in another one.
     */
    public MMCMediaPlayer mediaPlayer;
    /**
     * Null until createPlayerView first runs; it is set back to null only when the bound player is
     * cleared.
     */
    public IMMCAVPlayerView playerView;
    /**
     * Chooses the view in createPlayerView: 1 builds a surface view once, 2 rebuilds a texture
     * view on every call, 3 builds a simple surface view once and re-adds it at child index 0
     * later, and 4 rebuilds a simple surface view and lays it out at once; any other value builds
     * nothing.
     */
    public int viewType;
    public CloudPlayer player;
    public MMCAnalysisListener analysisListener;
    /**
     * Kept so that views created later get the same mode; setInnerPlayer applies it after each
     * createPlayerView.
     */
    public int renderMode = 0;

    public MMCPlayerCloudVideoView(Context context, AttributeSet attrs)
    {
        // Inflation path, which defaults viewType to 2 (texture view) unless the styled attribute
        // overrides it.
        this(context, attrs, 0, 2);
    }

    public MMCPlayerCloudVideoView(Context context, AttributeSet attrs, int defStyleAttr, int viewType)
    {
        super(context, attrs, defStyleAttr);
        this.viewType = viewType;

        // Index 0 of Styleable.CLOUD_VIDEO_VIEW overrides the passed viewType; a failed read is
        // swallowed so the argument value stays, and recycle runs in every case.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme()
                                           .obtainStyledAttributes(attrs, Styleable.CLOUD_VIDEO_VIEW, 0, 0);
            try {
                this.viewType = typedArray.getInt(0, this.viewType);
            } catch (Exception e) {

            } finally {
                typedArray.recycle();
            }
        }
    }

    private void setInnerPlayer(MMCMediaPlayer mediaPlayer) {
        if (ShPerfA.perf(new Object[]{mediaPlayer}, this, perfEntry, false, 15, new Class[]{MMCMediaPlayer.class}, Void.TYPE).on) return;
        // Player swaps must run on the main looper; checkState throws IllegalStateException
        // otherwise, before any view or player is touched.
        com.google.android.exoplayer2.util.Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
        // For the same non-null instance the view is rebuilt or reused according to viewType and
        // rebound, while null replacing null does nothing.
        if (this.mediaPlayer == mediaPlayer) {
            if (this.mediaPlayer != null) {
                createPlayerView();
                playerView.setPlayer(mediaPlayer);
                playerView.setRenderMode(renderMode);
            }
        } else {
            if (this.mediaPlayer != null) {
                // Read once before release so that both the release decision and the notification
                // below use the same value.
                boolean isReusedCoreplayer = this.mediaPlayer.isReusedCoreplayer();
                if (!isReusedCoreplayer) {
                    this.mediaPlayer.release();
                }
                // Teardown happens only when clearing: the view is removed and released, and the
                // CloudPlayer is told its core player is gone. When swapping to another player,
                // the old view stays for createPlayerView to replace or reuse. this.player still
                // holds the old CloudPlayer here, because setPlayer assigns the new one
                // afterwards.
                if (mediaPlayer == null) {
                    if (this.player != null && !isReusedCoreplayer) {
                        this.player.onCorePlayerReleased();
                    }
                    if (this.playerView != null) {
                        this.removeView(playerView.getView());
                        playerView.release();
                        playerView = null;
                    }
                }
            }
            this.mediaPlayer = mediaPlayer;
            hashCode();
            if (this.mediaPlayer != null) {
                this.createPlayerView();
                this.playerView.setPlayer(mediaPlayer);
                this.playerView.setRenderMode(renderMode);
            }
        }
    }

    private void setInnerPlayerForLive(MMCMediaPlayer mediaPlayer) {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{mediaPlayer}, this, perfEntry, false, 16, new Class[]{MMCMediaPlayer.class}, Void.TYPE)[0])
            return;

        com.google.android.exoplayer2.util.Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
        if (this.mediaPlayer == mediaPlayer) {
            if (this.mediaPlayer != null) {
                createPlayerView();
                playerView.setPlayer(mediaPlayer);
                playerView.setRenderMode(renderMode);
            }
        } else {
            if (this.mediaPlayer != null) {
                // Unlike setInnerPlayer, this notifies onCorePlayerReleased on every release of a
                // non-reused player, including a swap to another player, not only when clearing.
                boolean isReusedCoreplayer = this.mediaPlayer.isReusedCoreplayer();
                if (!isReusedCoreplayer) {
                    this.mediaPlayer.release();
                    if (this.player != null) {
                        this.player.onCorePlayerReleased();
                    }
                }
                if (mediaPlayer == null) {
                    if (this.playerView != null) {
                        this.removeView(playerView.getView());
                        playerView.release();
                        playerView = null;
                    }
                }
            }
            this.mediaPlayer = mediaPlayer;
            hashCode();
            if (this.mediaPlayer != null) {
                this.createPlayerView();
                this.playerView.setPlayer(mediaPlayer);
                this.playerView.setRenderMode(renderMode);
            }
        }
    }

    public void setViewListener(ViewUtils.ViewListener viewListener) {
        if (ShPerfA.perf(new Object[]{viewListener}, this, perfEntry, false, 12, new Class[]{ViewUtils.ViewListener.class}, Void.TYPE).on) return;
        // The listener is not stored, so it reaches only the view present now; a view rebuilt
        // later by types 2 or 4 does not get it.
        if (this.playerView == null) {
            return;
        }
        ViewUtils.bindViewListener((View)this.playerView.getView(), viewListener);
    }

    public final void createPlayerView()
    {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 4, new Class[0], Void.TYPE)[0])
            return;

        hashCode();
        // The bounds default to this container's full size at (0,0); an existing playerView
        // supplies its own bounds instead, and only the type 4 branch uses them.
        int width = getWidth();
        int height = getHeight();
        int left = 0, top = 0,right = width,bottom = height;
        if (playerView != null)
        {
            left = ((View)playerView).getLeft();
            right = ((View)playerView).getRight();
            top = ((View)playerView).getTop();
            bottom = ((View)playerView).getBottom();
            width = ((View) playerView).getWidth();
            height = ((View) playerView).getHeight();
        }
        // Type 2 always discards the old view, so each call loses any listener bound to the
        // previous one.
        if (this.viewType == 2) {
            if (playerView != null) {
                removeView(playerView.getView());
                playerView.release();
            }
            playerView = new MMCAVPlayerTextureView(getContext());
            // Only texture and surface views receive the analysis listener; the simple surface
            // views of types 3 and 4 never do.
            if (this.analysisListener != null) {
                ((MMCAVPlayerTextureView) playerView).setAnalysisListener(this.analysisListener);

            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Index 0 puts the render view behind any other children of this container.
            addView(playerView.getView(), 0, layoutParams);
            playerView.getView().setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
        }
        else if (this.viewType == 1) {
            // Type 1 keeps an existing surface view untouched, so a later analysisListener change
            // does not reach it.
            if (playerView == null) {
                playerView = new MMCAVPlayerSurfaceView(getContext());
                if (this.analysisListener != null) {
                    ((MMCAVPlayerSurfaceView) playerView).setAnalysisListener(this.analysisListener);
                }

                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(playerView.getView(), 0, layoutParams);
                playerView.getView().setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);
            }
        } else if (this.viewType == 3) {
            // The existing view is detached and re-added at index 0 with the layout params it
            // already holds, without being released.
            if (playerView != null) {
                removeView(playerView.getView());
                addView(playerView.getView(), 0);
            }

            if (playerView == null) {
                playerView = new MMCAVPlayerSimpleSurfaceView(getContext());

                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                addView(playerView.getView(), 0, layoutParams);
                playerView.getView().setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);
            }
        } else if (this.viewType == 4) {
            // Example: an old view with left 0, top 0, right 1080 and bottom 608 gives a new view
            // measured at exactly 1080x608 and placed there without waiting for a layout pass.
            // With no old view it takes this container's current width and height at (0,0).
            if (playerView != null) {
                removeView(playerView.getView());
                playerView.release();
            }
            playerView = new MMCAVPlayerSimpleSurfaceView(getContext());

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(playerView.getView(), 0, layoutParams);
            playerView.getView().setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
            // Give the new view the bounds of the previous one right away
            if (playerView != null) {
                ((View)playerView).measure(MeasureSpec.makeMeasureSpec(width,
                        MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                        height, MeasureSpec.EXACTLY));
                ((View)playerView).layout(left, top, right, bottom);
            }
        }
    }

    /**
     * Only true has an effect, hiding the container as INVISIBLE so it keeps its layout space;
     * false leaves visibility unchanged. Nothing happens while no playerView exists.
     */
    public void setPlayerHidden(boolean cover)
    {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Byte(cover? (byte) 1 : (byte) 0)}, this, perfEntry, false, 5, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{new Byte(cover? (byte) 1 : (byte) 0)}, this, perfEntry, false, 5, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (playerView == null)
        {
            return;
        }
        if (cover) {
           setVisibility(View.INVISIBLE);
        }
    }

    public void setVideoSize(int vs, int hs)
    {
        // The size is not stored, so it is lost when no view exists or when the view is rebuilt.
        if (ShPerfA.perf(new Object[]{new Integer(vs), new Integer(hs)}, this, perfEntry, false, 24, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).on) return;
        if (playerView != null) {
            playerView.setVideoSize(vs, hs);
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 7, new Class[0], Void.TYPE)[0])
            return;

        hashCode();
        // Attach and detach pass straight through to FrameLayout once the hook declines the call.
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow()
    {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 9, new Class[0], Void.TYPE).on) return;

        hashCode();
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{new Byte(changed? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, perfEntry, false, 10, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)[0])
            return;

        hashCode();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Integer(newWidth), new Integer(newHeight), new Integer(oldWidth), new Integer(oldHeight)}, this, perfEntry, false, 11, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{new Integer(newWidth), new Integer(newHeight), new Integer(oldWidth), new Integer(oldHeight)}, this, perfEntry, false, 11, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        hashCode();
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Only simple surface views (types 3 and 4) are told the new container size; other view
        // types get no call here.
        if (newWidth != oldWidth || newHeight != oldHeight) {
            if (playerView != null && playerView instanceof MMCAVPlayerSimpleSurfaceView) {
                ((MMCAVPlayerSimpleSurfaceView) playerView).updateViewSize(newWidth, newHeight);
            }
        }
    }

    public void setPlayer(CloudPlayer player) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{player}, this, perfEntry, false, 17, new Class[]{CloudPlayer.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{player}, this, perfEntry, false, 17, new Class[]{CloudPlayer.class}, Void.TYPE);
            return;
        }

        // Clearing tears down only when a CloudPlayer was bound. setInnerPlayer runs before the
        // assignment, so release callbacks reach the previous CloudPlayer. A non-null CloudPlayer
        // whose mediaPlayer is null also tears the view down.
        if (player == null) {
            if (this.player != null) {
                setInnerPlayer(null);
            }
        } else {
            setInnerPlayer(player.mediaPlayer);
        }
        this.player = player;
    }

    public void setPlayerForLive(CloudPlayer player) {
        if (ShPerfA.perf(new Object[]{player}, this, perfEntry, false, 18, new Class[]{CloudPlayer.class}, Void.TYPE).on) return;
        // Same order as setPlayer, but it uses the live variant, which notifies the previous
        // CloudPlayer on every non-reused release.
        if (player == null) {
            if (this.player != null) {
                setInnerPlayerForLive(null);
            }
        } else {
            setInnerPlayerForLive(player.mediaPlayer);
        }
        this.player = player;
    }

    public void setDetachListener(DetachListener l) {
    }

    public void setAnalysisListener(MMCAnalysisListener analysisListener) {
        // Read only when createPlayerView builds a type 1 or type 2 view; the current view is not
        // updated.
        this.analysisListener = analysisListener;
    }

    public interface DetachListener {
    }

    public void setRenderMode(int renderMode) {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{new Integer(renderMode)}, this, perfEntry, false, 19, new Class[]{Integer.TYPE}, Void.TYPE)[0])
            return;

        hashCode();
        // Stored before forwarding, so later setInnerPlayer calls reapply it to each new view.
        this.renderMode = renderMode;
        if (this.playerView != null) {
            this.playerView.setRenderMode(renderMode);
        }
    }

    public void setRenderRotation(int rotation) {
        if (ShPerfA.perf(new Object[]{new Integer(rotation)}, this, perfEntry, false, 21, new Class[]{Integer.TYPE}, Void.TYPE).on) return;
        // Not stored; a view rebuilt later starts without this rotation.
        if (this.playerView != null) {
            this.playerView.setRenderRotation(rotation);
        }
    }

    public void setVideoRotation(int rotation) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Integer(rotation)}, this, perfEntry, false, 23, new Class[]{Integer.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{new Integer(rotation)}, this, perfEntry, false, 23, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // Not stored either, so it has to be set again after a view rebuild or a player swap.
        if (this.playerView != null) {
            this.playerView.setVideoRotation(rotation);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{new Integer(visibility)}, this, perfEntry, false, 25, new Class[]{Integer.TYPE}, Void.TYPE)[0])
            return;

        // The container's visibility is mirrored onto the render view, so createPlayerView's
        // VISIBLE call and setPlayerHidden's INVISIBLE call reach both.
        super.setVisibility(visibility);
        if (playerView != null && playerView instanceof View) {
            View iView = (View) playerView;
            if (iView != null) {
                iView.setVisibility(visibility);
            }
        }
    }
}
