package com.dalveren.app.ui.home;

import com.dalveren.addon.permissions.PermissionManager;
import com.dalveren.app.activity.ActivityModule;
import com.dalveren.app.appuser.UserComponent;
import com.dalveren.app.react.ReactManager;
import com.dalveren.app.tracking.TrackingHelper;
import com.dalveren.app.tracking.trackingv3.TrackerV3;
import com.dalveren.app.ui.base.BaseUiHelper;
import com.dalveren.app.ui.home.helper.HomeHelper;
import com.dalveren.app.util.DeepLinkRouter;
import com.dalveren.app.util.LifecycleHelper;
import com.dalveren.app.util.SessionHelper;
import com.facebook.react.ReactInstanceManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The home component (written in the form of Dagger's generated components): the user's objects
 * come from the UserComponent, the screen's own from the ActivityModule, the React instance lazily
 * from the React host.
 */
public final class DaggerHomeComponent implements HomeComponent {

    private final UserComponent userComponent;
    private final ActivityModule activityModule;
    private final Provider<DeepLinkRouter> deepLinkRouterProvider;
    private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

    private DaggerHomeComponent(ActivityModule activityModule, UserComponent userComponent) {
        this.userComponent = userComponent;
        this.activityModule = activityModule;
        this.deepLinkRouterProvider = DoubleCheck.provider(() -> activityModule.provideDeepLinkRouter(userComponent.navigator()));
        this.reactInstanceManagerProvider = DoubleCheck.provider(() -> ReactManager.getInstance().getHost().reactInstanceManager());
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(HomeActivity activity) {
        activity.sessionHelper = new SessionHelper(userComponent.userStore());
        activity.navigator = Preconditions.checkNotNullFromComponent(userComponent.navigator());
        activity.userStore = Preconditions.checkNotNullFromComponent(userComponent.userStore());
        activity.deepLinkRouter = deepLinkRouterProvider.get();
        activity.trackingHelper = new TrackingHelper(activityModule.provideActivity());
        activity.reactInstanceProvider = DoubleCheck.lazy(reactInstanceManagerProvider);
        activity.lifecycleHelper = new LifecycleHelper();
        activity.permissionManager = activityModule.providePermissionManager();
        activity.trackingV3Helper = new TrackerV3(activityModule.provideActivity());
        activity.baseUiHelper = new BaseUiHelper(activityModule.provideActivity());
        activity.preferenceStore = Preconditions.checkNotNullFromComponent(userComponent.featureToggleManager());
        activity.homeHelper = new HomeHelper(activityModule.provideActivity());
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

        public HomeComponent build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
            return new DaggerHomeComponent(activityModule, userComponent);
        }
    }
}
