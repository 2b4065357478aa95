package com.dalveren.impression.dre.listener

/** Receives the impressions of a DRE page's items. */
interface ImpressionListener
