/*
 * Tags each emitted board or link change; FINISHED marks a completed load.
 */
package com.selvalor.readonly.libs.firebase;

public enum ChangeType {
   ADDED,
   CHANGED,
   REMOVED,
   MOVED,
   FINISHED
}
