package com.dalveren.app.react.modules.app.text

import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.modules.AppReactPackage
import com.dalveren.react.sdk.ReactTestHost
import com.facebook.react.bridge.ReactApplicationContext
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** JS's TextLayout measures a text's lines for a style and a width in dp. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real font metrics and line breaking
class TextLayoutModuleTest {
    @Test
    fun measuresMoreLinesWhenNarrowerAndKeepsMaxLines() {
        val app = RuntimeEnvironment.getApplication()
        val context = ReactApplicationContext(app)
        val module = ReactManager.init(app).packages.filterIsInstance<AppReactPackage>().single()
            .createNativeModules(context).single { it.name == "TextLayout" } as TextLayoutModule

        fun layout(text: String?, style: String, widthDp: Double): JsonArray {
            val answer = ReactTestHost.TestPromise().also { module.onTextLayout(text, style, widthDp, it) }.await() as String
            return JsonParser.parseString(answer).let { if (it.isJsonArray) it.asJsonArray else JsonArray() }
        }
        val text = "The quick brown fox jumps over the lazy dog again and again"

        val wide = layout(text, """{"font-size":"14"}""", 2000.0)
        assertEquals(1, wide.size())
        val line = wide[0].asJsonObject
        assertEquals(text, line["text"].asString)
        assertTrue(line["width"].asFloat > 0f && line["width"].asFloat < 2000f)
        assertTrue(line["height"].asFloat > 0f)

        val narrow = layout(text, """{"font-size":"14"}""", 80.0)
        assertTrue("lines: ${narrow.size()}", narrow.size() > 2)
        narrow.forEach { assertTrue(it.asJsonObject["width"].asFloat <= 80f) }
        assertEquals(text.replace(" ", ""), narrow.joinToString("") { it.asJsonObject["text"].asString.replace(" ", "") })
        // a bigger font takes more lines at the same width
        assertTrue(layout(text, """{"font-size":"28"}""", 80.0).size() > narrow.size())
        // "lines" keeps only the first lines
        assertEquals(2, layout(text, """{"font-size":"14","lines":"2"}""", 80.0).size())
        // an empty text is not measured
        assertEquals("{}", ReactTestHost.TestPromise().also { module.onTextLayout("", "{}", 80.0, it) }.await())
    }
}
