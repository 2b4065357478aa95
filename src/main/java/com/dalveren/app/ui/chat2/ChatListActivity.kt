package com.dalveren.app.ui.chat2

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.appuser.UserComponent
import com.dalveren.app.ui.base.BaseActionActivity
import com.dalveren.app.ui.bizchat.NewBizChatActivity
import com.dalveren.ph.R

/**
 * The chat list: the user's conversations as the chat store keeps them (synced at login), one row
 * each; a row opens the conversation's chat room.
 */
open class ChatListActivity : BaseActionActivity() {
    override fun onCreateComponent(component: UserComponent) {
    }

    override fun onCreateContent(bundle: Bundle?) {
        setTitle(R.string.chat_list_title)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for (conv in ShopeeApplication.get().appComponent.chatStore().getAll()) {
            val convId = conv.chatId ?: continue
            list.addView(TextView(this).apply {
                text = getString(R.string.chat_list_row, conv.userId ?: 0L, conv.unreadCount ?: 0)
                setOnClickListener {
                    startActivity(Intent(this@ChatListActivity, NewBizChatActivity::class.java)
                        .putExtra("EXTRA_BIZ_ID", conv.bizId ?: 0)
                        .putExtra("EXTRA_CONV_ID", convId))
                }
            })
        }
        setContent(ScrollView(this).apply { addView(list) })
    }
}
