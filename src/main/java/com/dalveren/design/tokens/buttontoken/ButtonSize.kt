package com.dalveren.design.tokens.buttontoken

/**
 * The design system's button sizes: text size in sp, minimum height, side padding and icon size
 * in dp.
 */
enum class ButtonSize(val textSizeSp: Int, val minHeightDp: Int, val horizontalPaddingDp: Int, val iconSizeDp: Int) {
    Small(12, 24, 8, 12),
    Medium(13, 32, 12, 14),
    Normal(14, 36, 16, 16),
    Large(16, 44, 20, 20),
}
