/*
 * Binds the single_text layout, which holds a Google Mobile Ads AdView and a detail text view
 * under a LinearLayout root. inflate creates R.layout.single_text and forwards the root to bind.
 * bind finds adView, then detail, and throws a NullPointerException naming the first id that is
 * missing. The root is cast to LinearLayout only once both views are found.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.quadetec.oggycockroaches.R;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The banner view from the Google Mobile Ads SDK. This binding only holds the reference and does
   * not load anything into it.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView detail;

  private SingleTextBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull TextView detail) {
    this.rootView = rootView;
    this.adView = adView;
    this.detail = detail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.single_text, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Both lookups set id first, so a break leaves id as either R.id.adView or R.id.detail,
    // whichever was not found.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      return new SingleTextBinding((LinearLayout) rootView, adView, detail);
    }
    // getResourceName gives the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
