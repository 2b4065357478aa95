package com.dalveren.luban.common.reporter

enum class ReportStatus { SUCCESS, FAILED }
