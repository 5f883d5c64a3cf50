/*
 * Gives typed access to the views of R.layout.exit, whose root must be a LinearLayout. inflate
 * builds the tree and calls bind. bind finds the TextViews no, textView1 and yes in that order
 * before calling the private constructor. The first absent id stops the search and throws a
 * NullPointerException that names it.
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

import com.quadetec.oggycockroaches.R;

public final class ExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView yes;

  private ExitBinding(@NonNull LinearLayout rootView, @NonNull TextView no,
      @NonNull TextView textView1, @NonNull TextView yes) {
    this.rootView = rootView;
    this.no = no;
    this.textView1 = textView1;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent only gives layout parameters.
    // When attachToParent is true, the parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so a break leaves it naming the absent view. For example,
    // if no is found and textView1 is not, the message names textView1.
    missingId: {
      id = R.id.no;
      TextView no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups pass, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new ExitBinding((LinearLayout) rootView, no, textView1, yes);
    }
    // e.g. "com.quadetec.oggycockroaches:id/yes" when yes is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
