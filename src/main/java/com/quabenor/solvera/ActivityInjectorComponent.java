/*
 * Declares the activity-scoped component as an abstract class that holds no state. Each
 * per-activity injector interface and Hilt entry point it implements becomes an abstract method a
 * concrete subclass must supply. The path into it runs from
 * ActivityRetainedComponent.activityComponentBuilder, through activity() and build(), to the
 * inject method for that activity, which sets the activity's fields. The factory, key and builder
 * getters then serve the view models, fragments and views created while that activity lives, so
 * their components hang under this one.
 */
package com.quabenor.solvera;

import android.app.Activity;

import com.quabenor.solvera.bondtouchcommon.connect.ConnectActivity;
import com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsActivity;
import com.quabenor.solvera.bondtouchcommon.dfu.DfuActivity;
import com.quabenor.heart.ui.dashboard.HeartMainActivity;

import java.util.Map;

public abstract class ActivityInjectorComponent
        implements BirthdayActivityInjector, ChatPhotoSendComponent, ConnectBuyBondInjector, ConnectInfoInjector,
        DashboardActivityInjector, DashboardMessageActivityInjector, GalleryActivityInjector, KickoffActivityInjector,
        LightsTutorialActivityInjector, LoginActivityInjector, PrivateSpaceUnlockActivityInjector,
        ProfileSetupActivityInjector, ProfileSetupPairedActivityInjector, RequestConsentActivityInjector,
        SecretGalleryActivityInjector, SelectBondDeviceActivityInjector, SharedGalleryInjector,
        TouchMeaningActivityInjector, TouchMeaningEditComponent, TutorialsComponent, TutorialsV3Component,
        TutorialsV3ReceiveReplyComponent, TutorialsV3SendTouchActivityInjector,
        TutorialsV3TipsActivityInjector, TutorialsV3TrainingActivityInjector,
        TutorialsV3WakeUpActivityInjector,
        com.quabenor.solvera.bondtouchcommon.connect.ConnectActivityInjector,
        com.quabenor.solvera.bondtouchcommon.connect.ConnectPermissionsActivityInjector,
        com.quabenor.solvera.bondtouchcommon.dfu.DfuActivityInjector,
        com.quabenor.heart.ui.dashboard.HeartMainActivityInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

    /**
     * activity() returns the builder itself, so calls chain; build() returns the component as
     * dagger.hilt.android.components.ActivityComponent. ApplicationComponent reaches this builder type through
     * ActivityRetainedComponent.activityComponentBuilder.
     */
    public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        /**
         * The activity must be supplied before build(), since Dagger builders refuse to build
         * while a required bound instance is unset.
         */
        @Override
        dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity);

        /**
         * Returns Hilt's ActivityComponent type rather than this class, so code that needs the
         * inject methods has to cast the result.
         */
        @Override
        dagger.hilt.android.components.ActivityComponent build();
    }

    // Reached through DefaultViewModelFactories.ActivityEntryPoint when Hilt sets up the default
    // view-model factory for an activity of this component.
    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Raw Map, read through the HiltViewModelFactory creator entry point, so callers receive
    // unchecked entries and must cast keys and values themselves.
    @Override
    public abstract Map getViewModelKeys();

    // Reached through FragmentComponentManager's entry point; fragments hosted by this activity
    // build their own component from it, as children of this one.
    @Override
    public abstract dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder();

    // Builder for the per-view-model component, read through the same creator entry point as
    // getViewModelKeys.
    @Override
    public abstract dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder();

    // Each inject method below restates, with @Override, the one method of an injector interface
    // in the implements list, here BirthdayActivityInjector. The class would inherit these methods
    // as abstract anyway, so deleting a line alone changes nothing unless the interface goes too.
    @Override
    public abstract void injectBirthdayActivity(BirthdayActivity birthdayActivity);

    // Comes from ChatPhotoSendComponent rather than an interface named ...Injector, so trace each
    // override through the implements list, not by its name.
    @Override
    public abstract void injectChatPhotoSendActivity(ChatPhotoSendActivity chatPhotoSendActivity);

    // ConnectActivity, ConnectPermissionsActivity and DfuActivity live in bondtouchcommon, and
    // their injector interfaces appear fully qualified in the implements list.
    @Override
    public abstract void injectConnectActivity(ConnectActivity connectActivity);

    @Override
    public abstract void injectConnectBuyBondActivity(ConnectBuyBondActivity connectBuyBondActivity);

    @Override
    public abstract void injectConnectInfoActivity(ConnectInfoActivity connectInfoActivity);

    @Override
    public abstract void injectConnectPermissionsActivity(ConnectPermissionsActivity connectPermissionsActivity);

    @Override
    public abstract void injectDashboardActivity(DashboardActivity dashboardActivity);

    @Override
    public abstract void injectDashboardMessageActivity(DashboardMessageActivity dashboardMessageActivity);

    @Override
    public abstract void injectDfuActivity(DfuActivity dfuActivity);

    @Override
    public abstract void injectGalleryActivity(GalleryActivity galleryActivity);

    // HeartMainActivity comes from the heart package, so this one component injects activities
    // from solvera, bondtouchcommon and heart alike.
    @Override
    public abstract void injectHeartMainActivity(HeartMainActivity heartMainActivity);

    @Override
    public abstract void injectKickoffActivity(KickoffActivity kickoffActivity);

    @Override
    public abstract void injectLightsTutorialActivity(LightsTutorialActivity lightsTutorialActivity);

    @Override
    public abstract void injectLoginActivity(LoginActivity loginActivity);

    @Override
    public abstract void injectPrivateSpaceUnlockActivity(PrivateSpaceUnlockActivity privateSpaceUnlockActivity);

    @Override
    public abstract void injectProfileSetupActivity(ProfileSetupActivity profileSetupActivity);

    @Override
    public abstract void injectProfileSetupPairedActivity(ProfileSetupPairedActivity profileSetupPairedActivity);

    @Override
    public abstract void injectRequestConsentActivity(RequestConsentActivity requestConsentActivity);

    @Override
    public abstract void injectSecretGalleryActivity(SecretGalleryActivity secretGalleryActivity);

    @Override
    public abstract void injectSelectBondDeviceActivity(SelectBondDeviceActivity selectBondDeviceActivity);

    @Override
    public abstract void injectSharedGalleryActivity(SharedGalleryActivity sharedGalleryActivity);

    @Override
    public abstract void injectTouchMeaningActivity(TouchMeaningActivity touchMeaningActivity);

    // Comes from TouchMeaningEditComponent; TutorialsComponent and the TutorialsV3 ...Component
    // interfaces supply their methods the same way.
    @Override
    public abstract void injectTouchMeaningEditActivity(TouchMeaningEditActivity touchMeaningEditActivity);

    @Override
    public abstract void injectTutorialsActivity(TutorialsActivity tutorialsActivity);

    @Override
    public abstract void injectTutorialsV3Activity(TutorialsV3Activity tutorialsV3Activity);

    @Override
    public abstract void injectTutorialsV3ReceiveReplyActivity(
            TutorialsV3ReceiveReplyActivity tutorialsV3ReceiveReplyActivity);

    @Override
    public abstract void injectTutorialsV3SendTouchActivity(TutorialsV3SendTouchActivity tutorialsV3SendTouchActivity);

    @Override
    public abstract void injectTutorialsV3TipsActivity(TutorialsV3TipsActivity tutorialsV3TipsActivity);

    @Override
    public abstract void injectTutorialsV3TrainingActivity(TutorialsV3TrainingActivity tutorialsV3TrainingActivity);

    @Override
    public abstract void injectTutorialsV3WakeUpActivity(TutorialsV3WakeUpActivity tutorialsV3WakeUpActivity);

    /**
     * Returns the type that ViewComponent.ViewComponentBuilder extends. Its build() yields the
     * dagger.hilt.android.components.ViewComponent view component.
     */
    public abstract dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder();
}
