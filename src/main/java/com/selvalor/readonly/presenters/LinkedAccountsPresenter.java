/*
 * Activity view model for LinkedAccountsActivity. It accepts an Environment for injection but
 * neither stores nor uses it.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.ui.activities.LinkedAccountsActivity;

public final class LinkedAccountsPresenter extends ActivityViewModel<LinkedAccountsActivity>
{
    public LinkedAccountsPresenter(final Environment environment) {
        super();
    }
}
