package com.dalveren.friends.bridge.rn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dalveren.react.sdk.ReactTestHost;
import com.dalveren.react.sdk.ReactTestHost.HostActivity;
import com.dalveren.react.sdk.ReactTestHost.TestPromise;
import com.dalveren.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactManagerModuleTest {

    private final ReactTestHost host = new ReactTestHost();

    /** The friends server for the test: one registered user, the friends found among uploaded contacts. */
    private final Map<String, JSONObject> friends = new LinkedHashMap<>();
    private final Map<String, JSONObject> newFriends = new LinkedHashMap<>();

    private static StubServer.Response data(Map<String, JSONObject> list) throws Exception {
        return StubServer.Response.json(new JSONObject().put("error", 0)
                .put("data", new JSONObject().put("friends", new JSONArray(list.values()))).toString());
    }

    @Test
    public void friendsFoundAmongSyncedContactsAreNewUntilCleared() throws Exception {
        String base = "/api/v4/friends/";
        StubServer.get()
                .register("POST", base + "contacts/sync", request -> {
                    try {
                        JSONArray contacts = new JSONObject(request.body).getJSONArray("contacts");
                        for (int i = 0; i < contacts.length(); i++) {
                            if ("+639170000011".equals(contacts.getJSONObject(i).getString("phoneNumber"))) {
                                JSONObject ana = new JSONObject().put("userId", 11).put("name", "Ana");
                                friends.put("11", ana);
                                newFriends.put("11", ana);
                            }
                        }
                        return StubServer.Response.json("{\"error\":0}");
                    } catch (Exception e) {
                        return StubServer.Response.status(400);
                    }
                })
                .register("POST", base + "new/get", request -> { try { return data(newFriends); } catch (Exception e) { throw new RuntimeException(e); } })
                .register("POST", base + "new/clear", request -> { newFriends.clear(); return StubServer.Response.json("{\"error\":0}"); })
                .register("POST", base + "list", request -> { try { return data(friends); } catch (Exception e) { throw new RuntimeException(e); } })
                .register("POST", base + "block", request -> StubServer.Response.json("{\"error\":4,\"error_msg\":\"not a friend\"}"));
        host.showHost();
        ContactManagerModule module = host.module("GAContactManager");

        TestPromise sync = new TestPromise();
        module.syncContacts("{\"contacts\":[{\"name\":\"Ana\",\"phoneNumber\":\"+639170000011\"},"
                + "{\"name\":\"Ben\",\"phoneNumber\":\"+639170000012\"}]}", sync);
        assertEquals("{\"error\":0}", sync.await());

        String ana = "{\"error\":0,\"data\":{\"friends\":[{\"userId\":11,\"name\":\"Ana\"}]}}";
        TestPromise found = new TestPromise();
        module.getNewShopeeFriends(found);
        assertEquals(ana, found.await());
        TestPromise clear = new TestPromise();
        module.clearNewShopeeFriends(clear);
        assertEquals("{\"error\":0}", clear.await());
        TestPromise none = new TestPromise();
        module.getNewShopeeFriends(none);
        assertEquals("{\"error\":0,\"data\":{\"friends\":[]}}", none.await());
        TestPromise all = new TestPromise();
        module.getShopeeFriends("{\"offset\":0}", all);
        assertEquals(ana, all.await());

        // the server's refusal, a path it does not serve, a request that does not parse
        TestPromise block = new TestPromise();
        module.blockShopeeFriends("{\"userIds\":[12]}", block);
        assertEquals("{\"error\":1,\"errorMessage\":\"not a friend\"}", block.await());
        TestPromise delete = new TestPromise();
        module.deleteShopeeFriend("{\"userId\":11}", delete);
        assertEquals("{\"error\":1,\"errorMessage\":\"HTTP 404\"}", delete.await());
        TestPromise bad = new TestPromise();
        module.getShopeeFriends("[", bad);
        assertEquals("{\"error\":1,\"errorMessage\":\"bad request: [\"}", bad.await());
    }

    @Test
    public void anAnswerWithoutDataFailsThePromise() throws Exception {
        StubServer.get().register("POST", "/api/v4/friends/new/get", request -> StubServer.Response.json("{\"error\":0,\"data\":null}"));
        host.showHost();
        ContactManagerModule module = host.module("GAContactManager");
        TestPromise found = new TestPromise();
        module.getNewShopeeFriends(found);
        assertEquals("{\"error\":1,\"errorMessage\":\"Not a JSON Object: null\"}", found.await());
    }

    @Test
    public void addContactOpensTheContactEditorAndAnswersItsResultOnce() throws Exception {
        HostActivity activity = host.showHost();
        ContactManagerModule module = host.module("GAContactManager");
        TestPromise added = new TestPromise();
        module.addContact("{\"name\":\"Ana\",\"phoneNumber\":\"+639170000011\"}", added);
        Intent editor = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, editor.getAction());
        assertEquals("+639170000011", editor.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        Intent result = new Intent().setData(Uri.parse("content://com.android.contacts/raw_contacts/5"));
        module.onActivityResult(activity, 0x4643, Activity.RESULT_OK, result);
        module.onActivityResult(activity, 0x4643, Activity.RESULT_CANCELED, null);
        assertEquals("{\"error\":0,\"data\":{\"contactUri\":\"content://com.android.contacts/raw_contacts/5\"}}", added.await());
    }
}
