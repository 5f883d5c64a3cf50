/*
 * Gives typed access to the views of R.layout.castsingle. inflate builds the tree and calls bind.
 * bind looks up eleven child ids in a fixed order, then finds the toolbar view, wraps it through
 * ToolBarBinding.bind, and passes everything to the private constructor. The first id it cannot
 * find stops the search and throws a NullPointerException that names it, so a returned binding has
 * every field set. The root is cast to RelativeLayout only after every lookup has succeeded.
 */
package com.quadetec.oggycockroaches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadetec.oggycockroaches.R;

public final class CastsingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button bt1;

  /**
   * Typed as ImageButton, unlike bt1 and bt3, which are Buttons. If the view with this id is not
   * an ImageButton, assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final ImageButton bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final TextView dname;

  @NonNull
  public final TextView headingtv;

  @NonNull
  public final LinearLayout line;

  /**
   * linearLayout1 and linearlayout come from two different ids, R.id.linearLayout1 and
   * R.id.linearlayout, and both must be present.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ScrollView scrollview1;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Holds the nested binding that ToolBarBinding.bind returns for the toolbar view, not the view
   * itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private CastsingleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull Button bt1, @NonNull ImageButton bt2,
      @NonNull Button bt3, @NonNull TextView dname, @NonNull TextView headingtv,
      @NonNull LinearLayout line, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearlayout, @NonNull ScrollView scrollview1,
      @NonNull ImageView thumbnail, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.dname = dname;
    this.headingtv = headingtv;
    this.line = line;
    this.linearLayout1 = linearLayout1;
    this.linearlayout = linearlayout;
    this.scrollview1 = scrollview1;
    this.thumbnail = thumbnail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastsingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastsingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent only gives layout parameters. The
    // add below is done only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.castsingle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastsingleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the absent view. For
    // example, if ad_view_container, bt1 and bt2 are found but bt3 is not, the error names bt3 and
    // nothing after it is searched.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bt1;
      Button bt1 = rootView.findViewById(id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      ImageButton bt2 = rootView.findViewById(id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = rootView.findViewById(id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.dname;
      TextView dname = rootView.findViewById(id);
      if (dname == null) {
        break missingId;
      }

      id = R.id.headingtv;
      TextView headingtv = rootView.findViewById(id);
      if (headingtv == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = rootView.findViewById(id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.scrollview1;
      ScrollView scrollview1 = rootView.findViewById(id);
      if (scrollview1 == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is handed to ToolBarBinding.bind rather
      // than stored.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new CastsingleBinding((RelativeLayout) rootView, adViewContainer, bt1, bt2, bt3,
          dname, headingtv, line, linearLayout1, linearlayout, scrollview1, thumbnail,
          binding_toolbar);
    }
    // getResourceName gives "package:id/name", e.g. "com.quadetec.oggycockroaches:id/bt2" when
    // bt2 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
