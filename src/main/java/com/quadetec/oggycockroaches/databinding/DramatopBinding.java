/*
 * Gives typed access to the views of R.layout.dramatop. inflate builds the tree and calls bind.
 * bind looks up detaildrama, ll1 and thumbnail in that order and, once all three are found, builds
 * the binding with the root cast to RelativeLayout. The first lookup that returns null stops the
 * search and throws a NullPointerException that names the id.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadetec.oggycockroaches.R;

public final class DramatopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detaildrama;

  /**
   * Unlike the root-alias fields in other bindings, this is a descendant found through R.id.ll1.
   */
  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final ImageView thumbnail;

  private DramatopBinding(@NonNull RelativeLayout rootView, @NonNull TextView detaildrama,
      @NonNull RelativeLayout ll1, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.detaildrama = detaildrama;
    this.ll1 = ll1;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramatopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramatopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent only supplies layout parameters.
    // The add below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dramatop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramatopBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup, so a break leaves it naming the view that was not
    // found. For example, if detaildrama is present and ll1 is absent, the error names ll1 and
    // thumbnail is never looked up.
    missingId: {
      id = R.id.detaildrama;
      TextView detaildrama = rootView.findViewById(id);
      if (detaildrama == null) {
        break missingId;
      }

      id = R.id.ll1;
      RelativeLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DramatopBinding((RelativeLayout) rootView, detaildrama, ll1, thumbnail);
    }
    // e.g. "com.quadetec.oggycockroaches:id/ll1" when ll1 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
