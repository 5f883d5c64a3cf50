/*
 * Holds typed references to the views of the fragment_home layout, so callers need no repeated
 * lookups. A caller gets an instance from inflate, which builds R.layout.fragment_home and passes
 * its root to bind, or by calling bind on a view tree already inflated from that layout. bind
 * looks up each required id in a fixed order and throws on the first one that is absent. A
 * returned binding therefore has every field set. The root must be a RelativeLayout, and it is
 * exposed through both getRoot and mainlayout.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadetec.oggycockroaches.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * This is the same object as mainlayout, because bind stores the root view in both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final LinearLayout nullbox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ProgressBar refressProgress;

  @NonNull
  public final TextView retrybutton;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingPanel, @NonNull RelativeLayout mainlayout,
      @NonNull LinearLayout nullbox, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerview, @NonNull ProgressBar refressProgress,
      @NonNull TextView retrybutton) {
    this.rootView = rootView;
    this.loadingPanel = loadingPanel;
    this.mainlayout = mainlayout;
    this.nullbox = nullbox;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.refressProgress = refressProgress;
    this.retrybutton = retrybutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here and the add is done by hand below. A parent is still
    // passed so the inflater can use it for layout params. bind therefore receives this layout's
    // own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step writes its id into id before the null test, so after a break id names exactly the
    // view that was missing. For example, if nullbox is absent, id holds R.id.nullbox and
    // loadingPanel has already been found.
    missingId: {
      id = R.id.loadingPanel;
      // findViewById searches the root and all its descendants, so a required view may sit at any
      // depth in the layout.
      RelativeLayout loadingPanel = rootView.findViewById(id);
      if (loadingPanel == null) {
        break missingId;
      }

      // There is no lookup here: mainlayout is the root itself, cast to RelativeLayout. A root of
      // another type throws ClassCastException instead of the missing-view error.
      RelativeLayout mainlayout = (RelativeLayout) rootView;

      id = R.id.nullbox;
      LinearLayout nullbox = rootView.findViewById(id);
      if (nullbox == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refressProgress;
      ProgressBar refressProgress = rootView.findViewById(id);
      if (refressProgress == null) {
        break missingId;
      }

      id = R.id.retrybutton;
      TextView retrybutton = rootView.findViewById(id);
      if (retrybutton == null) {
        break missingId;
      }

      return new FragmentHomeBinding((RelativeLayout) rootView, loadingPanel, mainlayout, nullbox,
          progressBar, recyclerview, refressProgress, retrybutton);
    }
    // This line is reached only through a break. getResourceName turns the int id back into its
    // package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
