/*
 * Extension-style helpers that take the receiver as their first parameter: the about dialog,
 * share, rate and email intents, Picasso image loading, visibility changes, inflation and fragment
 * transactions. showAbout reads its version label through getVersionName. Each five-argument
 * overload fills in a default and then calls the three-argument form. rateApp falls back to a web
 * page and sendSuggestion to a toast when no activity handles the first intent.
 */
package id.rensalia.muslimedia.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import id.rensalia.muslimedia.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewUtils {
   /**
    * The dialog is shown before its views are looked up and filled in. The window background is
    * replaced only when getWindow returns a window, and the close button only dismisses the
    * dialog.
    */
   public static final void showAbout(Activity $receiver) {
      Activity context = $receiver;
      Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(1);
      dialog.setContentView(R.layout.layout_dialog_about);
      if(dialog.getWindow() != null) {
         Window window = dialog.getWindow();
         window.setBackgroundDrawable((Drawable)(new ColorDrawable(0)));
      }

      dialog.show();
      AppCompatTextView textVersion = (AppCompatTextView)dialog.findViewById(R.id.text_about_version);
      AppCompatImageView closeButton = (AppCompatImageView)dialog.findViewById(R.id.btn_about_close);
      Object[] versionArgs = new Object[]{getVersionName(context)};
      // When getVersionName returns an empty name, the label reads just "v ".
      String version = String.format("v %s", Arrays.copyOf(versionArgs, versionArgs.length));
      textVersion.setText((CharSequence)version);
      closeButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            dialog.dismiss();
         }
      }));
   }

   /**
    * Sends plain text made of the store link, a blank line and the app_name_advertorial string.
    * The text goes through a chooser titled with share_via, so the user picks the target app.
    */
   public static final void shareApp(Context $receiver) {
      Intent sharingIntent = new Intent();
      sharingIntent.setAction("android.intent.action.SEND");
      sharingIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=id.rensalia.muslimedia" + "\n\n" + $receiver.getString(R.string.app_name_advertorial));
      sharingIntent.setType("text/plain");
      $receiver.startActivity(Intent.createChooser(sharingIntent, (CharSequence)$receiver.getString(R.string.share_via)));
   }

   /**
    * Picasso's shared instance loads url into the view asynchronously. With withPlaceholder set,
    * the placeholder drawable shows until the image arrives.
    */
   public static final void loadImage(ImageView $receiver, String url, boolean withPlaceholder) {
      RequestCreator imageRequestBuilder;
      if(withPlaceholder) {
         imageRequestBuilder = Picasso.get().load(url).placeholder(R.drawable.placeholder);
      } else {
         imageRequestBuilder = Picasso.get().load(url);
      }

      imageRequestBuilder.into($receiver);
   }

   // Default-argument overload: bit 2 of the mask means withPlaceholder was omitted.
   public static void loadImage(ImageView view, String url, boolean withPlaceholder, int mask, Object marker) {
      if((mask & 2) != 0) {
         withPlaceholder = true;
      }

      loadImage(view, url, withPlaceholder);
   }

   /**
    * Opens the market URI for this package first. If no app handles it, the caught
    * ActivityNotFoundException leads to the web page for the same package instead.
    */
   public static final void rateApp(Context $receiver) {
      Uri uri = Uri.parse("market://details?id=" + $receiver.getPackageName());
      Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
      // No history, multiple task
      goToMarket.addFlags(1207959552);
      if(Build.VERSION.SDK_INT >= 21) {
         // New document
         goToMarket.addFlags(524288);
      }

      try {
         $receiver.startActivity(goToMarket);
      } catch (ActivityNotFoundException e) {
         $receiver.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=id.rensalia.muslimedia")));
      }

   }

   /**
    * Unlike gone, the view still takes up its layout space.
    */
   public static final void invisible(View $receiver) {
      $receiver.setVisibility(4);
   }

   /**
    * The subject is URI-encoded so that spaces and symbols survive in the mailto query, while the
    * address is inserted as is. SENDTO with mailto data limits the handlers to apps that take that
    * scheme.
    */
   public static final void sendSuggestion(Context $receiver) {
      String uriText = "mailto:" + $receiver.getString(R.string.email_address) + "?subject=" + Uri.encode($receiver.getString(R.string.email_subject));
      Intent emailIntent = new Intent("android.intent.action.SENDTO");
      emailIntent.setData(Uri.parse(uriText));

      try {
         $receiver.startActivity(emailIntent);
      } catch (ActivityNotFoundException e) {
         Toast.makeText($receiver, R.string.no_email_app_is_available, 0).show();
      }

   }

   public static final void gone(View $receiver) {
      $receiver.setVisibility(8);
   }

   /**
    * Returns an empty string when the package manager cannot find this package.
    */
   public static final String getVersionName(Context $receiver) {
      try {
         String versionName = $receiver.getPackageManager().getPackageInfo($receiver.getPackageName(), 0).versionName;
         return versionName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Inflates with the parent's context and passes the parent, so the layout params are resolved
    * against it. With attachToRoot false the inflated view is returned; with true, LayoutInflater
    * returns the parent.
    */
   public static final View inflate(ViewGroup $receiver, int r, boolean attachToRoot) {
      View view = LayoutInflater.from($receiver.getContext()).inflate(r, $receiver, attachToRoot);
      return view;
   }

   // Default-argument overload: bit 2 of the mask means attachToRoot was omitted.
   public static View inflate(ViewGroup group, int r, boolean attachToRoot, int mask, Object marker) {
      if((mask & 2) != 0) {
         attachToRoot = false;
      }

      return inflate(group, r, attachToRoot);
   }

   /**
    * The transaction is opened first. When keepBackStack is false, a back-stack pop is queued
    * before func adds its operations, and the commit is made only after func returns, so func must
    * not commit on its own.
    */
   public static final void inTransaction(FragmentManager $receiver, Function1<? super FragmentTransaction, Unit> func, boolean keepBackStack) {
      FragmentTransaction fragmentTransaction = $receiver.beginTransaction();
      if(!keepBackStack) {
         $receiver.popBackStack((String)null, 1);
      }

      func.invoke(fragmentTransaction);
      fragmentTransaction.commit();
   }

   public static final void visible(View $receiver) {
      $receiver.setVisibility(0);
   }
}
