package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

/**
 * The label offers the opposite action: unarchive for an archived link, archive otherwise.
 */
final class ArchiveLabelMapper<T, R> implements Function<T, R>   {
    
    public static final ArchiveLabelMapper INSTANCE = new ArchiveLabelMapper();
    
    public final int archiveLabel(Link link) {
        return link.getArchived() ? com.selvalor.readonly.R.string.unarchive : com.selvalor.readonly.R.string.archive;
    }
    
    @Override
    public Object apply(Object value) {
        return archiveLabel((Link)value);
    }
    
}
