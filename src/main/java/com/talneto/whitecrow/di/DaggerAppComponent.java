/*
 * Implements each AppComponent inject method by creating the target's dependencies on the spot. It
 * hands them to static injector or accessor classes, which set the target's fields. The home
 * activity gets a fragment from HomeFragmentFactory, and each sign-in fragment gets a new instance
 * of the fragment that follows it. PasswordFragment gets its register and image fragments through
 * providers backed by the one AuthorizeFragmentFactory held since build time. Nothing is cached,
 * so injecting the same fragment twice hands it different new instances.
 */
package com.talneto.whitecrow.di;

import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.Home.HomeActivityInjector;
import com.talneto.whitecrow.appilication.ui.Home.HomeFragmentFactory;
import com.talneto.whitecrow.appilication.ui.Home.HomeModule;
import com.talneto.whitecrow.appilication.ui.Home.HomeViewModel;
import com.talneto.whitecrow.appilication.ui.Home.HomeViewModelInjector;
import com.talneto.whitecrow.appilication.ui.authorize.AuthorizeFragmentFactory;
import com.talneto.whitecrow.appilication.ui.authorize.RegisterFragmentProvider;
import com.talneto.whitecrow.appilication.ui.authorize.UserImageFragmentProvider;
import com.talneto.whitecrow.appilication.ui.authorize.confirm.ConfirmCodeFragment;
import com.talneto.whitecrow.appilication.ui.authorize.confirm.ConfirmCodeNextInjector;
import com.talneto.whitecrow.appilication.ui.authorize.confirmforpass.ConfirmPhoneFragment;
import com.talneto.whitecrow.appilication.ui.authorize.confirmforpass.ConfirmPhoneNextInjector;
import com.talneto.whitecrow.appilication.ui.authorize.confirmnewuser.ConfirmNewUserFragment;
import com.talneto.whitecrow.appilication.ui.authorize.confirmnewuser.ConfirmNewUserNextInjector;
import com.talneto.whitecrow.appilication.ui.authorize.newpassword.NewPasswordFragment;
import com.talneto.whitecrow.appilication.ui.authorize.newpassword.NewPasswordFragmentInjector;
import com.talneto.whitecrow.appilication.ui.authorize.password.PasswordFragment;
import com.talneto.whitecrow.appilication.ui.authorize.password.PasswordFragmentAccessor;
import com.talneto.whitecrow.appilication.ui.authorize.phonenumber.PhoneNumberFragment;
import com.talneto.whitecrow.appilication.ui.authorize.phonenumber.PhoneNumberFragmentAccessor;
import com.talneto.whitecrow.business.ModelFactory;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form Dagger 2.16 generates for AppComponent (the annotation processor is
 * not run), calling the checked-in injectors and providers. Each injected fragment gets a new
 * instance of the next fragment of the sign-in chain.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Set once at build time and never null, because Builder.build supplies a default. It is the
     * only builder value the component keeps.
     */
    private AuthorizeFragmentFactory authorizeFragmentFactory;

    private DaggerAppComponent(Builder builder) {
        // Copies from the builder only once, so changing the builder afterwards does not affect
        // this component.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.authorizeFragmentFactory = builder.authorizeFragmentFactory;
    }

    @Override
    public void inject(HomeActivity activity) {
        HomeActivityInjector.injectFragment(activity, HomeFragmentFactory.createFragment());
    }

    @Override
    public void inject(PhoneNumberFragment fragment) {
        // The chain these methods set up runs PhoneNumber, then ConfirmCode, ConfirmPhone,
        // NewPassword, ConfirmNewUser and Password, which then gets Register and UserImage. To
        // reorder the steps, change which fragment each method creates.
        PhoneNumberFragmentAccessor.setConfirmCodeFragment(fragment, new ConfirmCodeFragment());
    }

    @Override
    public void inject(ConfirmCodeFragment fragment) {
        ConfirmCodeNextInjector.setNextFragment(fragment, new ConfirmPhoneFragment());
    }

    @Override
    public void inject(ConfirmPhoneFragment fragment) {
        ConfirmPhoneNextInjector.setNextFragment(fragment, new NewPasswordFragment());
    }

    @Override
    public void inject(NewPasswordFragment fragment) {
        // The accessor calls this next step a confirm fragment; the object passed is a
        // ConfirmNewUserFragment.
        NewPasswordFragmentInjector.setConfirmFragment(fragment, new ConfirmNewUserFragment());
    }

    @Override
    public void inject(ConfirmNewUserFragment fragment) {
        ConfirmNewUserNextInjector.setNextFragment(fragment, new PasswordFragment());
    }

    @Override
    public void inject(PasswordFragment fragment) {
        // Both providers receive the same factory instance, the one held since build time.
        PasswordFragmentAccessor.setRegisterFragment(fragment,
                RegisterFragmentProvider.provideRegisterFragment(authorizeFragmentFactory));
        PasswordFragmentAccessor.setUserImageFragment(fragment,
                UserImageFragmentProvider.provideUserImageFragment(authorizeFragmentFactory));
    }

    /**
     * No module provides a Repository, and HomeViewModel never reads the field, so it gets null.
     */
    @Override
    public void inject(HomeViewModel viewModel) {
        HomeViewModelInjector.injectRepository(viewModel, null);
    }

    public static final class Builder {
        private AuthorizeFragmentFactory authorizeFragmentFactory;

        private Builder() {
        }

        public AppComponent build() {
            // A default factory is made only when none was set. A subclass passed in, for example
            // by a test, then controls what every PasswordFragment receives.
            if (authorizeFragmentFactory == null) {
                this.authorizeFragmentFactory = new AuthorizeFragmentFactory();
            }
            return new DaggerAppComponent(this);
        }

        /**
         * HomeModule's provider is static, so the instance is not used.
         */
        public Builder homeModule(HomeModule homeModule) {
            // Still rejects null, so a null module fails here just as a used one would.
            Preconditions.checkNotNull(homeModule);
            return this;
        }

        public Builder authorizeFragmentFactory(AuthorizeFragmentFactory authorizeFragmentFactory) {
            // A null factory throws NullPointerException here rather than during injection.
            this.authorizeFragmentFactory = Preconditions.checkNotNull(authorizeFragmentFactory);
            return this;
        }

        /**
         * Nothing consumes the Model it provides, so the instance is not used.
         */
        public Builder modelFactory(ModelFactory modelFactory) {
            Preconditions.checkNotNull(modelFactory);
            return this;
        }
    }
}
