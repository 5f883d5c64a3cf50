/*
 * Binds the splash layout, whose only required child is the LinearLayout aaa under a
 * RelativeLayout root. inflate builds R.layout.splash and then calls bind. bind throws a
 * NullPointerException naming aaa if it is missing. Otherwise it casts the root and returns the
 * binding.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadetec.oggycockroaches.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aaa;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout aaa) {
    this.rootView = rootView;
    this.aaa = aaa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The flag passed to the inflater is false, so bind gets this layout's own root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // With one lookup, the only way to break out is that aaa is absent, so id is always R.id.aaa
    // in the error path.
    missingId: {
      id = R.id.aaa;
      LinearLayout aaa = rootView.findViewById(id);
      if (aaa == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after aaa has been
      // found.
      return new SplashBinding((RelativeLayout) rootView, aaa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
