package com.dalveren.bke.lib.hotupdate.res.core;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.dalveren.bke.lib.hotupdate.res.manager.HotResManager;
import com.dalveren.bke.lib.hotupdate.res.strategy.IUnHookPTextStrategy;

/**
 * Resources of a screen with the hot-updated translations: a string resource that
 * HotResManager has a text for reads that text, every other lookup goes to the base resources.
 */
public class ProxyResource extends Resources {
    private final Resources base;
    private IUnHookPTextStrategy unHookPTextStrategy;

    public ProxyResource(AssetManager assets, DisplayMetrics metrics, Configuration config, Resources base) {
        super(assets, metrics, config);
        this.base = base;
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        String text = hotText(id);
        return text != null ? text : base.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        String text = hotText(id);
        return text != null ? text : base.getText(id, def);
    }

    @Override
    public String getString(int id) throws NotFoundException {
        return getText(id).toString();
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        return String.format(getConfiguration().getLocales().get(0), getString(id), formatArgs);
    }

    /** With a strategy whose adaptText() is false, every string comes from the base resources. */
    public void setUnHookPTextStrategy(IUnHookPTextStrategy strategy) {
        this.unHookPTextStrategy = strategy;
    }

    private String hotText(int id) {
        if (unHookPTextStrategy != null && !unHookPTextStrategy.adaptText()) {
            return null;
        }
        try {
            if ("string".equals(base.getResourceTypeName(id))) {
                return HotResManager.getInstance().getString(base.getResourceEntryName(id));
            }
        } catch (NotFoundException e) {
            return null;
        }
        return null;
    }
}
