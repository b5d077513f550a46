package com.quabenor.solvera;

import java.util.Map;
import java.util.Objects;

public final class SolveRaComponent {

    /**
     * Collects one savedStateHandleHolder and then creates an ActivityRetainedCImpl. Every
     * component built by one builder shares the same singletonCImpl. The private constructor means
     * only code inside SolveRaComponent can create the builder.
     */
    public static final class ActivityRetainedComponentBuilder implements com.quabenor.solvera.ActivityRetainedComponent.ActivityRetainedComponentBuilder {
        /**
         * Not final because the setter fills it after construction. Calling the setter again
         * replaces the earlier holder, and build uses whichever was set last.
         */
        private y7.g_2 savedStateHandleHolder;
        private final SingletonComponentImpl singletonCImpl;
        private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(
                y7.g_2 savedStateHandleHolder) {
            // A null holder is refused here, so the field can be null only when this setter was
            // never called.
            Objects.requireNonNull(savedStateHandleHolder);
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Returns this so the setter can be chained straight into build().
            return this;
        }

        @Override
        public com.quabenor.solvera.ActivityRetainedComponent build() {
            // Here savedStateHandleHolder is still null only if the setter above was skipped. It
            // is checked against y7.g_2.class before the retained component is created, not
            // afterwards.
            C7.d_2.e(y7.g_2.class, savedStateHandleHolder);
            // Each build() call makes a new retained component. Two calls on one builder give two
            // components holding the same holder.
            return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }

    }

    /**
     * Activity-level component that keeps the singleton and retained components it was made from.
     * Every dependency it injects is taken from singletonCImpl providers; none come from
     * activityRetainedCImpl.
     */
    public static final class ActivityCImpl extends com.quabenor.solvera.ActivityInjectorComponent {

        /**
         * The retained component this activity component was created under. It is passed on to
         * view-model and fragment builders, never replaced.
         */
        private final com.quabenor.solvera.SolveRaComponent.ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * Source of every provider the inject methods read from.
         */
        private final com.quabenor.solvera.SolveRaComponent.SingletonComponentImpl singletonCImpl;
        private final com.quabenor.solvera.SolveRaComponent.ActivityCImpl activityCImpl;
        public ActivityCImpl(SingletonComponentImpl singletonCImpl,
                             ActivityRetainedCImpl activityRetainedCImpl, android.app.Activity activity) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            // Keeps a reference to itself so fragmentComponentBuilder can pass it along the same
            // way it passes the other two components.
            this.activityCImpl = this;
        }

        /**
         * Fills the three helper fields on an already-created activity and returns the same
         * object. Each value comes from a singletonCImpl provider's get() at the moment of
         * injection, in the order shown, so a provider that fails leaves the later fields unset.
         */
        private DashboardActivity injectDashboardActivity2(DashboardActivity instance) {
            DashboardActivity_MembersInjector.injectLocationSyncHelper(instance, singletonCImpl.provideLocationSyncHelperProvider.get());
            DashboardActivity_MembersInjector.injectNotificationHelper(instance, singletonCImpl.provideNotificationHelperProvider.get());
            DashboardActivity_MembersInjector.injectPrivateSpaceHelper(instance, singletonCImpl.providePrivateSpaceHelperProvider.get());
            return instance;
        }

        /**
         * Same preference source as injectSharedGalleryActivity2, so both activities read whatever
         * provideBondAppPrefsProvider returns.
         */
        private TouchMeaningActivity injectTouchMeaningActivity2(TouchMeaningActivity instance) {
            TouchMeaningActivity_MembersInjector.injectBondAppPrefs(instance, singletonCImpl.provideBondAppPrefsProvider.get());
            return instance;
        }

        /**
         * Sets only the analytics field; the instance passed in is the one returned.
         */
        private ProfileSetupActivity injectProfileSetupActivity2(ProfileSetupActivity instance) {
            ProfileSetupActivity_MembersInjector.injectBondAnalytics(instance, singletonCImpl.provideBondAnalyticsProvider.get());
            return instance;
        }

        /**
         * The user repository is taken from the singleton provider at injection time, not when
         * this component is created.
         */
        private RequestConsentActivity injectRequestConsentActivity2(RequestConsentActivity instance) {
            RequestConsentActivity_MembersInjector.injectUserRepo(instance, singletonCImpl.provideUserRepositoryProvider.get());
            return instance;
        }

        private SharedGalleryActivity injectSharedGalleryActivity2(SharedGalleryActivity instance) {
            SharedGalleryActivity_MembersInjector.injectBondAppPrefs(instance, singletonCImpl.provideBondAppPrefsProvider.get());
            return instance;
        }

        /**
         * The cipher comes from provideLocalCipherProvider when this method runs. Two activities
         * injected in turn each make their own get() call.
         */
        private ChatPhotoSendActivity injectChatPhotoSendActivity2(ChatPhotoSendActivity instance) {
            ChatPhotoSendActivity_MembersInjector.injectLocalCipher(instance, singletonCImpl.provideLocalCipherProvider.get());
            return instance;
        }

        /**
         * Rebuilds the whole map on every call, so every provide() below runs again each time. A
         * gate whose answer changes between calls is read anew rather than remembered.
         */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // The 96 passed here and to the builder matches the count of b calls below: 54 before
            // the single-line entry, that one, then 41 after it. Keep both 96s equal to the number
            // of entries whenever a key is added or removed.
            B7.c_2.e(96, "expectedSize");
            U4.m_2.a_2 builder = new U4.m_2.a_2<>(96);
            // Each entry pairs a key holder's lazyClassKeyName with the Boolean from a provide()
            // call made right now. The value is fixed into this map until the method runs again.
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwelve.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwelve.provide());
            builder.b(com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.ConnectingViewModelKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.ConnectingViewModelsProvider.provide());
            builder.b(com.quabenor.solvera.helpers.HelperKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.helpers.HelperProvider.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderSeventeen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderSeventeen.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwentyTwo.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwentyTwo.provide());
            builder.b(com.quabenor.heart.ui.request.choose.viewmodels.ChooseViewModelLazyKeysSecondary.lazyClassKeyName,
                    com.quabenor.heart.ui.request.choose.viewmodels.ChooseViewModelAvailability.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwentyEight.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwentyEight.provide());
            builder.b(com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ViewModelKeepHolderTwo.lazyClassKeyName,
                    com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ViewModelAvailability.provide());
            builder.b(com.quabenor.solvera.viewmodels.BackupRouteKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.SyncFeatureGate.provide());
            builder.b(com.quabenor.heart.ui.dashboard.viewmodels.DashboardKeyHolderA.lazyClassKeyName,
                    com.quabenor.heart.ui.dashboard.viewmodels.DashboardKeepProviderA.provide());
            builder.b(com.quabenor.solvera.viewmodels.ImportRouteKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.BluetoothFeatureGate.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderOne.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateOne.provide());
            // The key holder and its gate live in different packages here. Moving either class
            // means updating this pair together.
            builder.b(com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.ViewModelKeyHolderTwo.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateTwo.provide());
            builder.b(com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuViewModelKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuViewModelFeatureFlag.provide());
            builder.b(com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.DfuSecondViewModelKeys.lazyClassKeyName,
                    com.quabenor.solvera.heartcommon.ui.dfu.viewmodels.DfuViewModelsEnabler.provide());
            builder.b(com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuViewModelKeyHolderTwo.lazyClassKeyName,
                    com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuViewModelFeatureFlagTwo.provide());
            builder.b(com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuViewModelKeyHolderThree.lazyClassKeyName,
                    com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuViewModelFeatureFlagThree.provide());
            builder.b(com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatKeyHolderOne.lazyClassKeyName,
                    com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatAvailabilityProviderOne.provide());
            builder.b(com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatKeyHolderTwo.lazyClassKeyName,
                    com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatAvailabilityProviderTwo.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderThree.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateThree.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderThree.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderThree.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderNine.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderNine.provide());
            builder.b(com.quabenor.heart.ui.recording.viewmodels.RecordingViewModelLazyKeysSecondary.lazyClassKeyName,
                    com.quabenor.heart.ui.recording.viewmodels.RecordingViewModelAvailability.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderThirteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderThirteen.provide());
            builder.b(com.quabenor.heart.ui.dashboard.viewmodels.DashboardKeyHolderB.lazyClassKeyName,
                    com.quabenor.heart.ui.dashboard.viewmodels.DashboardKeepProviderB.provide());
            builder.b(com.quabenor.heart.ui.dashboard.viewmodels.DashboardKeyHolderC.lazyClassKeyName,
                    com.quabenor.heart.ui.dashboard.viewmodels.DashboardKeepProviderC.provide());
            builder.b(com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModelKeyA.lazyClassKeyName,
                    com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModelEnabledA.provide());
            builder.b(com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModelKeyB.lazyClassKeyName,
                    com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModelEnabledB.provide());
            builder.b(com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModelKeyC.lazyClassKeyName,
                    com.quabenor.heart.ui.count.viewmodels.HeartbeatCountViewModelEnabledC.provide());
            builder.b(com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatKeyHolderThree.lazyClassKeyName,
                    com.quabenor.heart.ui.heartbeat.viewmodels.HeartbeatAvailabilityProviderThree.provide());
            builder.b(com.quabenor.heart.ui.library.viewmodels.LibraryViewModelsKeyA.lazyClassKeyName,
                    com.quabenor.heart.ui.library.viewmodels.LibraryViewModelsKeepProviderA.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderEighteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderEighteen.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwentyFive.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwentyFive.provide());
            // This key holder is paired with a provider from the numbered AlwaysTrueProvider
            // series, not a gate of its own name. Keep the pairing as written when editing.
            builder.b(com.quabenor.solvera.viewmodels.PrimaryRouteKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderThirtyOne.provide());
            builder.b(com.quabenor.solvera.viewmodels.MirrorRouteKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.TelemetryFeatureGate.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderFour.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateFour.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderFive.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateFive.provide());
            builder.b(com.quabenor.heart.ui.library.viewmodels.LibraryViewModelsKeyB.lazyClassKeyName,
                    com.quabenor.heart.ui.library.viewmodels.LibraryViewModelsKeepProviderB.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderSix.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateSix.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderSeven.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateSeven.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderFour.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderFour.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderSeven.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderSeven.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderFourteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderFourteen.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderNineteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderNineteen.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwentyThree.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwentyThree.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwentySeven.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwentySeven.provide());
            builder.b(com.quabenor.solvera.viewmodels.AuxRouteKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderThirtyTwo.provide());
            builder.b(com.quabenor.heart.ui.receive.viewmodels.ReceiveViewModelsKeyHolder.lazyClassKeyName,
                    com.quabenor.heart.ui.receive.viewmodels.ReceiveViewModelsKeepProvider.provide());
            builder.b(com.quabenor.heart.ui.recording.viewmodels.RecordingViewModelLazyKeysQuaternary.lazyClassKeyName,
                    com.quabenor.heart.ui.recording.viewmodels.RecordingViewModelFlagProvider.provide());
            builder.b(com.quabenor.heart.ui.recording.viewmodels.RecordingViewModelLazyKeysSenary.lazyClassKeyName,
                    com.quabenor.heart.ui.recording.viewmodels.RecordingViewModelSwitch.provide());
            builder.b(com.quabenor.heart.ui.request.send.viewmodels.SentViewModelKeyHolder.lazyClassKeyName,
                    com.quabenor.heart.ui.request.send.viewmodels.SentFeatureGate.provide());
            builder.b(com.quabenor.heart.ui.request.received.viewmodels.ReceivedViewModelKeyHolder.lazyClassKeyName,
                    com.quabenor.heart.ui.request.received.viewmodels.ReceivedFeatureGate.provide());
            builder.b(com.quabenor.solvera.viewmodels.RestoreRouteKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.ProfileFeatureGate.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderEight.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateEight.provide());
            // These two names have no package prefix and no import. They must resolve from this
            // file's own package or enclosing scope, unlike the neighbouring entries from the
            // viewmodels package, so moving either class breaks this line.
            builder.b(LazyClassKeyHolderOne.lazyClassKeyName, AlwaysTrueProviderOne.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderNine.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateNine.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderTen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateTen.provide());
            builder.b(com.quabenor.heart.ui.settings.viewmodels.SettingsOverviewKeyHolder.lazyClassKeyName,
                    com.quabenor.heart.ui.settings.viewmodels.SettingsOverviewEnabledGate.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderEleven.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateEleven.provide());
            builder.b(com.quabenor.heart.ui.settings.viewmodels.SettingsUserKeyHolder.lazyClassKeyName,
                    com.quabenor.heart.ui.settings.viewmodels.SettingsUserEnabledGate.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderThirtyThree.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderThirtyThree.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderFive.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderFive.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTen.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderSixteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderSixteen.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwentyOne.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwentyOne.provide());
            builder.b(com.quabenor.heart.ui.settings.viewmodels.SettingsSentKeyHolder.lazyClassKeyName,
                    com.quabenor.heart.ui.settings.viewmodels.SettingsSentEnabledGate.provide());
            builder.b(com.quabenor.heart.ui.share.viewmodels.ShareKeyHolder.lazyClassKeyName,
                    com.quabenor.heart.ui.share.viewmodels.ShareProvider.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwentySix.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwentySix.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderThirty.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderThirty.provide());
            builder.b(com.quabenor.solvera.viewmodels.SnapshotRouteKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.CacheFeatureGate.provide());
            builder.b(com.quabenor.solvera.viewmodels.NotificationRouteKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.NotificationFeatureGate.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderTwelve.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateTwelve.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderThirteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateThirteen.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderFourteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateFourteen.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwo.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwo.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderEight.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderEight.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderFifteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderFifteen.provide());
            builder.b(com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialSecondViewModelKeys.lazyClassKeyName,
                    com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialViewModelsEnabler.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwenty.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwenty.provide());
            builder.b(com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialFourthViewModelKeys.lazyClassKeyName,
                    com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels.TutorialViewModelsGate.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwentyFour.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwentyFour.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderTwentyNine.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderTwentyNine.provide());
            builder.b(com.quabenor.solvera.viewmodels.ReplayRouteKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.PairingFeatureGate.provide());
            builder.b(com.quabenor.solvera.viewmodels.BatchRouteKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FirmwareFeatureGate.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderFifteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateFifteen.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderSixteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateSixteen.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderSeventeen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateSeventeen.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderEighteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateEighteen.provide());
            builder.b(com.quabenor.solvera.viewmodels.ViewModelKeyHolderNineteen.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.FeatureGateNineteen.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderSix.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderSix.provide());
            builder.b(com.quabenor.solvera.viewmodels.LazyClassKeyHolderEleven.lazyClassKeyName,
                    com.quabenor.solvera.viewmodels.AlwaysTrueProviderEleven.provide());
            builder.b(com.quabenor.heart.ui.waiting.viewmodels.WaitingKeyHolder.lazyClassKeyName,
                    com.quabenor.heart.ui.waiting.viewmodels.WaitingProvider.provide());
            builder.b(com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels.WakeupLazyKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.heartcommon.ui.wakeup.viewmodels.WakeupKeepProvider.provide());
            builder.b(com.quabenor.heart.ui.dashboard.viewmodels.DashboardKeyHolderD.lazyClassKeyName,
                    com.quabenor.heart.ui.dashboard.viewmodels.DashboardKeepProviderD.provide());
            builder.b(com.quabenor.solvera.heartcommon.ui.wear2.viewmodels.WearSearchLazyKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.heartcommon.ui.wear2.viewmodels.WearSearchKeepProvider.provide());
            builder.b(com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearLazyKeyHolder.lazyClassKeyName,
                    com.quabenor.solvera.heartcommon.ui.wear.viewmodels.WearKeepProvider.provide());
            // Finishes the entries added above into the map that is wrapped below.
            U4.v_2 keysByName = builder.a();
            // Entries are keyed by class-name strings; the wrapper lets callers look them up by class.
            return new C7.c_2<>(keysByName);
        }

        /**
         * Returns a new builder on every call, tied to this activity's singleton and retained
         * components.
         */
        @Override
        public w7.f_2 getViewModelComponentBuilder() {
            return new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public x7.a_2.c_2 getHiltInternalFactoryFactory() {
            // Each call builds a fresh 96-entry key map and a fresh ViewModelComponentBuilder.
            // Nothing is cached between calls, and this builder is a separate object from the one
            // getViewModelComponentBuilder hands out.
            Map<Class<?>, Boolean> viewModelKeys = getViewModelKeys();
            // Built with the same two components as getViewModelComponentBuilder, so view models
            // made either way see the same singleton and retained state.
            ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl);
            return new x7.a_2.c_2(viewModelKeys, viewModelComponentBuilder);
        }

        /**
         * Hands itself on as the parent activity component, so each fragment component created
         * here belongs to this activity. A new builder is made on each call.
         */
        @Override
        public w7.c_2 fragmentComponentBuilder() {
            return new FragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }
    }
}
