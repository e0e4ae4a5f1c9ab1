/*
 * Reads the boolean edit-mode extra from an intent, defaulting to false when the extra is absent;
 * apply delegates to isEditMode, so both paths reject a null intent.
 */
package com.selvalor.readonly.presenters;

import android.content.Intent;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class EditModeExtractor<T, R> implements Function<Intent, Boolean> {
    public static final EditModeExtractor INSTANCE = new EditModeExtractor();

    EditModeExtractor() {
    }

    public final boolean isEditMode(Intent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getBooleanExtra("com.selvalor.readonly.intent_edit_mode", false);
    }

    @Override
    public Boolean apply(Intent it) {
        return isEditMode(it);
    }
}
