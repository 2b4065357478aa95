package com.dalveren.luban.api.aptlog

enum class AptLogTaskType { CRITICAL_NONFATAL }
