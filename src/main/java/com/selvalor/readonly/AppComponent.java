/*
 * Interface for the app's dependency graph, with one inject overload for each activity, fragment,
 * dialog and service listed. MyApplication builds the implementation through DaggerAppComponent
 * with an AppModule and keeps it in its component field. Each target then passes itself to the
 * matching overload. Java picks the overload by the argument's compile-time type.
 */
package com.selvalor.readonly;

import com.selvalor.readonly.board.bind.FavoriteAnimationDialog;
import com.selvalor.readonly.board.bind.RateAppDialog;
import com.selvalor.readonly.services.SaveService;
import com.selvalor.readonly.services.SyncService;
import com.selvalor.readonly.ui.activities.AddLinkActivity;
import com.selvalor.readonly.ui.activities.BoardActivity;
import com.selvalor.readonly.ui.activities.ChangePasswordActivity;
import com.selvalor.readonly.ui.activities.EditBoardActivity;
import com.selvalor.readonly.ui.activities.EditProfileActivity;
import com.selvalor.readonly.ui.activities.HomeActivity;
import com.selvalor.readonly.ui.activities.LinkDetailsActivity;
import com.selvalor.readonly.ui.activities.LinkedAccountsActivity;
import com.selvalor.readonly.ui.activities.ResetPasswordActivity;
import com.selvalor.readonly.ui.activities.SearchActivity;
import com.selvalor.readonly.ui.activities.SelectBoardActivity;
import com.selvalor.readonly.ui.activities.SettingsActivity;
import com.selvalor.readonly.ui.activities.SignInActivity;
import com.selvalor.readonly.ui.activities.SignInWithEmailActivity;
import com.selvalor.readonly.ui.activities.SignUpActivity;
import com.selvalor.readonly.ui.activities.SplashActivity;
import com.selvalor.readonly.ui.fragments.LinkFragment;
import com.selvalor.readonly.ui.fragments.TrashFragment;

public interface AppComponent {
    /**
     * A subclass passed through a variable of a parent type resolves to the parent's overload. A
     * new class needs its own overload here, or the call will not compile unless one of its parent
     * types already has one.
     */
    void inject(SplashActivity splashActivity);

    void inject(SignInActivity signInActivity);

    void inject(HomeActivity homeActivity);

    void inject(SignInWithEmailActivity signInWithEmailActivity);

    void inject(SignUpActivity signUpActivity);

    void inject(RateAppDialog rateAppDialog);

    void inject(SearchActivity searchActivity);

    void inject(EditProfileActivity editProfileActivity);

    void inject(ChangePasswordActivity changePasswordActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(LinkedAccountsActivity linkedAccountsActivity);

    void inject(AddLinkActivity addLinkActivity);

    void inject(BoardActivity boardActivity);

    void inject(EditBoardActivity editBoardActivity);

    void inject(LinkDetailsActivity linkDetailsActivity);

    void inject(SelectBoardActivity selectBoardActivity);

    void inject(ResetPasswordActivity resetPasswordActivity);

    /**
     * Fragments take the same path as activities, passing themselves to their own overload.
     */
    void inject(TrashFragment trashFragment);

    /**
     * MyApplication.onCreate starts or enqueues SyncService only after the component is built, so
     * the component already exists when the service starts.
     */
    void inject(SyncService syncService);

    void inject(SaveService saveService);

    void inject(LinkFragment linkFragment);

    void inject(FavoriteAnimationDialog favoriteAnimationDialog);
}
