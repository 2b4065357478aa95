package com.dalveren.leego.render.common;

/** What an {@code IAotProvider} hands out for a template; nothing reads a member of it yet. */
public interface IAotEntry {
}
