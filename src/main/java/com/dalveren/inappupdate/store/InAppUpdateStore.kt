package com.dalveren.inappupdate.store

/** What the in-app update flow remembers between launches. */
class InAppUpdateStore
