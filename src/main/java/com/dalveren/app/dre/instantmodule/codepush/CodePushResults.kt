package com.dalveren.app.dre.instantmodule.codepush

/** The data of a CodePush module's answer: {"result": ...}. */
data class BooleanResult(val result: Boolean)

data class StringResult(val result: String)
