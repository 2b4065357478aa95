package com.dalveren.app.bridges.navigate;

/**
 * Maps a page's transition code (0 default, 1 slide from the right, 2 slide up, 3 fade, 4 none) to
 * the Navigator's animation type; an unknown code gives the default.
 */
public final class NavigateAnimationMapper {
    private NavigateAnimationMapper() {
    }

    public static int map(int transition) {
        return transition >= 0 && transition <= 4 ? transition : 0;
    }
}
