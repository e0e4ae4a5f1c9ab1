// Part of the stand-in for RxPermissions, which is not served here: the headless fragment that
// requests permissions and receives their results.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers each waiting permission stream once, with the grant result and the rationale flag, then
 * completes it; other request codes are ignored.
 */
public class RxPermissionsFragment extends Fragment {
    final Map<String, PublishSubject<Permission>> pending = new HashMap<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RxPermissions.REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> answer = pending.remove(permissions[i]);
            if (answer == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean showRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[i]);
            answer.onNext(new Permission(permissions[i], granted, showRationale));
            answer.onComplete();
        }
    }
}
