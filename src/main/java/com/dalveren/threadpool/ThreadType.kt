package com.dalveren.threadpool

enum class ThreadType {
    CPU, IO
}
