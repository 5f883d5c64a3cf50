/*
 * Gives typed access to the views of the home layout: cards, their text views, a thumbnail image
 * and two inner linear layouts. inflate builds R.layout.home and delegates to bind, and bind can
 * also wrap a tree that was inflated elsewhere. bind resolves nine ids in declaration order and
 * stops at the first one missing, raising a NullPointerException that carries that id's resource
 * name. cardView3 has no lookup of its own, because it is the root LinearLayout, so any binding
 * that is returned has all eleven fields non-null.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quadetec.oggycockroaches.R;

public final class HomeBinding implements ViewBinding {
  /**
   * The root of the inflated tree, also stored as cardView3.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonslayout;

  /**
   * This is not a looked-up child: bind assigns the root view here after casting it to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout cardView3;

  @NonNull
  public final CardView pdfcardview;

  @NonNull
  public final TextView pdftext;

  @NonNull
  public final LinearLayout recentplayed;

  @NonNull
  public final CardView refercardview;

  @NonNull
  public final TextView refertext;

  @NonNull
  public final ImageView thumbnails;

  @NonNull
  public final CardView videocardview;

  @NonNull
  public final TextView videotext;

  private HomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonslayout,
      @NonNull LinearLayout cardView3, @NonNull CardView pdfcardview, @NonNull TextView pdftext,
      @NonNull LinearLayout recentplayed, @NonNull CardView refercardview,
      @NonNull TextView refertext, @NonNull ImageView thumbnails, @NonNull CardView videocardview,
      @NonNull TextView videotext) {
    this.rootView = rootView;
    this.buttonslayout = buttonslayout;
    this.cardView3 = cardView3;
    this.pdfcardview = pdfcardview;
    this.pdftext = pdftext;
    this.recentplayed = recentplayed;
    this.refercardview = refercardview;
    this.refertext = refertext;
    this.thumbnails = thumbnails;
    this.videocardview = videocardview;
    this.videotext = videotext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never delegated to the inflater, because with true it would return the parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.home, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is set before every null test, so the catch-all code after the block always knows which
    // lookup failed. If pdftext were missing, the buttonslayout and pdfcardview checks would
    // already have passed and the message would name R.id.pdftext.
    missingId: {
      id = R.id.buttonslayout;
      LinearLayout buttonslayout = rootView.findViewById(id);
      if (buttonslayout == null) {
        break missingId;
      }

      // The root is cast here in the middle of the lookups, so a root of the wrong type fails with
      // ClassCastException before pdfcardview is searched.
      LinearLayout cardView3 = (LinearLayout) rootView;

      id = R.id.pdfcardview;
      CardView pdfcardview = rootView.findViewById(id);
      if (pdfcardview == null) {
        break missingId;
      }

      id = R.id.pdftext;
      TextView pdftext = rootView.findViewById(id);
      if (pdftext == null) {
        break missingId;
      }

      id = R.id.recentplayed;
      LinearLayout recentplayed = rootView.findViewById(id);
      if (recentplayed == null) {
        break missingId;
      }

      id = R.id.refercardview;
      CardView refercardview = rootView.findViewById(id);
      if (refercardview == null) {
        break missingId;
      }

      id = R.id.refertext;
      TextView refertext = rootView.findViewById(id);
      if (refertext == null) {
        break missingId;
      }

      id = R.id.thumbnails;
      ImageView thumbnails = rootView.findViewById(id);
      if (thumbnails == null) {
        break missingId;
      }

      id = R.id.videocardview;
      CardView videocardview = rootView.findViewById(id);
      if (videocardview == null) {
        break missingId;
      }

      id = R.id.videotext;
      TextView videotext = rootView.findViewById(id);
      if (videotext == null) {
        break missingId;
      }

      return new HomeBinding((LinearLayout) rootView, buttonslayout, cardView3, pdfcardview, pdftext,
          recentplayed, refercardview, refertext, thumbnails, videocardview, videotext);
    }
    // getResourceName resolves the integer id to its full resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
