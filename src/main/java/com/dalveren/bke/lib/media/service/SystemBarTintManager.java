package com.dalveren.bke.lib.media.service;

/** The tint of a media page's status bar (MediaBaseActivity keeps one per page; none is set). */
public class SystemBarTintManager {
}
