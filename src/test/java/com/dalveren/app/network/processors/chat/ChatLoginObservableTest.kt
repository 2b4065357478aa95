package com.dalveren.app.network.processors.chat

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.store.UserInfo
import com.dalveren.stubserver.StubServer
import com.dalveren.app.network.processors.login.usecase.LoginObservableUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A login (the user's LOGIN_SUCCESS event) runs the chat's login observable through
 * DaggerLoginObservableComponent: the chat list's conversations come from the chat server into the
 * chat store, where GAChat finds a user's chat.
 */
@RunWith(RobolectricTestRunner::class)
class ChatLoginObservableTest {
    @Test
    fun loginSyncsTheChatListIntoTheChatStore() {
        var query = ""
        StubServer.get().register("GET", "/api/v4/chat/conversations") { request ->
            query = request.query
            StubServer.Response.json("""{"conversations":[{"biz_id":0,"conversation_id":"42","user_id":7}]}""")
        }
        val app = ShopeeApplication.get()
        app.component.userStore().setUserInfo(UserInfo(1001L, "639170000000"))
        app.userComponent.eventBus().post("LOGIN_SUCCESS", null)

        val deadline = System.currentTimeMillis() + 5000
        while (app.component.chatStore().getChatByUserId(7L) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(42L, app.component.chatStore().getChatByUserId(7L)?.chatId)
        assertEquals("biz_id=0", query)
    }

    @Test
    fun aGuestSyncsNothingAndAFailingChatServerLeavesTheStoreEmpty() {
        var calls = 0
        StubServer.get().register("GET", "/api/v4/chat/conversations") {
            calls++
            StubServer.Response.status(500)
        }
        val app = ShopeeApplication.get()
        assertFalse(LoginObservableUseCase.onLoginSuccess(app.userComponent).get())
        assertEquals(0, calls)

        app.component.userStore().setUserInfo(UserInfo(1001L, "639170000000"))
        assertFalse(LoginObservableUseCase.onLoginSuccess(app.userComponent).get())
        assertEquals(1, calls)
        assertTrue(app.component.chatStore().getAll().isEmpty())
    }
}
