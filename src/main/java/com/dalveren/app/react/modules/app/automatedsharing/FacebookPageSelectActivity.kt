package com.dalveren.app.react.modules.app.automatedsharing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.dalveren.app.ui.product.add.FacebookPageInfo
import com.dalveren.app.web.WebRegister
import com.facebook.AccessToken
import com.facebook.GraphRequest

/**
 * Lists the fan pages of the signed-in Facebook account (Graph API "me/accounts"); the page picked
 * goes back as JSON in the extra "pageInfo" with RESULT_OK.
 */
class FacebookPageSelectActivity : Activity() {
    private val pages = ArrayList<FacebookPageInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("pageInfo", WebRegister.GSON.toJson(pages[position])))
            finish()
        }
        setContentView(list)
        val token = AccessToken.getCurrentAccessToken() ?: return finish()
        GraphRequest.newGraphPathRequest(token, "me/accounts") { response ->
            val data = response.jsonObject?.optJSONArray("data") ?: return@newGraphPathRequest
            for (i in 0 until data.length()) {
                val page = data.getJSONObject(i)
                pages.add(FacebookPageInfo(page.optString("id"), page.optString("name")))
                adapter.add(page.optString("name"))
            }
        }.executeAsync()
    }
}
