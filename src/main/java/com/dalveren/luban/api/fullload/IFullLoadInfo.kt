package com.dalveren.luban.api.fullload

/** A page's full-load measurement, as the APM hands it to extra-info providers. */
interface IFullLoadInfo
