package com.dalveren.design.tokens

/** The design system's text styles: text size in sp, line height in sp, and bold or not. */
enum class TextStyle(val sizeSp: Float, val lineHeightSp: Float, val bold: Boolean) {
    Title(20f, 24f, true),
    Large(16f, 20f, false),
    LargeParagraph(16f, 22f, false),
    Normal(14f, 18f, false),
    NormalParagraph(14f, 20f, false),
    Small(12f, 16f, false),
    SmallParagraph(12f, 18f, false),
    Footnote(10f, 14f, false),
}
