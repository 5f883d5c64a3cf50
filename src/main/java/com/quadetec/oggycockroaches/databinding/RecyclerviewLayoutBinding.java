/*
 * Exposes the views of recyclerview_layout as typed fields: a recycler view, two progress bars, a
 * text view, an ad container frame and a nested tool bar binding. inflate builds
 * R.layout.recyclerview_layout and then calls bind, which can also be used on its own. bind walks
 * six ids in a fixed order, and a missing one ends the walk with a NullPointerException naming
 * that id. r3 needs no lookup because it is the root itself. The tool bar child is wrapped through
 * ToolBarBinding.bind.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadetec.oggycockroaches.R;

public final class RecyclerviewLayoutBinding implements ViewBinding {
  /**
   * This is the same object as r3.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id ad_view_container, whose spelling differs from the field name.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView contentadded;

  @NonNull
  public final ProgressBar loadmoreprogressBar;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * This is the root view cast to RelativeLayout, not a separate child.
   */
  @NonNull
  public final RelativeLayout r3;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ToolBarBinding toolbar;

  private RecyclerviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull TextView contentadded,
      @NonNull ProgressBar loadmoreprogressBar, @NonNull ProgressBar progressBar2,
      @NonNull RelativeLayout r3, @NonNull RecyclerView recyclerview,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.contentadded = contentadded;
    this.loadmoreprogressBar = loadmoreprogressBar;
    this.progressBar2 = progressBar2;
    this.r3 = r3;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the inflate always returns this layout's own
    // root.
    View root = inflater.inflate(R.layout.recyclerview_layout, parent, false);
    // Callers that pass true must also pass a non-null parent, because it is dereferenced
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is updated before each check, so the code after the block can name whichever lookup broke
    // out. A missing progressBar2, for instance, leaves id as R.id.progressBar2.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.contentadded;
      TextView contentadded = rootView.findViewById(id);
      if (contentadded == null) {
        break missingId;
      }

      id = R.id.loadmoreprogressBar;
      ProgressBar loadmoreprogressBar = rootView.findViewById(id);
      if (loadmoreprogressBar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The cast sits between two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before recyclerview is even searched.
      RelativeLayout r3 = (RelativeLayout) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view is fetched untyped. ToolBarBinding.bind then casts it to Toolbar, and a view of
      // another type throws ClassCastException there.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new RecyclerviewLayoutBinding((RelativeLayout) rootView, adViewContainer, contentadded,
          loadmoreprogressBar, progressBar2, r3, recyclerview, binding_toolbar);
    }
    // This is reached only by a break, and it turns the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
