/*
 * Gives typed access to the views of R.layout.alertlayout. The inflate overloads build the tree
 * and call bind. bind finds six child views by id, then finds the toolbar view and wraps it with
 * ToolBarBinding.bind before calling the private constructor. The first id it cannot find ends the
 * search with a NullPointerException that names the view, so a returned binding has every field
 * set. The root is cast to RelativeLayout when the binding is built.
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

public final class AlertlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activitybutton;

  @NonNull
  public final TextView dated;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView shareAlert;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the nested binding that ToolBarBinding.bind returns for the toolbar view, not the
   * toolbar view itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private AlertlayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView activitybutton,
      @NonNull TextView dated, @NonNull TextView detailText, @NonNull ImageView imageview,
      @NonNull ImageView shareAlert, @NonNull TextView titleText,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.activitybutton = activitybutton;
    this.dated = dated;
    this.detailText = detailText;
    this.imageview = imageview;
    this.shareAlert = shareAlert;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the inflater use the parent's layout
    // parameters while leaving the add to the next step. When attachToParent is true, the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.alertlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertlayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block, skips the return and lands on the error code. Lookups run
    // in the order shown, so if dated is absent, nothing from detail_text onward is searched.
    missingId: {
      id = R.id.activitybutton;
      TextView activitybutton = rootView.findViewById(id);
      if (activitybutton == null) {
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

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.share_alert;
      ImageView shareAlert = rootView.findViewById(id);
      if (shareAlert == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is passed to ToolBarBinding.bind and not
      // stored directly.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound only after all seven lookups succeed, so a missing toolbar id is
      // reported before the nested binding is attempted.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      return new AlertlayoutBinding((RelativeLayout) rootView, activitybutton, dated, detailText,
          imageview, shareAlert, titleText, binding_toolbar);
    }
    // e.g. "com.quadetec.oggycockroaches:id/share_alert" when share_alert is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
