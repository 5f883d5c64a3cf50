/*
 * Gives typed access to the views of R.layout.alertlone. inflate builds the tree and calls bind.
 * bind checks eleven child ids in a fixed order and, once every one is found, passes them with the
 * root to the private constructor. Whichever lookup returns null first stops the search and throws
 * a NullPointerException that names that id. Two fields, rootView and r2, refer to the same root
 * RelativeLayout.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quadetec.oggycockroaches.R;

public final class AlertloneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activitybutton;

  @NonNull
  public final CardView cardviewtest;

  @NonNull
  public final TextView dated;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout fullalert;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView newtext;

  /**
   * This is the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child with this id.
   */
  @NonNull
  public final RelativeLayout r2;

  /**
   * Unlike r2, this is a descendant found by the id R.id.re.
   */
  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final ImageView shareAlert;

  @NonNull
  public final ImageView shareit;

  @NonNull
  public final TextView titleText;

  private AlertloneBinding(@NonNull RelativeLayout rootView, @NonNull TextView activitybutton,
      @NonNull CardView cardviewtest, @NonNull TextView dated, @NonNull TextView detailText,
      @NonNull LinearLayout fullalert, @NonNull ImageView imageview, @NonNull TextView newtext,
      @NonNull RelativeLayout r2, @NonNull RelativeLayout re, @NonNull ImageView shareAlert,
      @NonNull ImageView shareit, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.activitybutton = activitybutton;
    this.cardviewtest = cardviewtest;
    this.dated = dated;
    this.detailText = detailText;
    this.fullalert = fullalert;
    this.imageview = imageview;
    this.newtext = newtext;
    this.r2 = r2;
    this.re = re;
    this.shareAlert = shareAlert;
    this.shareit = shareit;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent only contributes layout
    // parameters. The add below happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.alertlone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertloneBinding bind(@NonNull View rootView) {
    int id;
    // The id is updated before every lookup, so at a break it names the view that was absent. For
    // example, if only cardviewtest is missing, the search stops after two lookups and the message
    // names cardviewtest.
    missingId: {
      id = R.id.activitybutton;
      TextView activitybutton = rootView.findViewById(id);
      if (activitybutton == null) {
        break missingId;
      }

      id = R.id.cardviewtest;
      CardView cardviewtest = rootView.findViewById(id);
      if (cardviewtest == null) {
        break missingId;
      }

      id = R.id.dated;
      TextView dated = rootView.findViewById(id);
      if (dated == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.fullalert;
      LinearLayout fullalert = rootView.findViewById(id);
      if (fullalert == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.newtext;
      TextView newtext = rootView.findViewById(id);
      if (newtext == null) {
        break missingId;
      }

      // The cast is reached only after the first seven lookups succeed. If the root is not a
      // RelativeLayout, a ClassCastException is thrown here instead of the missing-id exception.
      RelativeLayout r2 = (RelativeLayout) rootView;

      id = R.id.re;
      RelativeLayout re = rootView.findViewById(id);
      if (re == null) {
        break missingId;
      }

      id = R.id.share_alert;
      ImageView shareAlert = rootView.findViewById(id);
      if (shareAlert == null) {
        break missingId;
      }

      // shareit and share_alert are separate ids, and each must be present.
      id = R.id.shareit;
      ImageView shareit = rootView.findViewById(id);
      if (shareit == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. This yields the same reference already held
      // in r2.
      return new AlertloneBinding((RelativeLayout) rootView, activitybutton, cardviewtest, dated,
          detailText, fullalert, imageview, newtext, r2, re, shareAlert, shareit, titleText);
    }
    // e.g. "com.quadetec.oggycockroaches:id/shareit" when shareit is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
