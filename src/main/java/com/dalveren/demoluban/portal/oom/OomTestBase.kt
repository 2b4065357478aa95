package com.dalveren.demoluban.portal.oom

/** The base of the demo's out-of-memory test makers, each of which holds on to what it makes. */
abstract class OomTestBase
