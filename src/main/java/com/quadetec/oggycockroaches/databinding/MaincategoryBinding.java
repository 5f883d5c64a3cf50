/*
 * Wraps the maincategory layout: a list view, an empty-state box, an icon, a linear layout, and an
 * included tool bar that gets its own nested binding. inflate builds R.layout.maincategory and
 * hands the root to bind. bind resolves five ids in order and, on the first absence, throws with
 * that id's name. The tool bar child is found as a plain View and passed to ToolBarBinding.bind,
 * so this binding holds a ToolBarBinding rather than the Toolbar widget.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadetec.oggycockroaches.R;

public final class MaincategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adnew;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final LinearLayout nullbox;

  @NonNull
  public final ImageView testicon;

  /**
   * This is a nested binding for the included tool bar. view.getRoot() returns the Toolbar itself.
   */
  @NonNull
  public final ToolBarBinding view;

  private MaincategoryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adnew,
      @NonNull ListView listView1, @NonNull LinearLayout nullbox, @NonNull ImageView testicon,
      @NonNull ToolBarBinding view) {
    this.rootView = rootView;
    this.adnew = adnew;
    this.listView1 = listView1;
    this.nullbox = nullbox;
    this.testicon = testicon;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaincategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params. Attaching is done below so that
    // bind always gets the layout root.
    View root = inflater.inflate(R.layout.maincategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaincategoryBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Every lookup records its id before the null check, so any break leaves id pointing at the
    // first view not found.
    missingId: {
      id = R.id.adnew;
      LinearLayout adnew = rootView.findViewById(id);
      if (adnew == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.nullbox;
      LinearLayout nullbox = rootView.findViewById(id);
      if (nullbox == null) {
        break missingId;
      }

      id = R.id.testicon;
      ImageView testicon = rootView.findViewById(id);
      if (testicon == null) {
        break missingId;
      }

      id = R.id.view;
      // The view is fetched untyped. Its type is checked only when ToolBarBinding.bind casts it to
      // Toolbar, which throws ClassCastException if R.id.view is some other kind of view.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }
      ToolBarBinding binding_view = ToolBarBinding.bind(view);

      // The root is cast to RelativeLayout only at this point, after every child has been found.
      return new MaincategoryBinding((RelativeLayout) rootView, adnew, listView1, nullbox, testicon,
          binding_view);
    }
    // This runs only after a break, and it reports the name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
