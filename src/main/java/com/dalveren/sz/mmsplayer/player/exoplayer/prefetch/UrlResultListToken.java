package com.dalveren.sz.mmsplayer.player.exoplayer.prefetch;

import com.dalveren.sz.mmsplayer.urlgenerate.UrlResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson's type of the selected formats' list. */
final class UrlResultListToken extends TypeToken<List<UrlResult>> {
}
