/*
 * Binds the popup_app_usage_details layout, a LinearLayout root holding one required TextView.
 * inflate creates the tree and passes it to bind, which returns the binding or throws, naming
 * tv_usage_details if it is absent.
 */
package com.pelvivo.findu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.findu.R;

public final class PopupAppUsageDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUsageDetails;

  private PopupAppUsageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUsageDetails) {
    this.rootView = rootView;
    this.tvUsageDetails = tvUsageDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAppUsageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params, so its layout_ attributes take
    // effect only once it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAppUsageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, because an attached inflate returns the parent rather than this root.
    View root = inflater.inflate(R.layout.popup_app_usage_details, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAppUsageDetailsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_usage_details;
      // The lookup never matches the root itself, and a view with this id that is not a TextView
      // throws ClassCastException instead of breaking.
      TextView tvUsageDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageDetails == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new PopupAppUsageDetailsBinding((LinearLayout) rootView, tvUsageDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
