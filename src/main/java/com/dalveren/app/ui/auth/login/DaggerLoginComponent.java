package com.dalveren.app.ui.auth.login;

import com.dalveren.app.activity.ActivityModule;
import com.dalveren.app.appuser.UserComponent;
import com.dalveren.app.ui.auth2.captcha.VerifyCaptchaActivity;

import dagger.internal.Preconditions;

/** The log-in component (written in the form of Dagger's generated components). */
public final class DaggerLoginComponent implements LoginComponent {

    private final UserComponent userComponent;
    private final ActivityModule activityModule;

    private DaggerLoginComponent(ActivityModule activityModule, UserComponent userComponent) {
        this.activityModule = activityModule;
        this.userComponent = userComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The captcha screen has no injected members; the component only has to exist for it. */
    @Override
    public void inject(VerifyCaptchaActivity activity) {
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private UserComponent userComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = Preconditions.checkNotNull(userComponent);
            return this;
        }

        public LoginComponent build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
            return new DaggerLoginComponent(activityModule, userComponent);
        }
    }
}
