package com.dalveren.app.react.modules.app.chat

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.network.http.data.chat.Conversation
import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.modules.AppReactPackage
import com.dalveren.app.ui.chat.preload.ChatPreloader
import com.dalveren.react.sdk.ReactTestHost
import com.dalveren.stubserver.StubServer
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** GAChat, found in the app's React package, preloads the chat with a user from the chat server. */
@RunWith(RobolectricTestRunner::class)
class ChatModuleTest {
    private fun conversation(id: String, userId: Long) =
        Conversation(1, id, userId, 0, null, null, null, null, false, null, null)

    /** The preloaded messages live in the process; a new process has none. */
    @After
    fun dropPreloads() = ChatPreloader.preloaded.clear()

    @Test
    fun preloadsTheChatOfAKnownUserAndRefusesOthers() {
        val app = RuntimeEnvironment.getApplication()
        StubServer.get().register("GET", "/api/v4/chat/messages") { request ->
            StubServer.Response.json(
                if (request.query.contains("conversation_id=42")) """{"messages":[{"id":1,"text":"hi"}]}"""
                else """{"messages":[]}"""
            )
        }
        ShopeeApplication.get().component.chatStore()
            .save(listOf(conversation("42", 7L), conversation("43", 8L)))
        val chat = ReactManager.init(app).packages.filterIsInstance<AppReactPackage>().single()
            .createNativeModules(ReactApplicationContext(app)).single { it.name == "GAChat" } as ChatModule

        fun call(params: String) = ReactTestHost.TestPromise().also { chat.preloadConversation(params, it) }.await().toString()

        val loaded = call("""{"userID":"7"}""")
        assertTrue(loaded, loaded.contains("\"error\":0"))
        val empty = call("""{"userID":"8"}""")
        assertTrue(empty, empty.contains("No data to preload"))
        val unknown = call("""{"userID":"9"}""")
        assertTrue(unknown, unknown.contains("Not found chat with user id: 9"))
        val missing = call("""{}""")
        assertTrue(missing, missing.contains("Missing userID"))
    }
}
