package com.dalveren.leego.render.common

/** Runs the animations of a bundle's views. */
interface IDREAnimationManager
