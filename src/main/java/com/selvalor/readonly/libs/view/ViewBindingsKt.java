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
    * The switch on hashCode plus equals picks by exact string; an unknown type leaves no icon and
    * empty text.
    */
   public static final void setEmptyLinkType(TextView $this$emptyLinkType, String type) {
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

      // Zero in the top slot clears any icon left from an earlier binding.
      $this$emptyLinkType.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
      // Each message lookup needs the view's context, so it is done here per call.
      String message;
      switch(type.hashCode()) {
      case -748101438:
         if (type.equals("archive")) {
            message = $this$emptyLinkType.getContext().getString(R.string.message_your_archived_links_appear_here);
         } else {
            message = "";
         }
         break;
      case 3208415:
         if (type.equals("home")) {
            message = $this$emptyLinkType.getContext().getString(R.string.message_links_you_add_appear_here);
         } else {
            message = "";
         }
         break;
      case 1050790300:
         if (type.equals("favorite")) {
            message = $this$emptyLinkType.getContext().getString(R.string.message_your_favorite_links_appear_here);
         } else {
            message = "";
         }
         break;
      default:
         message = "";
      }

      $this$emptyLinkType.setText(message);
   }

   /**
    * The icon can appear only for "search", "archive" and "home", and then only when favorite is
    * true; any other type or a null type hides it.
    */
   public static final void setFavoriteIf(ImageView $this$favoriteIf, String type, boolean favorite) {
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
            // Setting visibility on every call matters because recycled views may keep a stale
            // state.
            setVisibleIf($this$favoriteIf, favorite);
            return;
         }
      }

      // Any other or missing type hides the icon
      $this$favoriteIf.setVisibility(View.GONE);
   }

   /**
    * An empty thumbnail string counts the same as none, so only the full URL is loaded.
    */
   public static final void loadPhoto(ImageView $this$photoUrl, String photoUrl, String photoThumbUrl) {
      boolean noThumbnail = photoThumbUrl == null || photoThumbUrl.length() == 0;
      if (noThumbnail) {
         ImageLoader.load(photoUrl, $this$photoUrl);
      } else {
         ImageLoader.loadWithThumbnail(photoUrl, photoThumbUrl, $this$photoUrl);
      }
   }

   /**
    * Does nothing when false; it neither clears focus nor hides the keyboard.
    */
   public static final void requestFocusIf(EditText $this$requestFocusIf, boolean requestFocus) {
      if (requestFocus) {
         $this$requestFocusIf.requestFocus();
         Context context = $this$requestFocusIf.getContext();
         // The keyboard is shown only after focus is taken, so input goes to this field.
         AndroidExtensionsKt.showSoftKeyboard(context, $this$requestFocusIf);
      }

   }

   public static final void setSelectedIf(View $this$selectedIf, boolean selected) {
      $this$selectedIf.setSelected(selected);
   }

   public static final void setSrcCompat(ImageView $this$srcCompat, Drawable drawable) {
      $this$srcCompat.setImageDrawable(drawable);
   }

   public static final void setVisibleIf(View $this$visibleIf, boolean visible) {
      // A hidden view is GONE, so it takes no layout space.
      $this$visibleIf.setVisibility(visible ? View.VISIBLE : View.GONE);
   }
}
