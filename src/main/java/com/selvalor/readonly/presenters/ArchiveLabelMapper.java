/*
 * Picks the string resource for a link's archive toggle label as an RxJava map step: an archived
 * link maps to R.string.unarchive, and any other link maps to R.string.archive.
 */
package com.selvalor.readonly.presenters;

import androidx.annotation.NonNull;

import com.selvalor.readonly.R;
import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

final class ArchiveLabelMapper<T, R> implements Function<Link, Integer> {
    public static final ArchiveLabelMapper INSTANCE = new ArchiveLabelMapper();

    public final int archiveLabel(@NonNull final Link it) {
        return it.getArchived() ? com.selvalor.readonly.R.string.unarchive : com.selvalor.readonly.R.string.archive;
    }

    @Override
    public Integer apply(Link it) {
        return archiveLabel(it);
    }

    ArchiveLabelMapper() {
    }
}
