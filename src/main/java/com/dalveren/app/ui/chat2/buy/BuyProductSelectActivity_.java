/*
 * Builds and initialises the product-selection activity. Callers get a BuyProductSelectBuilder
 * from newBuilder and chain withShopId and withUserId to put long extras on an Intent aimed at
 * this class, then start it. On creation, and again whenever setIntent swaps the intent,
 * readIntentExtras copies the extras that are present into fields the base activity uses. Each
 * setContentView overload calls the platform method and then fires viewNotifier, so
 * AndroidAnnotations listeners can bind views through internalFindViewById. Each method first
 * consults the static perfEntry through ShPerfA, ShPerfB or ShPerfC, and uses their result instead
 * of its own body when they report the call as handled.
 */
package com.dalveren.app.ui.chat2.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;

public final class BuyProductSelectActivity_ extends BuyProductSelectBaseActivity
    implements org.androidannotations.api.view.HasViews
{
    /**
     * Static, so one value serves every instance; the guards that test perfEntry == null directly
     * run the normal body when it is unset.
     */
    public static IAFz3z perfEntry;

    /**
     * Per-instance notifier; onCreate installs it as the current one, so listeners registered
     * during base setup attach to it, and every setContentView overload fires it.
     */
    public final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Only keys present in the extras overwrite a field, so a missing key leaves the field at its
     * previous value, and a null extras Bundle changes nothing; for example, an intent from
     * withShopId(42) alone sets shopId to 42 and leaves userId untouched.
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
                if (extras_ .containsKey("shopId")) {
                    shopId = (long) extras_ .getLong("shopId");
                }
                if (extras_ .containsKey("userId")) {
                    userId = (long) extras_ .getLong("userId");
                }
                if (extras_ .containsKey("choiceShopExtra")) {
                    // The parcelable is cast directly to the chat choice type, so a value of
                    // another class stored under this key throws ClassCastException here.
                    choiceShopExtra = (com.dalveren.plugins.chatinterface.shopeechoice.ChatChoiceShopExtraData) extras_ .getParcelable("choiceShopExtra");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the hook reports onCreate as handled, nothing below runs, including super.onCreate.
        if ((perfEntry == null)||(!((Boolean) ShPerfB.perf(new Object[]{savedInstanceState}, this, perfEntry, false, 7, new Class[]{Bundle.class}, void.class)[0]).booleanValue()))
        {
            // Make this activity's notifier the current one while the base onCreate runs
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
            if ((perfEntry == null)||(!((Boolean) ShPerfB.perf(new Object[]{savedInstanceState}, this, perfEntry, false, 1, new Class[]{Bundle.class}, void.class)[0]).booleanValue()))
            {
                // Extras are read before super.onCreate so the base class already sees shopId,
                // userId and choiceShopExtra during its own setup.
                readIntentExtras();
            }
            super.onCreate(savedInstanceState);
            // Puts back the notifier that was current before, so listener registrations made after
            // this onCreate no longer attach to this activity.
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if ((perfEntry == null)||(!((Boolean) ShPerfB.perf(new Object[]{layoutResID}, this, perfEntry, false, 10, new Class[]{int.class}, void.class)[0]).booleanValue()))
        {
            super.setContentView(layoutResID);
            // Fires only after the layout is attached, so listeners looking up views by id find
            // them.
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
            // This must run after super.setIntent so that getIntent inside readIntentExtras
            // returns the new intent; fields keep their old values for keys the new intent lacks.
            readIntentExtras();
        }
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        if (ShPerfA.perf(new Object[]{view, params}, this, perfEntry, false, 9, new Class[]{View.class, ViewGroup.LayoutParams.class}, void.class).on)
        {
            // A handled result skips both the platform call and the notifier.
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
     * Unless the hook answers with its own builder, returns a fresh builder bound to the given
     * context.
     */
    public static BuyProductSelectActivity_.BuyProductSelectBuilder newBuilder(android.content.Context context) {
        if (perfEntry!= null) {
            Object[] by = ShPerfB.perf(new Object[]{context}, null, perfEntry, true, 4, new Class[]{android.content.Context.class},BuyProductSelectActivity_.BuyProductSelectBuilder.class);
            if (((boolean) by[0])) {
                return ((BuyProductSelectActivity_.BuyProductSelectBuilder) by[1]);
            }
        }
        return new BuyProductSelectActivity_.BuyProductSelectBuilder(context);
    }

    @Override
    public<T extends android.view.View> T internalFindViewById(int id) {
        // The AFz2aModel carries an on flag and a result; when on is set, that result is returned
        // in place of a findViewById lookup.
        AFz2aModel z = ShPerfA.perf( new Object[]{id}, this, perfEntry, false, 6, new Class[]{int.class},android.view.View.class);
        if (z.on) {
            return ((T) z.result);
        }
        // Unchecked cast: asking for the wrong View subtype fails with ClassCastException at the
        // caller's assignment, not here.
        return ((T) findViewById(id));
    }

    /**
     * Accumulates extras on the inherited intent, which the superclass constructor aims at
     * BuyProductSelectActivity_; each with method returns this so calls chain.
     */
    public static class BuyProductSelectBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<BuyProductSelectActivity_.BuyProductSelectBuilder>
    {
        public static IAFz3z perfEntry;


        public BuyProductSelectBuilder withShopId(long shopId) {
            if (perfEntry!= null) {
                Object[] by = ShPerfB.perf(new Object[]{shopId}, this, perfEntry, false, 4, new Class[]{long.class},BuyProductSelectActivity_.BuyProductSelectBuilder.class);
                if (((boolean) by[0])) {
                    return ((BuyProductSelectActivity_.BuyProductSelectBuilder) by[1]);
                }
            }
            super.intent .putExtra("shopId", shopId);
            return this;
        }

        public BuyProductSelectBuilder withUserId(long userId) {
            AFz2aModel z = ShPerfA.perf( new Object[]{userId}, this, perfEntry, false, 6, new Class[]{long.class},BuyProductSelectActivity_.BuyProductSelectBuilder.class);
            if (z.on) {
                return ((BuyProductSelectActivity_.BuyProductSelectBuilder) z.result);
            }
            super.intent .putExtra("userId", userId);
            return this;
        }

        /**
         * With an Activity context the launch goes through ActivityCompat with requestCode and
         * lastOptions, so a result can come back; with any other context requestCode is dropped
         * and the activity is only started. Either way, the returned PostActivityStarter wraps the
         * same context.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if ((ShPerfC.checkNotNull(perfEntry))&&(ShPerfC.on(new Object[]{requestCode}, this, perfEntry, false, 5, new Class[]{int.class},org.androidannotations.api.builder.PostActivityStarter.class)))
            {
                return ((org.androidannotations.api.builder.PostActivityStarter) ShPerfC.perf(new Object[]{requestCode}, this, perfEntry, false, 5, new Class[]{int.class},org.androidannotations.api.builder.PostActivityStarter.class));
            }else
            {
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
        }

        public BuyProductSelectBuilder(android.content.Context context) {
            super(context, BuyProductSelectActivity_.class);
        }
    }
}
