package com.selvalor.readonly;

/**
 * Ids of the data-binding variables, as the bindings pass them to notifyPropertyChanged. The
 * numbers are the literals the generated bindings use. SearchBindingImpl reports its query as 9
 * and the form bindings report their model as 18, the id of viewModel.
 */
public class BR {
    /**
     * 0 stands for every property at once when passed to a change notification.
     */
    public static final int _all = 0;

    public static final int board = 1;

    public static final int queryNotEmpty = 2;

    public static final int isFolder = 4;

    public static final int text = 5;

    public static final int storageGranted = 6;

    public static final int link = 7;

    public static final int query = 8;

    public static final int emailValid = 10;

    public static final int canChangePassword = 11;

    public static final int type = 15;

    public static final int user = 16;

    public static final int version = 17;

    /**
     * The form bindings notify with 18, so this value and theirs must stay equal.
     */
    public static final int viewModel = 18;
}
