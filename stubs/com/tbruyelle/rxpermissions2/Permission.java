// Stand-in for com.tbruyelle.rxpermissions2.Permission of RxPermissions, which is not served
// here: the answer for one runtime permission.
package com.tbruyelle.rxpermissions2;

/**
 * Unlike RxPermissions, no equals or hashCode.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
