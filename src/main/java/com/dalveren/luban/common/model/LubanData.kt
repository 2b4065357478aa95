package com.dalveren.luban.common.model

/** The structured form of a report, for reports that have one. */
interface LubanData
