/*
 * Resolves data binding layouts to their binding classes for the data binding library. A layout
 * resource id is first translated through idToLayoutId into a local index from 1 to 20.
 * getDataBinder switches on that index, checks that the root view's tag names the matching layout,
 * and constructs the binding; layouts missing from the table return null. getLayoutId does the
 * reverse step from tag string to resource id, and convertBrIdToString turns a BR id into its
 * variable name. collectDependencies lists the base adapters mapper from the data binding library.
 */
package com.selvalor.readonly;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.databinding.ActivityAddLinkBinding;
import com.selvalor.readonly.databinding.ActivityBoardBinding;
import com.selvalor.readonly.databinding.ActivityHomeBinding;
import com.selvalor.readonly.databinding.ActivitySearchBinding;
import com.selvalor.readonly.databinding.ActivitySelectBoardBindingImpl;
import com.selvalor.readonly.databinding.ActivityResetPasswordBindingImpl;
import com.selvalor.readonly.databinding.BoardFormBindingImpl;
import com.selvalor.readonly.databinding.BoardItemBindingImpl;
import com.selvalor.readonly.databinding.BoardRowBindingImpl;
import com.selvalor.readonly.databinding.ChangePasswordBindingImpl;
import com.selvalor.readonly.databinding.ContentEmptyLinkBinding;
import com.selvalor.readonly.databinding.FragmentLinkBinding;
import com.selvalor.readonly.databinding.FragmentTrashBinding;
import com.selvalor.readonly.databinding.ItemLinkSelectBindingImpl;
import com.selvalor.readonly.databinding.LinkItemBindingImpl;
import com.selvalor.readonly.databinding.PasswordFormBinding;
import com.selvalor.readonly.databinding.ProfileFormBinding;
import com.selvalor.readonly.databinding.SettingsBindingImpl;
import com.selvalor.readonly.databinding.SignInBinding;
import com.selvalor.readonly.databinding.UserProfileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key. That is why the local indices start at 1 and
     * why getDataBinder treats 0 as a layout it does not handle.
     */
    private static final SparseIntArray idToLayoutId;

    static {
        // The capacity of 20 matches the twenty layouts. A new layout needs an entry here, a case
        // in getDataBinder and a tag in InnerLayoutIdLookup, all kept consistent.
        idToLayoutId = new SparseIntArray(20);
        idToLayoutId.put(R.layout.activity_add_link, 1);
        idToLayoutId.put(R.layout.activity_board, 2);
        idToLayoutId.put(R.layout.activity_change_password, 3);
        idToLayoutId.put(R.layout.activity_edit_board, 4);
        idToLayoutId.put(R.layout.activity_edit_profile, 5);
        idToLayoutId.put(R.layout.activity_home, 6);
        idToLayoutId.put(R.layout.activity_reset_password, 7);
        idToLayoutId.put(R.layout.activity_search, 8);
        idToLayoutId.put(R.layout.activity_select_board, 9);
        idToLayoutId.put(R.layout.activity_settings, 10);
        idToLayoutId.put(R.layout.activity_sign_in, 11);
        idToLayoutId.put(R.layout.activity_sign_in_with_email, 12);
        idToLayoutId.put(R.layout.activity_sign_up, 13);
        idToLayoutId.put(R.layout.content_empty_link, 14);
        idToLayoutId.put(R.layout.fragment_link, 15);
        idToLayoutId.put(R.layout.fragment_trash, 16);
        idToLayoutId.put(R.layout.item_board, 17);
        idToLayoutId.put(R.layout.item_editable_board, 18);
        idToLayoutId.put(R.layout.item_link, 19);
        idToLayoutId.put(R.layout.item_selectable_link, 20);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A single dependency: the base adapters mapper from the data binding library.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // Example: R.layout.activity_home maps to 6, so case 6 is taken and builds
        // ActivityHomeBinding. A resource id not in the table yields 0, skips the switch and
        // returns null.
        int localizedLayoutId = LayoutBinderMapper.idToLayoutId.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a known layout, an untagged root view throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // Only the exact tag layout/<name>_0 is accepted. Any other tag string throws
                    // IllegalArgumentException naming the expected layout and the tag received.
                    if ("layout/activity_add_link_0".equals(tag)) {
                        return new ActivityAddLinkBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_link is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_board_0".equals(tag)) {
                        return new ActivityBoardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_board is invalid. Received: " + tag);
                }
                case 3: {
                    // The binding class need not share the layout's name: activity_change_password
                    // is bound by ChangePasswordBindingImpl, and activity_edit_board by
                    // BoardFormBindingImpl. Renaming either side means updating this switch.
                    if ("layout/activity_change_password_0".equals(tag)) {
                        return new ChangePasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_edit_board_0".equals(tag)) {
                        return new BoardFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_board is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_edit_profile_0".equals(tag)) {
                        return new UserProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_reset_password_0".equals(tag)) {
                        return new ActivityResetPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/activity_select_board_0".equals(tag)) {
                        return new ActivitySelectBoardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_board is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new SettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/activity_sign_in_0".equals(tag)) {
                        return new SignInBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/activity_sign_in_with_email_0".equals(tag)) {
                        // activity_sign_in_with_email uses PasswordFormBinding and
                        // activity_sign_up uses ProfileFormBinding; the pairing is fixed only
                        // here.
                        return new PasswordFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_in_with_email is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/activity_sign_up_0".equals(tag)) {
                        return new ProfileFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/content_empty_link_0".equals(tag)) {
                        return new ContentEmptyLinkBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_empty_link is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/fragment_link_0".equals(tag)) {
                        return new FragmentLinkBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_link is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/fragment_trash_0".equals(tag)) {
                        return new FragmentTrashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trash is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/item_board_0".equals(tag)) {
                        return new BoardItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/item_editable_board_0".equals(tag)) {
                        return new BoardRowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_editable_board is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/item_link_0".equals(tag)) {
                        return new LinkItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_link is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/item_selectable_link_0".equals(tag)) {
                        return new ItemLinkSelectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_selectable_link is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts absent from idToLayoutId, because every handled case either
        // returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
                                         int layoutId) {
        // A null or empty array gives null before any lookup, which also keeps view[0] below from
        // failing.
        if (view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = LayoutBinderMapper.idToLayoutId.get(layoutId);
        // For a known layout this only requires that the first view carries a tag. No binding is
        // built for any layout, so the method ends with null in every case that does not throw.
        if (localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0 without touching the lookup table.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/item_link_0" gives R.layout.item_link. An unknown tag gives 0, the same
        // not-found value idToLayoutId uses.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any BR id not registered in InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Held in a nested class, so the table is filled only when convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 14 matches the fourteen BR ids registered below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(14);

        static {
            // Each BR id maps to the binding variable name it stands for, with _all as the entry
            // for the all-variables id.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.board, "board");
            sKeys.put(BR.queryNotEmpty, "queryNotEmpty");
            sKeys.put(BR.isFolder, "isFolder");
            sKeys.put(BR.text, "text");
            sKeys.put(BR.storageGranted, "storageGranted");
            sKeys.put(BR.link, "link");
            sKeys.put(BR.query, "query");
            sKeys.put(BR.emailValid, "emailValid");
            sKeys.put(BR.canChangePassword, "canChangePassword");
            sKeys.put(BR.type, "type");
            sKeys.put(BR.user, "user");
            sKeys.put(BR.version, "version");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Inverse of the tag checks in getDataBinder: the same twenty tag strings mapped back to
     * layout resource ids. The strings here and in the switch must match exactly.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Loaded lazily with the nested class on the first getLayoutId call with a non-null tag;
         * the capacity of 20 matches its entries.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

        static {
            sKeys.put("layout/activity_add_link_0", R.layout.activity_add_link);
            sKeys.put("layout/activity_board_0", R.layout.activity_board);
            sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
            sKeys.put("layout/activity_edit_board_0", R.layout.activity_edit_board);
            sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/activity_select_board_0", R.layout.activity_select_board);
            sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
            sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
            sKeys.put("layout/activity_sign_in_with_email_0", R.layout.activity_sign_in_with_email);
            sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
            sKeys.put("layout/content_empty_link_0", R.layout.content_empty_link);
            sKeys.put("layout/fragment_link_0", R.layout.fragment_link);
            sKeys.put("layout/fragment_trash_0", R.layout.fragment_trash);
            sKeys.put("layout/item_board_0", R.layout.item_board);
            sKeys.put("layout/item_editable_board_0", R.layout.item_editable_board);
            sKeys.put("layout/item_link_0", R.layout.item_link);
            sKeys.put("layout/item_selectable_link_0", R.layout.item_selectable_link);
        }
    }
}
