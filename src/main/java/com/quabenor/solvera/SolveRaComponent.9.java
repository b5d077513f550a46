package com.quabenor.solvera;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import java.util.Objects;

/**
 * Each builder here carries the parent components it was created from and passes those same
 * references to the component it builds. A child therefore shares its parents' instances instead
 * of creating its own.
 */
public final class SolveRaComponent {

    /**
     * A component whose lifetime is the life of the view with fragment.
     */
    public static final class ViewWithFragmentComponentImpl extends ViewWithFragmentC {
        private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;
        private final FragmentComponentImpl fragmentCImpl;

        /**
         * Parents are stored exactly as given, with the fragment component as the nearest one. A
         * view-with-fragment component can only be built once a fragment component exists.
         */
        public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentComponentImpl fragmentCImpl, View view) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;


        }

    }

    /**
     * A component whose lifetime is the life of the view.
     */
    public static final class ViewComponentImpl extends ViewC {
        private final ViewComponentImpl viewCImpl = this;
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        public ViewComponentImpl(SingletonComponentImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                View view) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

    }

    /**
     * A builder of {@link ServiceCImpl}.
     */
    public static final class ServiceComponentBuilder implements ServiceC.Builder {
        private final SingletonComponentImpl singletonCImpl;

        private Service service;

        /**
         * The constructor is private, so only code in SolveRaComponent can create this builder.
         * That keeps the parent reference tied to the enclosing singleton component.
         */
        private ServiceComponentBuilder(SingletonComponentImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            // Null is rejected here, at the setter, with a NullPointerException. The field can
            // still be null at build time only if this setter was never called. Calling it again
            // replaces the earlier value.
            this.service = Objects.requireNonNull(service);
            return this;
        }

        @Override
        public ServiceC build(
                ) {
            // The held service is handed to this check together with its class before
            // construction. Each build call returns a new ServiceCImpl that shares the same
            // singleton component.
            C7.d_2.e(Service.class, service);
            return new ServiceCImpl(singletonCImpl, service);
        }
    }

    /**
     * A builder of {@link ViewModelComponentImpl}.
     */
    public static final class ViewModelComponentBuilder implements ViewModelC.Builder {
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle
                savedStateHandle;

        private s7.b_2 viewModelLifecycle;

        /**
         * The retained parent is fixed when the builder is created, so every view-model component
         * from this builder hangs under that one retained component.
         */
        private ViewModelComponentBuilder(SingletonComponentImpl singletonCImpl,
                                          ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle
                                                                  savedStateHandle) {
            this.savedStateHandle = Objects.requireNonNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(
                s7.b_2 viewModelLifecycle) {
            this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelC build(
                ) {
            // Both bound values go through the same check in a fixed order, the handle before the
            // lifecycle. A builder missing both reaches the handle check first.
            C7.d_2.e(SavedStateHandle
                            .class, savedStateHandle);
            C7.d_2.e(s7.b_2.class, viewModelLifecycle);
            // The handle and lifecycle are passed as supplied. Nothing here copies them, so the
            // component sees the same objects the caller set.
            return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * A builder of {@link ActivityRetainedCImpl}.
     */
    public static final class ActivityRetainedComponentBuilder implements ActivityRetainedC.Builder {
        private final SingletonComponentImpl singletonCImpl;

        private y7.g_2 savedStateHandleHolder;

        private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(
                y7.g_2 savedStateHandleHolder) {
            // Passing null throws at once rather than being stored. This keeps a null holder from
            // being handed to the retained component.
            this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedC build(
                ) {
            C7.d_2.e(y7.g_2.class, savedStateHandleHolder);
            return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }
    }

    /**
     * A builder of {@link ActivityCImpl}.
     */
    public static final class ActivityComponentBuilder implements ActivityC.Builder {
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        /**
         * The activity builder takes both the singleton and retained parents. An activity
         * component therefore always sits below a specific retained component.
         */
        private ActivityComponentBuilder(SingletonComponentImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Objects.requireNonNull(activity);
            return this;
        }

        @Override
        public ActivityC build(
                ) {
            C7.d_2.e(Activity.class, activity);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * A builder of {@link FragmentComponentImpl}.
     */
    public static final class FragmentComponentBuilder implements FragmentC.Builder {
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        /**
         * Three parents are carried down so that the fragment component and anything built under
         * it can reach the activity, retained and singleton levels.
         */
        private FragmentComponentBuilder(SingletonComponentImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Objects.requireNonNull(fragment);
            return this;
        }

        @Override
        public FragmentC build(
                ) {
            C7.d_2.e(Fragment.class, fragment);
            return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * A builder of {@link ViewWithFragmentComponentImpl}.
     */
    public static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentC.Builder {
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;
        private final FragmentComponentImpl fragmentCImpl;

        private View view;

        /**
         * The fragment component is the extra parent that sets this builder apart from
         * ViewComponentBuilder. A view built here is scoped under a fragment, not directly under
         * the activity.
         */
        private ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentComponentImpl fragmentCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
            this.view = Objects.requireNonNull(view);
            return this;
        }

        @Override
        public ViewWithFragmentC build(
                ) {
            C7.d_2.e(View.class, view);
            return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    /**
     * A builder of {@link ViewComponentImpl}.
     */
    public static final class ViewComponentBuilder implements ViewC.Builder {
        private final SingletonComponentImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        private View view;

        /**
         * A view component built here has the activity as its nearest parent, with no fragment in
         * between.
         */
        private ViewComponentBuilder(SingletonComponentImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewComponentBuilder view(View view) {
            this.view = Objects.requireNonNull(view);
            return this;
        }

        @Override
        public ViewC build(
                ) {
            C7.d_2.e(View.class, view);
            return new ViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
    }
}
