/*
 * Builds the app's shared object graph from one AppModule and injects parts of it into activities,
 * fragments, dialogs and services. Builder.build() requires the module and calls the private
 * constructor, which runs initialize so every Provider field is set before any inject method is
 * used. The infrastructure providers (Gson, SharedPreferences, Context, AppDatabase, CurrentUser,
 * DatabaseRepository, AppRatingPreference, Environment, ViewModelFactory) are wrapped in
 * DoubleCheck, so each object is created at most once per component. All presenter factories take
 * only the Environment provider and are reachable only through the view model map. Each public
 * inject method forwards to a private helper that sets either the ViewModelFactory or the
 * Environment on its target.
 */
package com.selvalor.readonly;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.selvalor.readonly.board.bind.FavoriteAnimationDialog;
import com.selvalor.readonly.board.bind.FavoriteAnimationDialogMembersInjector;
import com.selvalor.readonly.board.bind.RateAppDialog;
import com.selvalor.readonly.board.bind.RateAppDialogMembersInjector;
import com.selvalor.readonly.libs.CurrentUser;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.ViewModelFactory;
import com.selvalor.readonly.libs.ViewModelFactory_Factory;
import com.selvalor.readonly.libs.db.room.AppDatabase;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.libs.gson.DateDeserializer;
import com.selvalor.readonly.libs.preferences.AppRatingPreference;
import com.selvalor.readonly.libs.preferences.UserPreference;
import com.selvalor.readonly.presenters.AddLinkPresenter;
import com.selvalor.readonly.presenters.AddLinkPresenterFactory;
import com.selvalor.readonly.presenters.BoardPresenter;
import com.selvalor.readonly.presenters.BoardPresenterFactory;
import com.selvalor.readonly.presenters.ChangePasswordPresenter;
import com.selvalor.readonly.presenters.ChangePasswordPresenterFactory;
import com.selvalor.readonly.presenters.EditBoardPresenter;
import com.selvalor.readonly.presenters.EditBoardPresenterFactory;
import com.selvalor.readonly.presenters.EditProfilePresenter;
import com.selvalor.readonly.presenters.EditProfilePresenterFactory;
import com.selvalor.readonly.presenters.HomePresenter;
import com.selvalor.readonly.presenters.HomePresenterFactory;
import com.selvalor.readonly.presenters.LinkDetailsPresenter;
import com.selvalor.readonly.presenters.LinkDetailsPresenterFactory;
import com.selvalor.readonly.presenters.LinkPresenter;
import com.selvalor.readonly.presenters.LinkPresenterFactory;
import com.selvalor.readonly.presenters.LinkedAccountsPresenter;
import com.selvalor.readonly.presenters.LinkedAccountsPresenterFactory;
import com.selvalor.readonly.presenters.ResetPasswordPresenter;
import com.selvalor.readonly.presenters.ResetPasswordPresenterFactory;
import com.selvalor.readonly.presenters.SearchPresenter;
import com.selvalor.readonly.presenters.SearchPresenterFactory;
import com.selvalor.readonly.presenters.SelectBoardViewModel;
import com.selvalor.readonly.presenters.SelectBoardViewModelFactory;
import com.selvalor.readonly.presenters.SettingsPresenter;
import com.selvalor.readonly.presenters.SettingsPresenterFactory;
import com.selvalor.readonly.presenters.SignInPresenter;
import com.selvalor.readonly.presenters.SignInPresenterFactory;
import com.selvalor.readonly.presenters.SignInWithEmailPresenter;
import com.selvalor.readonly.presenters.SignInWithEmailPresenterFactory;
import com.selvalor.readonly.presenters.SignUpPresenter;
import com.selvalor.readonly.presenters.SignUpPresenterFactory;
import com.selvalor.readonly.presenters.SplashPresenter;
import com.selvalor.readonly.presenters.SplashPresenterFactory;
import com.selvalor.readonly.presenters.TrashPresenter;
import com.selvalor.readonly.presenters.TrashPresenterFactory;
import com.selvalor.readonly.services.SaveService;
import com.selvalor.readonly.services.SaveServiceMembersInjector;
import com.selvalor.readonly.services.SyncService;
import com.selvalor.readonly.services.SyncServiceMembersInjector;
import com.selvalor.readonly.ui.activities.AddLinkActivity;
import com.selvalor.readonly.ui.activities.AddLinkActivityMembersInjector;
import com.selvalor.readonly.ui.activities.BoardActivity;
import com.selvalor.readonly.ui.activities.BoardActivityMembersInjector;
import com.selvalor.readonly.ui.activities.ChangePasswordActivity;
import com.selvalor.readonly.ui.activities.ChangePasswordActivityMembersInjector;
import com.selvalor.readonly.ui.activities.EditBoardActivity;
import com.selvalor.readonly.ui.activities.EditBoardActivityMembersInjector;
import com.selvalor.readonly.ui.activities.EditProfileActivity;
import com.selvalor.readonly.ui.activities.EditProfileActivityMembersInjector;
import com.selvalor.readonly.ui.activities.HomeActivity;
import com.selvalor.readonly.ui.activities.HomeActivityMembersInjector;
import com.selvalor.readonly.ui.activities.LinkDetailsActivity;
import com.selvalor.readonly.ui.activities.LinkDetailsActivityMembersInjector;
import com.selvalor.readonly.ui.activities.LinkedAccountsActivity;
import com.selvalor.readonly.ui.activities.LinkedAccountsActivityMembersInjector;
import com.selvalor.readonly.ui.activities.ResetPasswordActivity;
import com.selvalor.readonly.ui.activities.ResetPasswordActivityMembersInjector;
import com.selvalor.readonly.ui.activities.SearchActivity;
import com.selvalor.readonly.ui.activities.SearchActivityMembersInjector;
import com.selvalor.readonly.ui.activities.SelectBoardActivity;
import com.selvalor.readonly.ui.activities.SelectBoardActivityMembersInjector;
import com.selvalor.readonly.ui.activities.SettingsActivity;
import com.selvalor.readonly.ui.activities.SettingsActivityMembersInjector;
import com.selvalor.readonly.ui.activities.SignInActivity;
import com.selvalor.readonly.ui.activities.SignInActivityMembersInjector;
import com.selvalor.readonly.ui.activities.SignInWithEmailActivity;
import com.selvalor.readonly.ui.activities.SignInWithEmailActivityMembersInjector;
import com.selvalor.readonly.ui.activities.SignUpActivity;
import com.selvalor.readonly.ui.activities.SignUpActivityMembersInjector;
import com.selvalor.readonly.ui.activities.SplashActivity;
import com.selvalor.readonly.ui.activities.SplashActivityMembersInjector;
import com.selvalor.readonly.ui.fragments.LinkFragment;
import com.selvalor.readonly.ui.fragments.LinkFragmentMembersInjector;
import com.selvalor.readonly.ui.fragments.TrashFragment;
import com.selvalor.readonly.ui.fragments.TrashFragmentMembersInjector;
import com.google.gson.Gson;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
    private Provider<LinkDetailsPresenter> linkDetailsPresenterProvider;
    private Provider<LinkPresenter> linkPresenterProvider;
    /**
     * Filled in initialize with 18 entries keyed by presenter or view model class and handed to
     * ViewModelFactory_Factory. Outside initialize, nothing reads the presenter provider fields;
     * this map is the only path to them.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    /**
     * DoubleCheck caches the first instance, so every activity and fragment injected by this
     * component receives the same ViewModelFactory.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;
    private Provider<DateDeserializer> dateDeserializerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<UserPreference> userPreferenceProvider;
    private Provider<Context> contextProvider;
    private Provider<AppDatabase> appDatabaseProvider;
    private Provider<CurrentUser> currentUserProvider;
    private Provider<DatabaseRepository> databaseRepositoryProvider;
    private Provider<AppRatingPreference> appRatingPreferenceProvider;
    /**
     * Built from CurrentUser, AppDatabase, DatabaseRepository and AppRatingPreference. It is the
     * sole dependency of every presenter factory and is injected directly into the dialogs and
     * services.
     */
    private Provider<Environment> environmentProvider;
    private Provider<AddLinkPresenter> addLinkPresenterProvider;
    private Provider<BoardPresenter> boardPresenterProvider;
    private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;
    private Provider<EditBoardPresenter> editBoardPresenterProvider;
    private Provider<EditProfilePresenter> editProfilePresenterProvider;
    private Provider<HomePresenter> homePresenterProvider;
    private Provider<LinkedAccountsPresenter> linkedAccountsPresenterProvider;
    private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;
    private Provider<SearchPresenter> searchPresenterProvider;
    private Provider<SelectBoardViewModel> selectBoardViewModelProvider;
    private Provider<SettingsPresenter> settingsPresenterProvider;
    private Provider<SignInWithEmailPresenter> signInWithEmailPresenterProvider;
    private Provider<SignInPresenter> signInPresenterProvider;
    private Provider<SignUpPresenter> signUpPresenterProvider;
    private Provider<SplashPresenter> splashPresenterProvider;
    private Provider<TrashPresenter> trashPresenterProvider;

    /**
     * Private, so the only way in is builder().appModule(...).build(). initialize must run here
     * because every inject helper dereferences provider fields that stay null until it has.
     */
    private DaggerAppComponent(AppModule appModule) {
        initialize(appModule);
    }

    /**
     * Sets the activity's ViewModelFactory through its members injector and returns the same
     * instance. Every activity and fragment helper below follows this pattern with the one cached
     * factory.
     */
    private BoardActivity injectBoardActivity(BoardActivity activity) {
        BoardActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity activity) {
        ChangePasswordActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private EditBoardActivity injectEditBoardActivity(EditBoardActivity activity) {
        EditBoardActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity activity) {
        EditProfileActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    /**
     * Dialogs and services get the cached Environment itself rather than a ViewModelFactory, so
     * they share it with every presenter.
     */
    private RateAppDialog injectRateAppDialog(RateAppDialog dialog) {
        RateAppDialogMembersInjector.injectEnvironment(dialog, environmentProvider.get());
        return dialog;
    }

    private HomeActivity injectHomeActivity(HomeActivity activity) {
        HomeActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private LinkDetailsActivity injectLinkDetailsActivity(LinkDetailsActivity activity) {
        LinkDetailsActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private LinkFragment injectLinkFragment(LinkFragment fragment) {
        LinkFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
        return fragment;
    }

    private LinkedAccountsActivity injectLinkedAccountsActivity(LinkedAccountsActivity activity) {
        LinkedAccountsActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity activity) {
        ResetPasswordActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    /**
     * Same Environment instance as the dialogs and the presenters, since environmentProvider is
     * wrapped in DoubleCheck.
     */
    private SaveService injectSaveService(SaveService service) {
        SaveServiceMembersInjector.injectEnvironment(service, environmentProvider.get());
        return service;
    }

    private SearchActivity injectSearchActivity(SearchActivity activity) {
        SearchActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private SelectBoardActivity injectSelectBoardActivity(SelectBoardActivity activity) {
        SelectBoardActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity activity) {
        SettingsActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private SignInActivity injectSignInActivity(SignInActivity activity) {
        SignInActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private SignInWithEmailActivity injectSignInWithEmailActivity(SignInWithEmailActivity activity) {
        SignInWithEmailActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity activity) {
        SignUpActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private SplashActivity injectSplashActivity(SplashActivity activity) {
        SplashActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    private SyncService injectSyncService(SyncService service) {
        SyncServiceMembersInjector.injectEnvironment(service, environmentProvider.get());
        return service;
    }

    private TrashFragment injectTrashFragment(TrashFragment fragment) {
        TrashFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
        return fragment;
    }

    /**
     * Callers must pass an AppModule to the builder before build(), or build() fails.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order. Each create call receives the current value of
     * the provider fields it depends on, so moving a line above one of its dependencies would pass
     * null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(AppModule appModule) {
        // DateDeserializer comes first because the Gson provider needs it.
        dateDeserializerProvider = DoubleCheck.provider(DateDeserializerFactory.create(appModule));
        gsonProvider = DoubleCheck.provider(GsonFactory.create(appModule, dateDeserializerProvider));
        sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appModule));
        // UserPreference reads the shared SharedPreferences provider created just above. The app
        // rating preference at the next SharedPreferences use reads the same one.
        userPreferenceProvider = DoubleCheck.provider(
                UserPreferenceFactory.create(appModule, sharedPreferencesProvider));
        contextProvider = DoubleCheck.provider(ApplicationContextFactory.create(appModule));
        // AppDatabase needs the application Context provider, so Context is created on the line
        // before.
        appDatabaseProvider = DoubleCheck.provider(AppDatabaseFactory.create(appModule, contextProvider));
        // CurrentUser needs Gson, UserPreference and AppDatabase, so all three providers must
        // already exist.
        currentUserProvider = DoubleCheck.provider(CurrentUserFactory.create(appModule, gsonProvider,
                userPreferenceProvider, appDatabaseProvider));
        // DatabaseRepository depends on CurrentUser and therefore comes after it.
        databaseRepositoryProvider = DoubleCheck.provider(
                DatabaseRepositoryFactory.create(appModule, gsonProvider, currentUserProvider));
        // Built by HasSeenAppRatingPreferenceFactory from the same SharedPreferences provider that
        // UserPreference uses.
        appRatingPreferenceProvider = DoubleCheck.provider(
                HasSeenAppRatingPreferenceFactory.create(appModule, sharedPreferencesProvider));
        // Environment is the last cached provider because it takes four of the ones above.
        environmentProvider = DoubleCheck.provider(EnvironmentFactory.create(appModule,
                currentUserProvider, appDatabaseProvider, databaseRepositoryProvider, appRatingPreferenceProvider));
        // The presenter providers are not wrapped in DoubleCheck. Each get() call goes back to its
        // factory instead of returning a cached object, while the Environment they receive stays
        // shared.
        addLinkPresenterProvider = AddLinkPresenterFactory.create(environmentProvider);
        boardPresenterProvider = BoardPresenterFactory.create(environmentProvider);
        changePasswordPresenterProvider = ChangePasswordPresenterFactory.create(environmentProvider);
        editBoardPresenterProvider = EditBoardPresenterFactory.create(environmentProvider);
        editProfilePresenterProvider = EditProfilePresenterFactory.create(environmentProvider);
        homePresenterProvider = HomePresenterFactory.create(environmentProvider);
        linkedAccountsPresenterProvider = LinkedAccountsPresenterFactory.create(environmentProvider);
        resetPasswordPresenterProvider = ResetPasswordPresenterFactory.create(environmentProvider);
        searchPresenterProvider = SearchPresenterFactory.create(environmentProvider);
        selectBoardViewModelProvider = SelectBoardViewModelFactory.create(environmentProvider);
        settingsPresenterProvider = SettingsPresenterFactory.create(environmentProvider);
        signInWithEmailPresenterProvider = SignInWithEmailPresenterFactory.create(environmentProvider);
        signInPresenterProvider = SignInPresenterFactory.create(environmentProvider);
        signUpPresenterProvider = SignUpPresenterFactory.create(environmentProvider);
        splashPresenterProvider = SplashPresenterFactory.create(environmentProvider);
        trashPresenterProvider = TrashPresenterFactory.create(environmentProvider);
        linkDetailsPresenterProvider = LinkDetailsPresenterFactory.create(environmentProvider);
        linkPresenterProvider = LinkPresenterFactory.create(environmentProvider);
        // Maps each view model class to the provider that creates it
        MapProviderFactory.Builder builder = MapProviderFactory.builder(18);
        // The 18 passed to MapProviderFactory.builder matches the 18 puts below. A new view model
        // class needs a factory created above and a put here, otherwise it is absent from the map
        // given to ViewModelFactory.
        builder.put(AddLinkPresenter.class, addLinkPresenterProvider);
        builder.put(BoardPresenter.class, boardPresenterProvider);
        builder.put(ChangePasswordPresenter.class, changePasswordPresenterProvider);
        builder.put(EditBoardPresenter.class, editBoardPresenterProvider);
        builder.put(EditProfilePresenter.class, editProfilePresenterProvider);
        builder.put(HomePresenter.class, homePresenterProvider);
        builder.put(LinkedAccountsPresenter.class, linkedAccountsPresenterProvider);
        builder.put(ResetPasswordPresenter.class, resetPasswordPresenterProvider);
        builder.put(SearchPresenter.class, searchPresenterProvider);
        builder.put(SelectBoardViewModel.class, selectBoardViewModelProvider);
        builder.put(SettingsPresenter.class, settingsPresenterProvider);
        builder.put(SignInWithEmailPresenter.class, signInWithEmailPresenterProvider);
        builder.put(SignInPresenter.class, signInPresenterProvider);
        builder.put(SignUpPresenter.class, signUpPresenterProvider);
        builder.put(SplashPresenter.class, splashPresenterProvider);
        builder.put(TrashPresenter.class, trashPresenterProvider);
        builder.put(LinkDetailsPresenter.class, linkDetailsPresenterProvider);
        builder.put(LinkPresenter.class, linkPresenterProvider);
        // The map provider must be built before the ViewModelFactory provider on the next line,
        // which captures it.
        viewModelMapProvider = builder.build();
        // Created last because it needs the finished map. DoubleCheck makes it a single instance
        // shared by every injected activity and fragment.
        viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));
    }

    private AddLinkActivity injectAddLinkActivity(AddLinkActivity activity) {
        AddLinkActivityMembersInjector.injectViewModelFactory(activity, viewModelFactoryProvider.get());
        return activity;
    }

    /**
     * Receives the shared Environment, like the other dialog and the services.
     */
    private FavoriteAnimationDialog injectFavoriteAnimationDialog(FavoriteAnimationDialog dialog) {
        FavoriteAnimationDialogMembersInjector.injectEnvironment(dialog, environmentProvider.get());
        return dialog;
    }

    /**
     * Each public inject method only delegates to its private helper and ignores the returned
     * instance; the target is modified in place.
     */
    @Override
    public void inject(LinkFragment fragment) {
        injectLinkFragment(fragment);
    }

    @Override
    public void inject(FavoriteAnimationDialog dialog) {
        injectFavoriteAnimationDialog(dialog);
    }

    @Override
    public void inject(AddLinkActivity activity) {
        injectAddLinkActivity(activity);
    }

    @Override
    public void inject(LinkedAccountsActivity activity) {
        injectLinkedAccountsActivity(activity);
    }

    @Override
    public void inject(RateAppDialog dialog) {
        injectRateAppDialog(dialog);
    }

    @Override
    public void inject(SelectBoardActivity activity) {
        injectSelectBoardActivity(activity);
    }

    @Override
    public void inject(SaveService service) {
        injectSaveService(service);
    }

    @Override
    public void inject(ChangePasswordActivity activity) {
        injectChangePasswordActivity(activity);
    }

    @Override
    public void inject(SyncService service) {
        injectSyncService(service);
    }

    @Override
    public void inject(SignInWithEmailActivity activity) {
        injectSignInWithEmailActivity(activity);
    }

    @Override
    public void inject(HomeActivity activity) {
        injectHomeActivity(activity);
    }

    @Override
    public void inject(EditBoardActivity activity) {
        injectEditBoardActivity(activity);
    }

    @Override
    public void inject(LinkDetailsActivity activity) {
        injectLinkDetailsActivity(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
        injectSettingsActivity(activity);
    }

    @Override
    public void inject(SignInActivity activity) {
        injectSignInActivity(activity);
    }

    @Override
    public void inject(SearchActivity activity) {
        injectSearchActivity(activity);
    }

    @Override
    public void inject(SignUpActivity activity) {
        injectSignUpActivity(activity);
    }

    @Override
    public void inject(TrashFragment fragment) {
        injectTrashFragment(fragment);
    }

    @Override
    public void inject(EditProfileActivity activity) {
        injectEditProfileActivity(activity);
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
        injectResetPasswordActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
        injectSplashActivity(activity);
    }

    @Override
    public void inject(BoardActivity activity) {
        injectBoardActivity(activity);
    }

    /**
     * Holds the one required module. A component can only be constructed once appModule has been
     * set to a non-null value.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {}

        public Builder appModule(AppModule appModule) {
            // Null is rejected here, at the setter, rather than later in build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Fails when appModule was never set, before any provider is wired.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule);
        }
    }
}
