/*
 * Static helpers that set Android view state from plain values: icon and message for an empty link
 * list, a favorite icon's visibility, photo loading with an optional thumbnail, focus with the
 * soft keyboard, selection, image drawable and visibility. The type strings "home", "archive",
 * "favorite" and "search" select behaviour, and any other string falls to a default. Each helper
 * acts only on the view passed in and keeps no state.
 */
package com.selvalor.readonly.libs.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvalor.readonly.R;
import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.image.loader.ImageLoader;

public final class ViewBindingsKt {

   /**
    * Picks the top icon and the message from type; the hash case narrows the choice and equals
    * confirms it, so any other string, including one with the same hash, ends with no icon and
    * empty text.
    */
   public static final void setEmptyLinkType(TextView textView, String type) {
      int iconRes;
      switch(type.hashCode()) {
      case -748101438:
         iconRes = type.equals("archive") ? R.drawable.ic_outline_archive_accent_120 : 0;
         break;
      case 3208415:
         iconRes = type.equals("home") ? R.drawable.ic_baseline_news_accent_120 : 0;
         break;
      case 1050790300:
         iconRes = type.equals("favorite") ? R.drawable.ic_baseline_favorite_border_accent_120 : 0;
         break;
      default:
         iconRes = 0;
      }

      // A 0 resource id means no drawable, so only the top slot can be filled and the other sides
      // are cleared.
      textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
      String message;
      switch(type.hashCode()) {
      case -748101438:
         if (type.equals("archive")) {
            message = textView.getContext().getString(R.string.message_your_archived_links_appear_here);
         } else {
            message = "";
         }
         break;
      case 3208415:
         if (type.equals("home")) {
            message = textView.getContext().getString(R.string.message_links_you_add_appear_here);
         } else {
            message = "";
         }
         break;
      case 1050790300:
         if (type.equals("favorite")) {
            message = textView.getContext().getString(R.string.message_your_favorite_links_appear_here);
         } else {
            message = "";
         }
         break;
      default:
         message = "";
      }

      textView.setText(message);
   }

   /**
    * Shows the favorite icon only for search, archive and home lists, and then only when favorite
    * is true; for favorite, other or null types it is hidden whatever favorite says.
    */
   public static final void setFavoriteIf(ImageView imageView, String type, boolean favorite) {
      if (type != null) {
         boolean showsFavorite;
         switch(type.hashCode()) {
         case -906336856:
            showsFavorite = type.equals("search");
            break;
         case -748101438:
            showsFavorite = type.equals("archive");
            break;
         case 3208415:
            showsFavorite = type.equals("home");
            break;
         default:
            showsFavorite = false;
         }
         if (showsFavorite) {
            setVisibleIf(imageView, favorite);
            return;
         }
      }

      // Any other or missing type hides the icon
      imageView.setVisibility(View.GONE);
   }

   public static final void loadPhoto(ImageView imageView, String photoUrl, String photoThumbUrl) {
      // A null or empty thumbnail URL loads the full photo alone; otherwise both URLs go to
      // loadWithThumbnail.
      boolean noThumbnail = photoThumbUrl == null || photoThumbUrl.length() == 0;
      if (noThumbnail) {
         ImageLoader.load(photoUrl, imageView);
      } else {
         ImageLoader.loadWithThumbnail(photoUrl, photoThumbUrl, imageView);
      }
   }

   /**
    * False leaves focus and keyboard as they are rather than clearing them.
    */
   public static final void requestFocusIf(EditText editText, boolean requestFocus) {
      if (requestFocus) {
         editText.requestFocus();
         Context context = editText.getContext();
         AndroidExtensionsKt.showSoftKeyboard(context, editText);
      }

   }

   /**
    * Sets selection both ways, so false clears an earlier selection.
    */
   public static final void setSelectedIf(View view, boolean selected) {
      view.setSelected(selected);
   }

   public static final void setSrcCompat(ImageView imageView, Drawable drawable) {
      imageView.setImageDrawable(drawable);
   }

   public static final void setVisibleIf(View view, boolean visible) {
      // A hidden view is GONE, so it takes no layout space.
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
   }
}
