package com.dalveren.app.react.modules.app.encryptedasyncstorage

/** The JSON that JS sends to and gets from GAEncryptedAsyncStorage. */
class GetRequest(val key: String? = null)

class GetResponse(val value: String)

class SetRequest(val key: String? = null, val value: String? = null)

class RemoveRequest(val key: String? = null)
