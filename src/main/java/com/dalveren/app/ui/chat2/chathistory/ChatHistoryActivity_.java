/*
 * Builds and initialises the chat-history activity. ChatHistoryBuilder puts a message-id list, a
 * toUserId, a convId and an entry-point int on an Intent aimed at this class. readIntentExtras
 * copies them back into fields before the base onCreate runs, and again whenever setIntent
 * replaces the intent. The setContentView overloads fire viewNotifier after the platform call so
 * AndroidAnnotations listeners can bind views, and internalFindViewById serves those lookups. Each
 * method first consults the static perfEntry through ShPerfA, ShPerfB or ShPerfC, and returns
 * their result instead of running its body when they report the call as handled.
 */
package com.dalveren.app.ui.chat2.chathistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;

import java.util.ArrayList;

public final class ChatHistoryActivity_ extends ChatHistoryBaseActivity
    implements org.androidannotations.api.view.HasViews
{
    /**
     * Static and shared by every instance; the checks that test perfEntry == null directly take
     * the normal path when it is unset.
     */
    public static IAFz3z perfEntry;

    /**
     * Installed as the current notifier during onCreate and fired after each setContentView, so
     * view listeners run once the layout exists.
     */
    public final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Each of the four keys is copied only when present, so absent keys keep whatever the fields
     * held before; a null extras Bundle leaves all four untouched. The key strings must match
     * those the builder writes.
     */
    public final void readIntentExtras() {
        if ((ShPerfC.checkNotNull(perfEntry))&&(ShPerfC.on(new Object[]{}, this, perfEntry, false, 2, new Class[]{}, Void.TYPE)))
        {
             ShPerfC.perf(new Object[]{}, this, perfEntry, false, 2, new Class[]{}, Void.TYPE);
        }else
        {
            android.content.Intent intent_ = getIntent();
            android.os.Bundle extras_ = intent_ .getExtras();
            if (extras_!= null) {
                if (extras_ .containsKey("historyMessageIds")) {
                    // The cast to ArrayList<Long> is unchecked: a list holding other element types
                    // passes here and fails only when an element is read as a Long.
                    historyMessageIds = ((java.util.ArrayList<Long> ) extras_ .getSerializable("historyMessageIds"));
                }
                if (extras_ .containsKey("toUserId")) {
                    toUserId = (long) extras_ .getLong("toUserId");
                }
                if (extras_ .containsKey("convId")) {
                    convId = (long) extras_ .getLong("convId");
                }
                if (extras_ .containsKey("chatEntryPointReference")) {
                    // Written by withEntryPointReference under this key, so
                    // withEntryPointReference(3) leaves chatEntryPointReference at 3 once the
                    // activity is created.
                    chatEntryPointReference = (int) extras_ .getInt("chatEntryPointReference");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A handled result here skips the whole body, including super.onCreate and the notifier
        // swap.
        if ((perfEntry == null)||(!((Boolean) ShPerfB.perf(new Object[]{savedInstanceState}, this, perfEntry, false, 7, new Class[]{Bundle.class}, void.class)[0]).booleanValue()))
        {
            // Make this activity's notifier the current one while the base onCreate runs
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
            // Extras must land before super.onCreate so the base setup can use historyMessageIds,
            // toUserId, convId and chatEntryPointReference.
            if ((perfEntry == null)||(!((Boolean) ShPerfB.perf(new Object[]{savedInstanceState}, this, perfEntry, false, 1, new Class[]{Bundle.class}, void.class)[0]).booleanValue()))
            {
                readIntentExtras();
            }
            super.onCreate(savedInstanceState);
            // Restores the notifier that was current before, so later registrations elsewhere
            // don't attach to this activity.
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if ((perfEntry == null)||(!((Boolean) ShPerfB.perf(new Object[]{layoutResID}, this, perfEntry, false, 10, new Class[]{int.class}, void.class)[0]).booleanValue()))
        {
            super.setContentView(layoutResID);
            // Notifying after the platform call means listeners see the inflated views.
            viewNotifier.notifyViewChanged(this);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        if ((ShPerfC.checkNotNull(perfEntry))&&(ShPerfC.on(new Object[]{newIntent}, this, perfEntry, false, 11, new Class[]{Intent.class}, Void.TYPE)))
        {
             ShPerfC.perf(new Object[]{newIntent}, this, perfEntry, false, 11, new Class[]{Intent.class}, Void.TYPE);
        }else
        {
            super.setIntent(newIntent);
            // Order matters: super.setIntent first makes getIntent return the new intent, so the
            // re-read picks up its extras.
            readIntentExtras();
        }
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        if (ShPerfA.perf(new Object[]{view, params}, this, perfEntry, false, 9, new Class[]{View.class, ViewGroup.LayoutParams.class}, void.class).on)
        {
            // When handled, neither the content view nor the notifier is touched.
            return ;
        }
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        if ((ShPerfC.checkNotNull(perfEntry))&&(ShPerfC.on(new Object[]{view}, this, perfEntry, false, 8, new Class[]{View.class}, Void.TYPE)))
        {
             ShPerfC.perf(new Object[]{view}, this, perfEntry, false, 8, new Class[]{View.class}, Void.TYPE);
        }else
        {
            super.setContentView(view);
            viewNotifier.notifyViewChanged(this);
        }
    }

    /**
     * Unless the hook supplies its own builder, a new builder bound to the context is returned.
     */
    public static ChatHistoryActivity_.ChatHistoryBuilder newBuilder(android.content.Context context) {
        if (perfEntry!= null) {
            Object[] by = ShPerfB.perf(new Object[]{context}, null, perfEntry, true, 4, new Class[]{android.content.Context.class},ChatHistoryActivity_.ChatHistoryBuilder.class);
            if (((boolean) by[0])) {
                return ((ChatHistoryActivity_.ChatHistoryBuilder) by[1]);
            }
        }
        return new ChatHistoryActivity_.ChatHistoryBuilder(context);
    }

    @Override
    public<T extends android.view.View> T internalFindViewById(int id) {
        // When the model's on flag is set, its result replaces the findViewById lookup.
        AFz2aModel z = ShPerfA.perf( new Object[]{id}, this, perfEntry, false, 6, new Class[]{int.class},android.view.View.class);
        if (z.on) {
            return ((T) z.result);
        }
        // Unchecked cast, so a wrong View subtype fails at the caller's assignment.
        return ((T) findViewById(id));
    }

    /**
     * Collects extras on the inherited intent that targets ChatHistoryActivity_; every with method
     * returns this so calls can be chained before startForResult or start.
     */
    public static class ChatHistoryBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ChatHistoryActivity_.ChatHistoryBuilder>
    {
        public static IAFz3z perfEntry;


        /**
         * The method name differs from its key: the value goes under "chatEntryPointReference",
         * the key readIntentExtras reads into chatEntryPointReference.
         */
        public ChatHistoryBuilder withEntryPointReference(int entryPointReference) {
            AFz2aModel z = ShPerfA.perf( new Object[]{entryPointReference}, this, perfEntry, false, 3, new Class[]{int.class},ChatHistoryActivity_.ChatHistoryBuilder.class);
            if (z.on) {
                return ((ChatHistoryActivity_.ChatHistoryBuilder) z.result);
            }
            super.intent .putExtra("chatEntryPointReference", entryPointReference);
            return this;
        }

        public ChatHistoryBuilder withConvId(long convId) {
            if (perfEntry!= null) {
                Object[] by = ShPerfB.perf(new Object[]{convId}, this, perfEntry, false, 4, new Class[]{long.class},ChatHistoryActivity_.ChatHistoryBuilder.class);
                if (((boolean) by[0])) {
                    return ((ChatHistoryActivity_.ChatHistoryBuilder) by[1]);
                }
            }
            super.intent .putExtra("convId", convId);
            return this;
        }

        /**
         * ArrayList is Serializable, so putExtra stores it as a Serializable and readIntentExtras
         * reads it back with getSerializable. Passing null still creates the key, so the field is
         * set to null on launch.
         */
        public ChatHistoryBuilder withHistoryMessageIds(ArrayList<Long> historyMessageIds) {
            if ((ShPerfC.checkNotNull(perfEntry))&&(ShPerfC.on(new Object[]{historyMessageIds}, this, perfEntry, false, 5, new Class[]{ArrayList.class},ChatHistoryActivity_.ChatHistoryBuilder.class)))
            {
                return ((ChatHistoryActivity_.ChatHistoryBuilder) ShPerfC.perf(new Object[]{historyMessageIds}, this, perfEntry, false, 5, new Class[]{ArrayList.class},ChatHistoryActivity_.ChatHistoryBuilder.class));
            }else
            {
                super.intent .putExtra("historyMessageIds", historyMessageIds);
                return this;
            }
        }

        public ChatHistoryBuilder withToUserId(long toUserId) {
            if (perfEntry!= null) {
                Object[] by = ShPerfB.perf(new Object[]{toUserId}, this, perfEntry, false, 7, new Class[]{long.class},ChatHistoryActivity_.ChatHistoryBuilder.class);
                if (((boolean) by[0])) {
                    return ((ChatHistoryActivity_.ChatHistoryBuilder) by[1]);
                }
            }
            super.intent .putExtra("toUserId", toUserId);
            return this;
        }

        /**
         * From an Activity context, ActivityCompat launches with requestCode and lastOptions so a
         * result can return. From any other context the activity is only started and requestCode
         * has no effect. Both paths return a PostActivityStarter over the same context.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            AFz2aModel z = ShPerfA.perf( new Object[]{requestCode}, this, perfEntry, false, 6, new Class[]{int.class},org.androidannotations.api.builder.PostActivityStarter.class);
            if (z.on) {
                return ((org.androidannotations.api.builder.PostActivityStarter) z.result);
            }
            android.content.Context context_ = super.context;
            if (context_ instanceof android.app.Activity) {
                android.app.Activity activity_ = ((android.app.Activity) context_);
                android.content.Intent intent_ = super.intent;
                android.os.Bundle c_ = lastOptions;
                androidx.core.app.ActivityCompat.startActivityForResult(activity_, intent_, requestCode, c_);
            } else {
                context_ .startActivity(super.intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(super.context);
        }

        /**
         * The target class given here is what makes the inherited intent launch
         * ChatHistoryActivity_ instead of the base activity.
         */
        public ChatHistoryBuilder(android.content.Context context) {
            super(context, ChatHistoryActivity_.class);
        }
    }
}
