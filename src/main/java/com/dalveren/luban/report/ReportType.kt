package com.dalveren.luban.report

enum class ReportType { NON_FATAL, DRE_ERROR }
