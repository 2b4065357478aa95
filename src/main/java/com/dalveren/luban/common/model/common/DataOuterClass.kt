package com.dalveren.luban.common.model.common

/** The binary report form: a serialized payload. */
class DataOuterClass private constructor() {
    class Data(val payload: ByteArray)
}
