package com.dalveren.app.react.modules.app.LRUCache

/** An LRUCache call's key. */
class CacheKeyRequest(val key: String? = null)

/** An LRUCache put: the key and its value. */
class CachePutRequest(val key: String? = null, val value: String? = null)
