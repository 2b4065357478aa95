package com.dalveren.leego.context

enum class EngineStatus {
    EngineStateNone,
    EngineStateLoading,
    EngineStateReady,
    EngineStateDirty,
}
